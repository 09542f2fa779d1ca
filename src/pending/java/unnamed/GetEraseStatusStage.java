package unnamed;

// SKELETON
public class GetEraseStatusStage {
}
