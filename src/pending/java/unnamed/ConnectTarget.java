package unnamed;

// SKELETON
public class ConnectTarget {
}
