package unnamed;

// SKELETON
public class AncDataListener {
}
