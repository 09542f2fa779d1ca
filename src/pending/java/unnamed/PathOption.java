/*
 * Named option whose key name is always the string path.
 */
package unnamed;

public final class PathOption extends NamedOption {
    public CodedOutput output;

    @Override
    public final String getKeyName() {
        return "path";
    }
}
