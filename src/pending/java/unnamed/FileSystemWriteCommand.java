package unnamed;

// SKELETON
public class FileSystemWriteCommand {
}
