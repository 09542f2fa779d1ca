package unnamed;

// SKELETON
public class ACFUpdater {
}
