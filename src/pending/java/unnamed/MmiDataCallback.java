package unnamed;

// SKELETON
public class MmiDataCallback {
}
