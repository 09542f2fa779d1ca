package unnamed;

// SKELETON
public class LorvevelPacketBase {
}
