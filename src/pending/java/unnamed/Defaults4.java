/*
 * Exposes the shared default direction, taken from KindConstants.defaultKind.
 */
package unnamed;

public abstract class Defaults4 {

    public static final Kind defaultDirection = KindConstants.defaultKind;
}
