package unnamed;

// SKELETON
public class MmiStage_ReadAncNv {
}
