package unnamed;

// SKELETON
public class ShareModeCommand {
}
