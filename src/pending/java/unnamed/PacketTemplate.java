package unnamed;

// SKELETON
public class PacketTemplate {
}
