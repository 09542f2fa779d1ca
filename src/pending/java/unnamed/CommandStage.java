package unnamed;

// SKELETON
public class CommandStage {
}
