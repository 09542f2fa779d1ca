package unnamed;

// SKELETON
public class StageTaskOwner {
}
