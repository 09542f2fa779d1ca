package unnamed;

// SKELETON
public class CommandPollerB {
}
