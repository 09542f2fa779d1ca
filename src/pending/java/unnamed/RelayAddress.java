package unnamed;

// SKELETON
public class RelayAddress {
}
