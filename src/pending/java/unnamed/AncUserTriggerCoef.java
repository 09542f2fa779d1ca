package unnamed;

// SKELETON
public class AncUserTriggerCoef {
}
