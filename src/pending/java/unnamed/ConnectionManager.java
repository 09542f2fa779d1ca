package unnamed;

// SKELETON
public class ConnectionManager {
}
