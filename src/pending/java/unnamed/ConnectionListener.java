package unnamed;

// SKELETON
public class ConnectionListener {
}
