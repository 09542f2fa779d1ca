/*
 * Two interpolation modes, exponential and linear, declared as enum constants.
 */
package unnamed;

public enum InterpolationType {
    EXPONENTIAL,
    LINEAR
}
