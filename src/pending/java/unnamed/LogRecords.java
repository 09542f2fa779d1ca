package unnamed;

// SKELETON
public class LogRecords {
}
