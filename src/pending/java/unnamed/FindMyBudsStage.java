package unnamed;

// SKELETON
public class FindMyBudsStage {
}
