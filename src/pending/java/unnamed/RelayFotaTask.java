package unnamed;

// SKELETON
public class RelayFotaTask {
}
