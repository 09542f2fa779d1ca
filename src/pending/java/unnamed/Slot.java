package unnamed;

// SKELETON
public class Slot {
}
