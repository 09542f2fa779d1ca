/*
 * A drag-handling node that launches coroutines for the drag start and end callbacks. It forwards
 * pointer-drag handling to its DragState with user-input priority. The start and end hooks launch
 * nothing when the node is not attached. They also launch nothing when their callback equals the
 * matching DraggableModifiers constant, LowVelocityDrag for start and HighVelocityDrag for end.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class DragNode extends Connector
{
    public Function3 onDragStart;
    public Function3 onDragEnd;
    public DragState pointerInput;
    public DragOrientation layoutNode;
    public boolean started;
    public boolean enabled;
    
    @Override
    public final void invokeOnStart(final long n) {
        if (this.isAttached() && !ObjectUtils.areEqual(this.onDragStart, DraggableModifiers.LowVelocityDrag)) {
            // Launches in the node's coroutine scope with UNDISPATCHED mode and passes the long
            // value n into the lambda.
            CoroutineBuilders.launch(this.getCoroutineScope(), null, LaunchMode.UNDISPATCHED, new DragStartLambda(this, n, null), 1);
        }
    }
    
    @Override
    public final void invokeOnEnd(final TimedFlag timedFlag) {
        if (this.isAttached() && !ObjectUtils.areEqual(this.onDragEnd, DraggableModifiers.HighVelocityDrag)) {
            // The end lambda receives the TimedFlag given to this hook.
            CoroutineBuilders.launch(this.getCoroutineScope(), null, LaunchMode.UNDISPATCHED, new PointerDragLambda(this, timedFlag, null, 21), 1);
        }
    }
    
    @Override
    public final Object awaitPointerDrag(final ConnectCollectLambda connectCollectLambda, final ConnectCollectLambda connectCollectLambda2) {
        // Returns the suspension marker unchanged so the caller suspends. Any other dispatch
        // result is reported as Unit.
        final Object dispatch = this.pointerInput.dispatch(InputPriority.UserInput, new PointerDragLambda(connectCollectLambda, this, null, 20), connectCollectLambda2);
        if (dispatch == SuspensionState.COROUTINE_SUSPENDED) {
            return dispatch;
        }
        return Unit.INSTANCE;
    }
    
    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }
    
    public DragNode(final Function1 function1, final boolean b, final ChromaFlow chromaFlow, final DragOrientation orientation) {
        super(function1, b, chromaFlow, orientation);
    }
}
