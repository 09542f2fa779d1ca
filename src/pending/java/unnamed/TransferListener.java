package unnamed;

// SKELETON
public class TransferListener {
}
