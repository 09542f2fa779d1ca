/*
 * Immutable value holding a drag flag and two long values. equals compares dragAmount through
 * OffsetMath.equalsPacked but velocity with plain ==. hashCode combines all three, and toString
 * formats the longs through OffsetMath and Velocity.
 */
package unnamed;

public final class MotionDragState {
    public final boolean isDragging;
    public final long dragAmount;
    public final long velocity;

    public MotionDragState(long dragAmount, long velocity, boolean isDragging) {
        this.isDragging = isDragging;
        this.dragAmount = dragAmount;
        this.velocity = velocity;

    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MotionDragState)) {
            return false;
        }
        MotionDragState that = (MotionDragState) other;
        return this.isDragging == that.isDragging && OffsetMath.equalsPacked(this.dragAmount, that.dragAmount) && this.velocity == that.velocity;
    }

    @Override
    public final int hashCode() {
        int hashCode = Boolean.hashCode(this.isDragging);
        // Starts from the flag's hash, passes it times 31 with 31 and dragAmount to HashMix.mix,
        // then adds velocity's hash.
        return Long.hashCode(this.velocity) + HashMix.mix(hashCode * 31, 31, this.dragAmount);
    }

    @Override
    public final String toString() {
        return "MotionDragState(isDragging=" + this.isDragging + ", dragAmount=" + OffsetMath.toStringPacked(this.dragAmount) + ", velocity=" + Velocity.format(this.velocity) + ")";
    }
}
