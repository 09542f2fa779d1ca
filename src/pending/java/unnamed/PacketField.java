package unnamed;

// SKELETON
public class PacketField {
}
