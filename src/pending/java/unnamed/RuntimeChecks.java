package unnamed;

// SKELETON
public final class RuntimeChecks {
}
