package unnamed;

// SKELETON
public class ByteParamStage {
}
