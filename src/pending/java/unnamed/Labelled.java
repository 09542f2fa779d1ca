package unnamed;

/**
 * Element that also exposes a text label.
 */
public interface Labelled extends Element {
    String getLabel();
}
