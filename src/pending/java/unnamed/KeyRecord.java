package unnamed;

// SKELETON
public class KeyRecord {
}
