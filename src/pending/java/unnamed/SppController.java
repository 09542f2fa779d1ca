package unnamed;

// SKELETON
public class SppController {
}
