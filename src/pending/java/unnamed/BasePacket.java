package unnamed;

// SKELETON
public class BasePacket {
}
