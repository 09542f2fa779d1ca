package unnamed;

// SKELETON
public class CancelAgentStateCommand {
}
