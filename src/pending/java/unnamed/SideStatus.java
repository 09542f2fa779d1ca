package unnamed;

// SKELETON
public class SideStatus {
}
