/*
 * Holds a shared default ModifierData and a helper that appends a pointer-input node to a modifier
 * chain. The node is keyed by the given object and runs the given handler.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public abstract class PointerInputKt {

    public static final ModifierData DEFAULT_CONFIG = new ModifierData(EmptyItems.INSTANCE, null);

    public static final Combinable pointerInput(Combinable modifier, Object key, PointerInputEventHandler pointerInputHandler) {
        return modifier.then(new PointerInputNode(key, null, pointerInputHandler, 6));
    }
}
