/*
 * Runs a two-argument block as one resumable step: the first invokeSuspend calls the block with
 * the stored receiver and this object as continuation, and returns whatever the block returns.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Continuation that invokes the given block with the provided receiver on its first resume.
 */
public final class BlockContinuation extends um1 {
    public BlockContinuation(sm1 uCont, yo1 context, Function2 block, Object receiver0) {
        super(uCont, context);
        this.block = block;
        this.receiver0 = receiver0;
    }

    public int label;
    public final Function2 block;
    public final Object receiver0;

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0: {
                this.label = 1;
                sx0.T(result);
                rw8.l(2, this.block);
                return this.block.invoke(this.receiver0, this);
            }
            // Reached on the second call; label becomes 2, so a third call falls through to w78.x.
            case 1: {
                this.label = 2;
                sx0.T(result);
                return result;
            }
        }
        w78.x("This coroutine had already completed");
        return null;
    }
}
