/*
 * Marker element whose getType always returns one shared ElementKey, built once from this class
 * when the class loads.
 */
package unnamed;

public final class TypedMarker implements TypedElement {
    public static final ElementKey TYPE = new ElementKey(ClassReflectionBridge.INSTANCE.classOf(TypedMarker.class));

    @Override
    public final ElementKey getType() {
        return TYPE;
    }
}
