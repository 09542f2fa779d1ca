package unnamed;

// SKELETON
public class TransferMode {
    public static class Active {
    }
    public static class Adaptive {
    }
    public static class Background {
    }
}
