package unnamed;

// SKELETON
public class PingCommand {
}
