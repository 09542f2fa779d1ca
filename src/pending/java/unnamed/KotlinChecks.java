package unnamed;

// SKELETON
public final class KotlinChecks {
}
