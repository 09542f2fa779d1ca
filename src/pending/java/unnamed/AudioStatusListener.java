package unnamed;

// SKELETON
public interface AudioStatusListener {
}
