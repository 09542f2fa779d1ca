/*
 * Wraps a state source as a flow collector and holds it in a final field.
 */
package unnamed;

public final class SourceWrapper3 implements FlowCollector2 {
    public final StateSource source;

    public SourceWrapper3(StateSource source) {
        this.source = source;
    }
}
