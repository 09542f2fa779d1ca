package unnamed;

// SKELETON
public class ResponsePacket {
}
