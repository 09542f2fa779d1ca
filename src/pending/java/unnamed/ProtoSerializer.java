/*
 * Pairs a default message with an extension registry as a value object. A null registry is
 * rejected at construction, while the default message is not checked. equals, hashCode and
 * toString are all derived from both fields.
 */
package unnamed;

public final class ProtoSerializer {
    public final ProtoMessage defaultValue;
    public final ExtensionRegistryRef extensionRegistry;

    public ProtoSerializer(ProtoMessage protoMessage, ExtensionRegistryRef registry) {
        this.defaultValue = protoMessage;
        if (registry == null) {
            NullChecks.reportNull("Null extensionRegistryLite");
            // If reportNull returns normally, throw null still ends construction with a
            // NullPointerException.
            throw null;
        }
        this.extensionRegistry = registry;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ProtoSerializer) {
            ProtoSerializer protoSerializer = (ProtoSerializer) obj;
            // Two serializers are equal only when both the default messages and the registries are
            // equal.
            if (this.defaultValue.equals(protoSerializer.defaultValue) && this.extensionRegistry.equals(protoSerializer.extensionRegistry)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // The first hash is mixed with 1000003 and scaled by it before being combined with the
        // second, so swapping the two fields gives a different hash; the multiplication wraps in
        // int arithmetic.
        return ((this.defaultValue.hashCode() ^ 1000003) * 1000003) ^ this.extensionRegistry.hashCode();
    }

    public final String toString() {
        String str = this.defaultValue.toString();
        int length = str.length();
        String obj = this.extensionRegistry.toString();
        // The 53 is the length of the two fixed labels: "ProtoSerializer{defaultValue=" has 29
        // characters and ", extensionRegistryLite=" has 24. The final 1 leaves room for the
        // closing brace.
        StringBuilder sb = new StringBuilder(length + 53 + obj.length() + 1);
        StringConcat.append(sb, "ProtoSerializer{defaultValue=", str, ", extensionRegistryLite=", obj);
        return sb.append("}").toString();
    }
}
