package unnamed;

// SKELETON
public class AncStageSetAncMode {
}
