/*
 * Declares one method, getLabel, that returns a label string.
 */
package unnamed;

public interface Labeled {
    String getLabel();
}
