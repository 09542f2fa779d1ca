package unnamed;

// SKELETON
public class ProfileServiceListener {
}
