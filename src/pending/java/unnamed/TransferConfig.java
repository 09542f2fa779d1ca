package unnamed;

// SKELETON
public class TransferConfig {
}
