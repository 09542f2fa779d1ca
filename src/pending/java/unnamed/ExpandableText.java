/*
 * Holds a primitive JSON value as text plus a flag that isString reports; getContent returns the
 * raw text, while toString runs it through Escaper when the flag is set.
 */
package unnamed;

public final class ExpandableText extends PrimitiveJsonElement {
    public final boolean escaped;
    public final String text;

    public ExpandableText(String content, boolean escaped) {
        this.escaped = escaped;
        // A null content throws NullPointerException here.
        this.text = content.toString();
    }

    @Override
    public final String getContent() {
        return text;
    }

    @Override
    public final boolean isString() {
        return escaped;
    }

    /**
     * Equality needs the exact same class, not a subclass, plus a matching flag and text.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (ExpandableText.class == obj.getClass()) {
            ExpandableText expandableText = (ExpandableText) obj;
            return this.escaped == expandableText.escaped &&
                    Equality.same(this.text, expandableText.text);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode() + (Boolean.hashCode(this.escaped) * 31);
    }

    @Override
    public final String toString() {
        String text = this.text;
        if (!this.escaped) {
            return text;
        }
        StringBuilder sb = new StringBuilder();
        Escaper.appendEscaped(text, sb);
        return sb.toString();
    }
}
