/*
 * Filter whose defaults reject every element and value; implementers override what they accept.
 */
package unnamed;

public interface VisitorFilter {
    default boolean acceptElement(Element element) {
        return false;
    }

    default boolean acceptValue(ValueNode valueNode) {
        return false;
    }
}
