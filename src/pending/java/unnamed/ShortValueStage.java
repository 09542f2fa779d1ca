package unnamed;

// SKELETON
public class ShortValueStage {
}
