package unnamed;

// SKELETON
public class Ab1562FotaControl {
}
