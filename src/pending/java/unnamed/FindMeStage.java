package unnamed;

// SKELETON
public class FindMeStage {
}
