package unnamed;

// SKELETON
public class SkipType {
    public static class All_stages {
    }
    public static class CompareErase_stages {
    }
    public static class Compare_stages {
    }
    public static class Erase_stages {
    }
    public static class None {
    }
}
