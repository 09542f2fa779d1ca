package unnamed;

// SKELETON
public class LeLink {
}
