package unnamed;

// SKELETON
public class PartnerStateStage {
}
