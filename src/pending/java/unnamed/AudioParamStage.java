package unnamed;

// SKELETON
public class AudioParamStage {
}
