/*
 * Builds text from the simple class name, an opening parenthesis and the value. Only StringKey
 * instances quote the value, and they use their value field instead of getValue().
 */
package unnamed;

public abstract class ValueHolder5 extends HolderBase {
    public abstract Object getValue();

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append('(');
        return Strings.appendAndBuild(sb, this instanceof StringKey ? "\"" + ((StringKey) this).value + "\"" : getValue().toString(), ')');
    }
}
