package unnamed;

// SKELETON
public class ResultDispatcher {
}
