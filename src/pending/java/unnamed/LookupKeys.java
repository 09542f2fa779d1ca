/*
 * Builds the shared KEYS list once, from three short string keys.
 */
package unnamed;

public abstract class LookupKeys {

    public static final KeyList KEYS;

    static {

        KeyList v0 = KeyList.of("nm", "mm", "hd");

        KEYS = v0;

    }

}
