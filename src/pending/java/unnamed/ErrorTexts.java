package unnamed;

// SKELETON
public final class ErrorTexts {
}
