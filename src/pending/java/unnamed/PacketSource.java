package unnamed;

// SKELETON
public class PacketSource {
}
