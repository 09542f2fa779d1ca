package unnamed;

// SKELETON
public class WrappedPacket {
}
