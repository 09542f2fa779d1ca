/*
 * A padding modifier that also holds a data source and a loaded flag.
 */
package unnamed;

public final class ExtendedState extends PaddingModifier {
    public DataSource dataSource;
    public boolean loaded;
}
