package unnamed;

// SKELETON
public class RxController {
}
