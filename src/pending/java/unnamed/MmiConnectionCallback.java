package unnamed;

// SKELETON
public class MmiConnectionCallback {
}
