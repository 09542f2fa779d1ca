/*
 * Exposes DefaultElevation, taken from ElevationDefaults.level when the class initialises.
 */
package unnamed;

public abstract class Dimensions {
    public static final float DefaultElevation = ElevationDefaults.level;
}
