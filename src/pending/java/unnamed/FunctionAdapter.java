/*
 * A single two-argument function class whose behavior is chosen by the kind given at construction,
 * using its two captured objects as data. Kind 0 tests whether both arguments equal the two
 * captured ids and returns a Boolean. Every other kind is a composable body: it renders captured
 * content with the composer passed as the first argument, or skips the group when allowed, and
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FunctionAdapter implements Function2 {

    public final int kind;
    public final Object first;
    public final Object second;

    public FunctionAdapter(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        boolean z = false;
        int i = this.kind;
        Object obj3 = this.second;
        Object obj4 = this.first;
        switch (i) {
            // True only when the first argument equals first and the second equals second; any
            // mismatch gives false.
            case 0:
                if (Equality.areEqual((ItemKey) obj, (ItemId) obj4) && Equality.areEqual((ItemKey) obj2, (ItemId) obj3)) {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 1: {
                Composer composerComposer = (Composer) obj;
                ComposerImpl composerImpl;
                // Skips only when the low two bits of the change flags equal 2 and the composer
                // reports it may skip. Flags 6 give 6 & 3 = 2 and may skip; flags 1 always render.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composerComposer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    ((ContentHolder) obj4).content.invoke((NavEntry) obj3, composerComposer, 0);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composerComposer2 = (Composer) obj;
                ComposerImpl composerImpl2;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl2 = (ComposerImpl) composerComposer2).getSkipping()) {
                    composerImpl2.skipToGroupEnd();
                } else {
                    LayoutComposables.render((SerializerContext) obj4, (ContentLambda) obj3, composerComposer2, 0);
                }
                return Unit.INSTANCE;
            }
            // Any kind above 2 takes this path and renders the captured entry's destination
            // content with the transition scope held in second.
            default: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                NavEntry entry = (NavEntry) obj4;
                ComposerImpl composerImpl3;
                if ((changed & 3) == 2 && (composerImpl3 = (ComposerImpl) composer).getSkipping()) {
                    composerImpl3.skipToGroupEnd();
                } else {
                    NavTarget destination = entry.destination;
                    ((ComposableDestination) destination).content.invoke((TransitionScope) obj3, entry, composer, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
