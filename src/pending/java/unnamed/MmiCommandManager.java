package unnamed;

// SKELETON
public class MmiCommandManager {
}
