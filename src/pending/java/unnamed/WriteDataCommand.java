package unnamed;

// SKELETON
public class WriteDataCommand {
}
