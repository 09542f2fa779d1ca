/*
 * Wraps a string between a fixed prefix and suffix; for example, prefix "(" and suffix ")" turn
 * "a" into "(a)", and toString names both parts.
 */
package unnamed;

public final class PrefixSuffixTransformer extends StringTransformer {
    public final String prefix;
    public final String suffix;

    public PrefixSuffixTransformer(String prefix, String suffix) {
        super(0);
        this.prefix = prefix;
        this.suffix = suffix;
    }

    @Override
    public final String a(String str) {
        // String concatenation turns a null argument, prefix or suffix into the text "null".
        return this.prefix + str + this.suffix;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("[PreAndSuffixTransformer('");
        sb2.append(this.prefix);
        sb2.append("','");
        sb2.append(this.suffix);
        sb2.append("')]");
        String msg = sb2.toString();
        return msg;
    }
}
