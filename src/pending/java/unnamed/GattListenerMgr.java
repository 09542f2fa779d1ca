package unnamed;

// SKELETON
public class GattListenerMgr {
}
