/*
 * Holds a three-argument function as a TransformBase that also implements TransformFunction. It
 * adds no behavior of its own.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class TransformCallback extends TransformBase implements TransformFunction {
    public final Function3 transform;

    public TransformCallback(Function3 transform) {
        this.transform = transform;
    }
}
