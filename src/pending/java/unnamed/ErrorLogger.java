package unnamed;

// SKELETON
public final class ErrorLogger {
}
