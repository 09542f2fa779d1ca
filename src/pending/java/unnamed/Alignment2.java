/*
 * Four alignment choices, including NONE for no alignment at all.
 */
package unnamed;

public enum Alignment2 {
    NONE,
    START,
    END,
    CENTER
}
