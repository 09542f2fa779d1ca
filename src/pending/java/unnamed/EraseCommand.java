package unnamed;

// SKELETON
public class EraseCommand {
}
