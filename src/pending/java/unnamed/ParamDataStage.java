package unnamed;

// SKELETON
public class ParamDataStage {
}
