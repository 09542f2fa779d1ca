package unnamed;

// SKELETON
public class PartnerSecondPhaseStage {
}
