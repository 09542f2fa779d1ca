/*
 * Base for JSON leaf values: getContent exposes the textual content and toString reuses it.
 * Subclasses report through isString whether they hold a string. Serialization goes through the
 * serializer named in the annotation.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

@JsonSerializable(with = ObjectSubstituteSerializer.class)
public abstract class PrimitiveJsonElement extends JsonElement
{
    @NotNull
    public static final PrimitiveJsonElementCompanion Companion=new PrimitiveJsonElementCompanion();
    public abstract boolean isString();

    public abstract String getContent();

    @Override
    public String toString() {
        return this.getContent();
    }
}
