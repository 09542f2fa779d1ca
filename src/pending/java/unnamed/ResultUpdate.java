package unnamed;

// SKELETON
public class ResultUpdate {
}
