package unnamed;

// SKELETON
public class CompareCommand {
}
