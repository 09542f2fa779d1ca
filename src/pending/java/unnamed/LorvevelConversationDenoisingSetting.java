package unnamed;

// SKELETON
public class LorvevelConversationDenoisingSetting {
}
