/*
 * Declares one function from a float to a float.
 */
package unnamed;

public interface FloatEasing {
    float interpolate(float f);
}
