/*
 * Pointer input handler that runs GestureDetection.runGesture with a PointerGestureBlock wrapping
 * the scope and the stored callback. The block gets 0 when variant is 0 and 1 for any other
 * variant. When runGesture suspends, the COROUTINE_SUSPENDED marker is passed through. Any other
 * result is replaced by Unit, so the gesture's own value never reaches the caller.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;

public final class PointerGestureHandler implements PointerInputEventHandler {
    public final int variant;
    public final GestureCallback block;

    public PointerGestureHandler(GestureCallback block, int i) {
        this.variant = i;
        this.block = block;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerScope scope, SuspendContinuation continuation) {
        int i = this.variant;
        GestureCallback block = this.block;
        switch (i) {
            case 0:
                Object result = GestureDetection.runGesture(new PointerGestureBlock(scope, block, null, 0), continuation);
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                return result != coroutineSingletons ? Unit.INSTANCE : result;
            default:
                // Any nonzero variant lands here and passes 1 to the block.
                Object result2 = GestureDetection.runGesture(new PointerGestureBlock(scope, block, null, 1), continuation);
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                return result2 != coroutineSingletons2 ? Unit.INSTANCE : result2;
        }
    }
}
