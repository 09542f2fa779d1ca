package unnamed;

// SKELETON
public class CustomCommand {
}
