package unnamed;

// SKELETON
public class RaceCommandQueue {
}
