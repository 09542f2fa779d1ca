package unnamed;

// SKELETON
public class FileSystemCommand {
}
