/*
 * Exposes whether something is filled, plus its scale and opacity.
 */
package unnamed;

public interface Flagged {
    boolean isFilled();

    float getScale();

    float getOpacity();
}
