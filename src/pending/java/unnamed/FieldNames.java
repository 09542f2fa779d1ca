/*
 * Defines a shared option set of five short JSON field keys.
 */
package unnamed;

public abstract class FieldNames {
    public static final JsonKeyOptions FIELD_NAMES = JsonKeyOptions.of("nm", "p", "s", "hd", "d");
}
