package unnamed;

// SKELETON
public class CommandPacket {
}
