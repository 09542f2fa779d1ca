package unnamed;

// SKELETON
public class LorvevelMmiMgr {
}
