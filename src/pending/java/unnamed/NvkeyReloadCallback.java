package unnamed;

// SKELETON
public class NvkeyReloadCallback {
}
