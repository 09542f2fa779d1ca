/*
 * Holds one node of a state tree: its state, its parent node and whether it is active. It renders
 * these three values as a single debug string.
 */
package unnamed;

public final class StateNode {
    public StateBase state;
    public StateNode parent;
    public boolean active;

    @Override
    public final String toString() {
        // Requires state to be non-null. A root node with no parent prints parent=null, so a
        // result looks like state=A,active=true,parent=null.
        StringBuilder sb = new StringBuilder("state=");
        sb.append(this.state.getName());
        sb.append(",active=");
        sb.append(this.active);
        sb.append(",parent=");
        StateNode navControllerPatternDataPatternProducerPatternDataPatternModel = this.parent;
        sb.append(navControllerPatternDataPatternProducerPatternDataPatternModel == null ? "null" : navControllerPatternDataPatternProducerPatternDataPatternModel.state.getName());
        return sb.toString();
    }
}
