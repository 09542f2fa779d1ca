package unnamed;

// SKELETON
public class PartnerCommandStage {
}
