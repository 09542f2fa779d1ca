package unnamed;

// SKELETON
public interface StatusProvider {
}
