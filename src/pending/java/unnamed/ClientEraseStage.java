package unnamed;

// SKELETON
public class ClientEraseStage {
}
