package unnamed;

// SKELETON
public class FotaControl {
}
