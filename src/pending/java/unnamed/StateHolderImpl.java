/*
 * Holds a current state cell and renders it through a composable dispatcher. collect wraps a state
 * provider in a ChannelCloser and runs a suspend block under a mutation lock. It returns the
 * suspended marker when the lock call suspends and Unit otherwise. Content reads the cell inside a
 * restart group and calls the dispatcher with the wrapper, its source and the content lambda.
 * While the cell holds null, the dispatcher is not called.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateHolderImpl implements StateHost {
    public final ComposableLambda dispatcher;
    public final MutationLock mutex;
    public final StateCell currentState;

    public StateHolderImpl(ComposableLambda dispatcher) {
        this.dispatcher = dispatcher;
        this.mutex = new MutationLock();
        // Created with null, so Content skips the dispatcher until collect supplies a wrapper.
        this.currentState = CollectAsStateHelper.createState(null);
    }

    @Override
    public final Object collect(StateProvider stateProvider, SuspendLambda suspendLambda) {
        ChannelCloser content = new ChannelCloser(stateProvider);
        SuspendBlock lambda = new SuspendBlock(this, content, null, 2);
        Object b = MutationLock.mutate(this.mutex, lambda, suspendLambda);
        if (b == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return b;
        }
        return Unit.INSTANCE;
    }

    public final void Content(Function0 content, Composer composer, int changed) {
        ComposerImpl startRestartGroup = (ComposerImpl)composer;
        startRestartGroup.startRestartGroup(723898654);
        // Bit 32 marks this holder as changed and bit 16 as unchanged; the chosen bit is merged
        // into the caller's changed flags.
        int i = startRestartGroup.changed(this) ? 32 : 16;
        i = changed | i;
        // The second argument is false only when, among bits 1, 2 and 16, exactly 2 and 16 are
        // set. Example: a changed value of 2 with an unchanged holder gives 18, so the composer
        // may skip this group.
        if (startRestartGroup.shouldExecute(i & 1, (i & 19) != 18)) {
            ChannelCloser content2 = (ChannelCloser) this.currentState.getValue();
            // With no value yet, the group is closed early with a restarter of code 0, and nothing
            // is rendered.
            if (content2 == null) {
                ScopeUpdateScope scopeUpdateScope = startRestartGroup.endRestartGroup();
                if (scopeUpdateScope != null) {
                    scopeUpdateScope.block = new ContentRestarter(this, content, changed, 0);
                    return;
                }
                return;
            }
            StateProvider content3 = content2.source;
            Integer indexedGetter = 384;
            this.dispatcher.invoke(content2, content3, content, startRestartGroup, indexedGetter);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ComposerImpl composerImpl = startRestartGroup;
        // The restarter attached on the normal path carries code 1 with the same content and
        // flags, which tells it apart from the early-exit one.
        ScopeUpdateScope scopeUpdateScope = composerImpl.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.block = new ContentRestarter(this, content, changed, 1);
        }
    }
}
