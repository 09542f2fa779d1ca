package unnamed;

// SKELETON
public final class EntryFormatter {
}
