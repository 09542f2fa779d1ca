/*
 * Holds the platform's Display P3 color space, looked up once at class load.
 */
package unnamed;

import android.graphics.ColorSpace;

public abstract class DisplayP3Colors  {
    public static final ColorSpace displayP3Space;

    static {
        ColorSpace space = ColorSpace.get(ColorSpace.Named.DISPLAY_P3);
        displayP3Space = space;
    }
}
