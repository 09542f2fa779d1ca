package unnamed;

// SKELETON
public final class StatusTexts {
}
