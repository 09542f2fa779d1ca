package unnamed;

// SKELETON
public interface ResponseCallback2 {
}
