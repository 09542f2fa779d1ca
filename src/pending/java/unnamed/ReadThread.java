package unnamed;

// SKELETON
public class ReadThread {
}
