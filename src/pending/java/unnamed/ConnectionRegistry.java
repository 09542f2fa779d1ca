package unnamed;

// SKELETON
public class ConnectionRegistry {
}
