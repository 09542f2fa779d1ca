package unnamed;

// SKELETON
public class FotaPackage {
    public static class All_stages {
    }
    public static class Client_Erase_stages {
    }
    public static class CompareErase_stages {
    }
    public static class Compare_stages {
    }
    public static class Erase_stages {
    }
    public static class None {
    }
    public static class Sinlge_StateUpdate_stages {
    }
    public static class WritePartnerStateCheckIntegrity_stages {
    }
}
