package unnamed;

// SKELETON
public class CommandListener {
}
