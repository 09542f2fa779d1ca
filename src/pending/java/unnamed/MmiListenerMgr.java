package unnamed;

// SKELETON
public class MmiListenerMgr {
}
