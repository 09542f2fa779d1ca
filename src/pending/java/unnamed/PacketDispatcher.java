package unnamed;

// SKELETON
public class PacketDispatcher {
}
