package unnamed;

// SKELETON
public interface MmiApi {
}
