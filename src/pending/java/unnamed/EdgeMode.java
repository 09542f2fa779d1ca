package unnamed;

public enum EdgeMode {
    BOTH,
    LEFT,
    RIGHT,
    NONE
}
