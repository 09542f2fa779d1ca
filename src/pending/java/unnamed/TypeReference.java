/*
 * Holds a container kind and a type name; numberedName appends a number, so the name arg with 2
 * gives the identifier arg2.
 */
package unnamed;

public abstract class TypeReference {
    public final Kind container;
    public final String name;

    public TypeReference(Kind containerKind, String typeName) {
        this.container = containerKind;
        this.name = typeName;
    }

    public final Identifier numberedName(int number) {
        return Identifier.of(this.name + number);
    }

    @Override
    public final String toString() {
        return StringBuilderUtil.appendWithSuffix(new StringBuilder().append(this.container).append('.'), this.name, 'N');
    }
}
