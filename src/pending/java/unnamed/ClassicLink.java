package unnamed;

// SKELETON
public class ClassicLink {
}
