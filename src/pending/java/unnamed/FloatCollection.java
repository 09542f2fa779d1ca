/*
 * Float collection contract covering membership, removal, emptiness checks, reading the head and
 * getting a view.
 */
package unnamed;

public interface FloatCollection {

    boolean containsFloat(float value);

    float getFloat();

    boolean isEmpty();

    boolean removeFloat(float value);

    float peekFloat();

    FloatView asView();
}
