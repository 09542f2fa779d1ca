package unnamed;

// SKELETON
public class RelayFotaListener {
}
