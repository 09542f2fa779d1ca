package unnamed;

// SKELETON
public class FullAdaptiveAncStatusData {
}
