package unnamed;

// SKELETON
public class ListenerHub {
}
