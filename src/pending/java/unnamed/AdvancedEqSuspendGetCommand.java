package unnamed;

// SKELETON
public class AdvancedEqSuspendGetCommand {
}
