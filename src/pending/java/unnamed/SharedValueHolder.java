/*
 * Holds one static EmptyMarker, created when the class initializes.
 */
package unnamed;

public final class SharedValueHolder {

    public static final EmptyMarker sharedValue = new EmptyMarker(7);

}
