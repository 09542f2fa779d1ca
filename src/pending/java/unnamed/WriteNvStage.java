package unnamed;

// SKELETON
public class WriteNvStage {
}
