/*
 * Looks up the annotations stored in a type's attribute set. The static initializer builds a
 * one-entry property reference array and an accessor keyed by the registry id for the attribute
 * class's qualified name. getAnnotations reads through that accessor and falls back to the shared
 * empty annotation set.
 */
package unnamed;

public abstract class AnnotationsAttributes {

    public static final KPropertyRef[] PROPERTIES;

    static {
        PropertyRef propertyRef = new PropertyRef(AnnotationsAttributes.class, "annotationsAttribute", "getAnnotationsAttribute(Lorg/jetbrains/kotlin/types/TypeAttributes;)Lorg/jetbrains/kotlin/types/AnnotationsTypeAttribute;", 1);
        ReflectionFactory factory = Reflection.factory;
        PROPERTIES = new KPropertyRef[]{factory.property1(propertyRef)};
        TypeRegistry registry = TypeAttrs.registry;
        TypeKey typeKey = factory.getOrCreateKotlinClass(AnnotationsTypeAttribute.class);
        registry.getClass();
        String qualifiedName = typeKey.getQualifiedName();
        qualifiedName.getClass();
        int orAssignId = registry.getOrAssignId(qualifiedName);
        // The accessor is bound to the id the registry gives the attribute class's qualified name,
        // so every lookup through it finds that same attribute slot.
        nameIndex = new LogTagFactory(orAssignId, 6);
    }

    public static final LogTagFactory nameIndex;

    public static final AnnotationSet getAnnotations(TypeAttrs attributes) {
        attributes.getClass();
        KPropertyRef property = PROPERTIES[0];
        AnnotationsTypeAttribute attribute = (AnnotationsTypeAttribute) nameIndex.getValue(property, attributes);
        // A missing attribute and an attribute with null annotations both fall back to the empty
        // set, so the result is never null.
        if (attribute != null) {
            AnnotationSet annotations = attribute.annotations;
            if (annotations != null) {
                return annotations;
            }
        }
        AnnotationSet empty = EmptyAnnotations.INSTANCE;
        return empty;
    }
}
