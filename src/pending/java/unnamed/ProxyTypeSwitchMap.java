package unnamed;

import java.net.Proxy;

// Maps each proxy type to the case index used by switch statements.
public abstract class ProxyTypeSwitchMap {
    /**
     * Case index per Proxy.Type ordinal, with DIRECT at 1 and HTTP at 2; any other type stays 0,
     * which a switch treats as its default branch.
     */
    public static final int[] $SwitchMap$java$net$Proxy$Type;

    static {
        int[] map = new int[Proxy.Type.values().length];
        // Each entry is guarded alone, so a constant missing at run time leaves its slot at 0 and
        // does not stop the rest.
        try {
            map[Proxy.Type.DIRECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Proxy.Type.HTTP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$java$net$Proxy$Type = map;
    }
}
