/*
 * Compose content lambda whose behaviour is picked by kind. Kind 0 hands size and a dd1 content to
 * ComposeRuntime.runContent with fixed changed flags. Kind 1 emits one layout node with a box
 * measure policy and a modifier built from size and 56.0f, sets its attributes through
 * ComposeUpdater, then composes the wrapped content, or skips the whole group when the composer
 * reports nothing to redo.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda3 implements Function2 {
    public final int kind;

    public final float size;
    public final Function2 content;

    /**
     * The trailing int is accepted but not stored; this constructor sets kind 0, so invoke goes to
     * runContent.
     */
    public ContentLambda3(float size, dd1 content, int i) {
        kind = 0;
        this.size = size;
        this.content = content;
    }

    public ContentLambda3(float size, Function2 content) {
        kind = 1;
        this.size = size;
        this.content = content;
    }
    @Override
    public final Object invoke(Object o, Object o2) {
        switch (kind) {
            case 0: {
                dd1 content = (dd1)this.content;
                Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                ComposeRuntime.runContent(this.size, content, composer, ChangedFlags.flagsFor(391));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)o;
                int changed = ((Integer)o2).intValue();
                // Only the low two bits matter here: changed 6 gives 6 & 3 = 2, so paramsChanged
                // is false, while 7 gives 3 and true; a false result from P sends control to
                // skipToGroupEnd.
                boolean paramsChanged = (changed & 3) != 2;
                int flags = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl)composer;
                if (composerImpl.P(flags, paramsChanged)) {
                    Combinable combinable = kv7.a(ModifierCompanion.EMPTY, this.size, 56.0f);
                    MeasurePolicy measurePolicy = BoxKt.boxMeasurePolicy(kt2.m, false);
                    int keyHash = Long.hashCode(composerImpl.T);
                    ComposerContentSlot localMap = composerImpl.l();
                    Combinable combinable2 = ComposeLocals.resolveModifier(composerImpl, combinable);
                    ComposeNode.Companion.getClass();
                    ComposeNodeFactory nodeFactory = Defaults3.DEFAULT_FACTORY;
                    // The node slot is opened first; a fresh node is created only while the
                    // composer is inserting, otherwise the existing node is reused.
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeUpdater.set(composerImpl, measurePolicy, Defaults3.DEFAULT_SPEC_SLOW);
                    ComposeUpdater.set(composerImpl, localMap, Defaults3.DEFAULT_SPEC_FAST);
                    ComposeUpdater.setInt(composerImpl, keyHash, Defaults3.DEFAULT_SPEC_ZERO);
                    ComposeUpdater.setDefault(composerImpl, Defaults3.DEFAULT_ALIGNMENT);
                    ComposeUpdater.set(composerImpl, combinable2, Defaults3.DEFAULT_SPEC);
                    IteratorFailure.invokeRestartable(0, this.content, composerImpl, true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
