package unnamed;

// SKELETON
public class MmiEventNotifier {
}
