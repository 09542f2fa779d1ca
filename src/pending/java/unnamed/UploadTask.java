package unnamed;

// SKELETON
public class UploadTask {
}
