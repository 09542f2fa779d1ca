package unnamed;

// SKELETON
public class MmiStageQuery {
}
