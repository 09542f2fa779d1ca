package unnamed;

// SKELETON
public class ShortParamStage {
}
