package unnamed;

// SKELETON
public class ActiveFlow {
}
