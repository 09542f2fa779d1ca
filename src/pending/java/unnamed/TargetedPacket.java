package unnamed;

// SKELETON
public class TargetedPacket {
}
