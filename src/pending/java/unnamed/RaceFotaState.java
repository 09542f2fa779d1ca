package unnamed;

// SKELETON
public class RaceFotaState {
    public static class None {
    }
}
