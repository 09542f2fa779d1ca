package unnamed;

// SKELETON
public class AncRespListener {
}
