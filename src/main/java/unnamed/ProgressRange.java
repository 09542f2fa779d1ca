package unnamed;

/** The share of the overall progress one FOTA phase covers: where it starts, its span and its weight. */
public final class ProgressRange {
    public final int base;
    public final int start;
    public final int span;
    public final int weight;

    public ProgressRange(int start, int span, int weight) {
        this.base = start;
        this.start = start;
        this.span = span;
        this.weight = weight;
    }
}
