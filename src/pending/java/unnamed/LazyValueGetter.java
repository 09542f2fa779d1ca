/*
 * A no-argument function that returns a process value from its ProcessInfoHolder. Kind 0 reads
 * processName from the lazily computed ProcessDetails; any other kind looks up the current process
 * from the holder's context.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyValueGetter implements Function0 {
    public final int kind;
    public final ProcessInfoHolder owner;

    public LazyValueGetter(ProcessInfoHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return ((ProcessDetails) owner.processLazy.getValue()).processName;
            }
            default: {
                return ComposableLambdaHelper.getCurrentProcess(owner.context);
            }
        }
    }
}
