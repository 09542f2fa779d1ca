/*
 * Holds an ordered list of JSON child values and serializes them as an array, either plain or
 * wrapped in a type-id prefix and suffix. Equality and hashing both come from the child list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class JsonArrayNode extends StatefulComponent {

    public final ArrayList children = new ArrayList();

    public JsonArrayNode(ComponentState state) {
        super(state);
    }

    @Override
    public final Iterator iterator() {
        return children.iterator();
    }

    public final void addChild(JsonValueBase jsonValueBase) {
        // A null child is stored as the shared null node, so the list never holds a Java null and
        // serialization can call each child directly.
        if (jsonValueBase == null) {
            jsonValueBase = NullValueNode.INSTANCE;
        }
        children.add(jsonValueBase);
    }

    @Override
    public final void serialize(JsonWriter jsonWriter, SerializerContext serializerContext) {
        ArrayList children = this.children;
        int size = children.size();
        // The child count is passed to the array start before any child is written.
        jsonWriter.writeArrayStart(size, this);
        for (int i = 0; i < size; i++) {
            ((SerializableNode) children.get(i)).serialize(jsonWriter, serializerContext);
        }
        jsonWriter.writeArrayEnd();
    }

    @Override
    public final boolean isEmpty() {
        return children.isEmpty();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Two arrays are equal when their children match in order and content, which matches
        // hashCode.
        if (obj == null || !(obj instanceof JsonArrayNode)) {
            return false;
        }
        ArrayList arrayList = ((JsonArrayNode) obj).children;
        return children.equals(arrayList);
    }

    @Override
    public final void serializeWithType(JsonWriter jsonWriter, SerializerContext serializerContext, TypeInfoWriter typeInfoWriter) {
        // The typed form opens with a prefix built for a START_ARRAY token, writes each child the
        // same way as the plain form, then closes with the matching suffix.
        TypeIdMarker typeId = typeInfoWriter.writePrefix(jsonWriter, typeInfoWriter.typeIdFor(TokenKind.START_ARRAY, this));
        Iterator it = children.iterator();
        while (it.hasNext()) {
            ((SerializableNode) it.next()).serialize(jsonWriter, serializerContext);
        }
        typeInfoWriter.writeSuffix(jsonWriter, typeId);
    }

    @Override
    public final int hashCode() {
        return children.hashCode();
    }
}
