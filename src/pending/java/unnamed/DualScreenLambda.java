/*
 * Composable content callback that forwards a composer and changed flags, together with the
 * captured state, content lambda, index and count, to one of two screen functions chosen by mode.
 */
package unnamed;

import com.daltanor.audio.ui.components.InfoSheetLayoutKt;
import com.daltanor.audio.ui.product.tutorial.component.TutorialScreenGestureKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DualScreenLambda implements Function2 {
    public final int mode;
    public final Combinable state;
    public final Function0 content;
    public final int index;
    public final int count;

    /**
     * mode is the last constructor argument but is stored first; all values are captured for each
     * later invoke.
     */
    public DualScreenLambda(Combinable state, Function0 content, int index, int count, int mode) {
        this.mode = mode;
        this.state = state;
        this.content = content;
        this.index = index;
        this.count = count;
    }

    // mode 0 renders the info sheet layout, any other mode the tutorial gesture screen
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (mode) {
            case 0:
                Composer castComposer = (Composer) composer;
                // changed arrives boxed, and unboxing a null Integer would throw
                // NullPointerException.
                int changedBits = (Integer) changed;
                return InfoSheetLayoutKt.runHeader(state, content, index, count, castComposer, changedBits);
            default:
                Composer castComposer2 = (Composer) composer;
                int changedBits2 = (Integer) changed;
                return TutorialScreenGestureKt.recomposeTutorialScreenGesture(state, content, index, count, castComposer2, changedBits2);
        }
    }
}
