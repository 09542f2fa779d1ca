/*
 * A two-argument composable body whose behaviour depends on kind: kind 0 renders a SurfaceHost
 * whose content is a kind-1 copy of this wrapper, and any other kind provides scope.style around
 * content. Both branches compose only when the composer agrees and otherwise skip the group.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaWrapper2
        implements Function2 {
    public final Function2 content;
    public final ContentScope scope;
    public final int kind;

    public ComposeLambdaWrapper2(ContentScope scope, Function2 content, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.content = content;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = this.kind;
        Function2 content = this.content;
        ContentScope scope = this.scope;
        UiComposer composer = (UiComposer) object;
        int flags = (Integer) object2;
        switch (kind) {
            case 0: {
                // changed is false only when the low two bits of flags equal 2; shouldCompose
                // weighs it with bit 0 to choose between composing and skipGroup.
                boolean changed = (flags & 3) != 2;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                if (composerImpl.shouldCompose(flags & 1, changed)) {
                    // The nested wrapper keeps the same scope and content, so nesting stops at
                    // kind 1.
                    SurfaceHost.render(LambdaFactory.composableLambda(-241536773, new ComposeLambdaWrapper2(scope, content, 1), composerImpl), composerImpl, 6);
                } else {
                    composerImpl.skipGroup();
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean changed = (flags & 3) != 2;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                if (composerImpl.shouldCompose(flags & 1, changed)) {
                    StyleProvider.provide(scope.style, content, composerImpl, 0);
                } else {
                    composerImpl.skipGroup();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
