package unnamed;

// SKELETON
public class FotaPacket {
}
