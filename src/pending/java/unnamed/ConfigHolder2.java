/*
 * Holds one NvrFileParser, created once at class initialization from the global SharedScope and
 * the argument 6.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ConfigHolder2 {
    @NotNull
    public static final NvrFileParser config;
    
    static {
        final SharedScope globalScope = SharedScopes.global;
        config = new NvrFileParser(globalScope, 6);
    }
}
