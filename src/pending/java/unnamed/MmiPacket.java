package unnamed;

// SKELETON
public class MmiPacket {
}
