package unnamed;

/**
 * Kinds of resource attribute values. Their order defines the ordinals.
 */
public enum ResourceAttrType {
    INT_TYPE,
    FLOAT_TYPE,
    COLOR_TYPE,
    COLOR_DRAWABLE_TYPE,
    STRING_TYPE,
    BOOLEAN_TYPE,
    DIMENSION_TYPE,
    REFERENCE_TYPE;
}
