package unnamed;

// SKELETON
public class CommandSender {
}
