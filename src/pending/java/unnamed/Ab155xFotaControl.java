package unnamed;

// SKELETON
public class Ab155xFotaControl {
}
