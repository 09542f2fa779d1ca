package unnamed;

// SKELETON
public class ManagerTimerTask {
}
