package unnamed;

// SKELETON
public class RaceEntry {
}
