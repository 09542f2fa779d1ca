package unnamed;

// SKELETON
public class MmiManagerBase {
}
