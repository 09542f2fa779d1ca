package unnamed;

// SKELETON
public class StageHolder {
}
