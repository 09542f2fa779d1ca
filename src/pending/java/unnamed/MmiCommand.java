package unnamed;

// SKELETON
public class MmiCommand {
}
