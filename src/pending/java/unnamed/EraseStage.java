package unnamed;

// SKELETON
public class EraseStage {
}
