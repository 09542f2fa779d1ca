package unnamed;

// SKELETON
public class RaceFotaStage {
}
