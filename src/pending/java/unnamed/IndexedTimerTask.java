package unnamed;

// SKELETON
public class IndexedTimerTask {
}
