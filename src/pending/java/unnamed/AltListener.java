package unnamed;

// SKELETON
public interface AltListener {
}
