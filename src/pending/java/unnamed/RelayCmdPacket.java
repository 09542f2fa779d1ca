package unnamed;

// SKELETON
public class RelayCmdPacket {
}
