package unnamed;

// SKELETON
public class MmiListenerRegistry {
}
