package unnamed;

// SKELETON
public class Mmi158xListenerHub {
}
