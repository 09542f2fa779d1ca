/*
 * Holds one LeaStateMachine reference, fixed at construction and never reassigned.
 */
package unnamed;

public final class ReferenceHolder {
    public final LeaStateMachine value;

    public ReferenceHolder(LeaStateMachine value) {
        this.value = value;
    }
}
