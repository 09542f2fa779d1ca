package unnamed;

// SKELETON
public class NvrEntry {
}
