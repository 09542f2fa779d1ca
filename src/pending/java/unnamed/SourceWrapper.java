/*
 * NavigatorFactory subclass that only passes its NavigationBase state to the superclass.
 */
package unnamed;

public final class SourceWrapper extends NavigatorFactory {
    public SourceWrapper(NavigationBase state) {
        super(state);
    }
}
