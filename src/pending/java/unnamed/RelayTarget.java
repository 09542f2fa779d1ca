package unnamed;

// SKELETON
public class RelayTarget {
}
