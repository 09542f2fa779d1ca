/*
 * Immutable holder for a single Source reference.
 */
package unnamed;

public final class ValueHolder6 {

    public final Source source;

    public ValueHolder6(Source source) {
        this.source = source;
    }
}
