package unnamed;

// SKELETON
public class GattTransport {
}
