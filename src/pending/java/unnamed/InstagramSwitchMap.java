/*
 * Lookup table from SharePlatform ordinal to switch case number. INSTAGRAM maps to 1 and every
 * other constant stays 0.
 */
package unnamed;

public abstract class InstagramSwitchMap {
    public static final int[] $SwitchMap$unnamed$SharePlatform;

    static {
        int[] map = new int[SharePlatform.values().length];
        map[SharePlatform.INSTAGRAM.ordinal()] = 1;
        $SwitchMap$unnamed$SharePlatform = map;
    }
}
