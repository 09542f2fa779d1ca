package unnamed;

// SKELETON
public class SessionHolder {
}
