package unnamed;

// SKELETON
public class PacketCallback {
}
