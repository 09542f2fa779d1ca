package unnamed;

// SKELETON
public class PartnerFirstPhaseStage {
}
