package unnamed;

// SKELETON
public class BleTransport {
}
