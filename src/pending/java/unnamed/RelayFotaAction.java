package unnamed;

// SKELETON
public class RelayFotaAction {
}
