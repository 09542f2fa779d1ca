/*
 * Builds draggable modifiers by chaining a DraggableElement onto an existing modifier, and
 * converts packed velocities into packed offsets.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public abstract class DraggableModifiers {
    public static final DragLambda LowVelocityDrag = new DragLambda(3, null, 0);
    public static final DragLambda HighVelocityDrag = new DragLambda(3, null, 1);

    public static Combinable draggable(Combinable modifier, DraggableState state, Orientation orientation, boolean enabled, InteractionSource interactionSource, boolean startImmediately, Function3 onDragStopped, boolean reverseDirection) {
        // The element always receives LowVelocityDrag, whatever arguments are passed.
        final DraggableElement element = new DraggableElement(state, orientation, enabled, interactionSource, startImmediately, DraggableModifiers.LowVelocityDrag, onDragStopped, reverseDirection);
        Combinable then = modifier.then(element);
        return then;
    }

    public static final long toOffset(long j) {
        // Unpacks both velocity axes and repacks them as an offset, replacing NaN on either axis
        // with 0 so the result holds only numbers. Example: x NaN and y 3.5 give the offset (0,
        // 3.5).
        return Offsets.pack(Float.isNaN(Velocity.getX(j)) ? 0.0f : Velocity.getX(j), !Float.isNaN(Velocity.getY(j)) ? Velocity.getY(j) : 0.0f);
    }
}
