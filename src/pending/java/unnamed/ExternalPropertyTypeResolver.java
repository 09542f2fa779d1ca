/*
 * Type handler for the external-property inclusion style; withDefaultImpl returns this handler
 * when given the property it already holds, otherwise a new resolver built from this one and that
 * property.
 */
package unnamed;

public final class ExternalPropertyTypeResolver extends TypeHandlerBase {
    @Override
    public final TypeHandler withDefaultImpl(TypePropertyRef li) {
        // Compared by reference, so an equal but distinct property ref still yields a new
        // instance.
        return li == this.property ? this : new ExternalPropertyTypeResolver(this, li, 0);
    }

    public ExternalPropertyTypeResolver(TypeHandlerBase base, TypePropertyRef li, int i) {
        super(base, li, i);
    }

    public ExternalPropertyTypeResolver(JavaTypeRef baseType, TypeIdMapper idMapper, String str, boolean z, JavaTypeRef defaultType, int i) {
        super(baseType, idMapper, str, z, defaultType, i);
    }

    @Override
    public final InclusionKind getTypeInclusion() {
        return InclusionKind.EXTERNAL_PROPERTY;
    }
}
