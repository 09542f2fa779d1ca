/*
 * Builds a fixed lookup table from ten alignment names, such as "xMidYMid", to their
 * AspectRatioAlignment constants.
 */
package unnamed;

import java.util.HashMap;

public abstract class AspectRatioAlignments {
    public static final HashMap byName;

    static {
        HashMap map = new HashMap(10);
        // The field is published before filling, and map and byName are the same object; lookups
        // are case-sensitive, and an unknown name gets null.
        byName = map;
        map.put("none", AspectRatioAlignment.none);
        byName.put("xMinYMin", AspectRatioAlignment.xMinYMin);
        byName.put("xMidYMin", AspectRatioAlignment.xMidYMin);
        byName.put("xMaxYMin", AspectRatioAlignment.xMaxYMin);
        byName.put("xMinYMid", AspectRatioAlignment.xMinYMid);
        byName.put("xMidYMid", AspectRatioAlignment.xMidYMid);
        byName.put("xMaxYMid", AspectRatioAlignment.xMaxYMid);
        byName.put("xMinYMax", AspectRatioAlignment.xMinYMax);
        byName.put("xMidYMax", AspectRatioAlignment.xMidYMax);
        byName.put("xMaxYMax", AspectRatioAlignment.xMaxYMax);
    }
}
