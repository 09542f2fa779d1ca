package unnamed;

// SKELETON
public class AncStageGeneric {
}
