package unnamed;

// SKELETON
public class AncStageStartUserTrigger {
}
