package unnamed;

// SKELETON
public class RaceTlv {
}
