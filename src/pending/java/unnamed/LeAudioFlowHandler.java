package unnamed;

// SKELETON
public class LeAudioFlowHandler {
}
