/*
 * Mutable holder with public fields: a double value, an int height and an untyped ArrayList
 * rawData.
 */
package unnamed;

import java.util.ArrayList;

public final class Measurement {
    public double value;
    public int height;
    public ArrayList rawData;
}
