package unnamed;

// SKELETON
public class KeyValueStage {
}
