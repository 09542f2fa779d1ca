package unnamed;

// SKELETON
public class WrapperHolder {
}
