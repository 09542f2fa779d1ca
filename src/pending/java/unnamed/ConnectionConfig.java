package unnamed;

// SKELETON
public class ConnectionConfig {
}
