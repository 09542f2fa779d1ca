package unnamed;

// SKELETON
public class LinkRegistry {
}
