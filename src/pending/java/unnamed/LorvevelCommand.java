package unnamed;

// SKELETON
public class LorvevelCommand {
}
