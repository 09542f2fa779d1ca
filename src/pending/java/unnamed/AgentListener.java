package unnamed;

// SKELETON
public class AgentListener {
}
