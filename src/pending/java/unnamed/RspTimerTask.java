package unnamed;

// SKELETON
public class RspTimerTask {
}
