package unnamed;

// SKELETON
public class MmiMgr {
}
