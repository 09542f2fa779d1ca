package unnamed;

// SKELETON
public class MmiListener {
}
