/*
 * Captures the arguments of one of three composable calls so that invoke(composer, changed) can
 * make the call later. Kind 0 calls composeSelectColors, 1 calls composeSelectColorsPreview, and
 * any other value calls renderContent. The first constructor takes kind as given and stores a th5
 * and two lists. The second always sets kind 2 and stores three strings in the same theme, items
 * and extras fields. invoke casts those fields by kind, so a first-constructor instance given kind
 * 2 fails with ClassCastException.
 */
package unnamed;

import com.daltanor.audio.ui.product.csfeedback.components.CSFeedbackFormKt;
import com.daltanor.audio.ui.product.csfeedback.product.CSFeedbackProductScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LambdaFormBinder implements Function2 {
    public final int kind;
    /**
     * Holds the th5 for kinds 0 and 1, and the primary text for kind 2; items and extras likewise
     * hold lists or the other two strings.
     */
    public final Object theme;
    public final mq3 state;
    public final Object items;
    public final Object extras;
    public final boolean enabled;
    public final int index;
    /**
     * Holds a Function1 for kinds 0 and 1, and a Function0 for kind 2.
     */
    public final fc3 callback;
    public final int changedFlags;
    public final int changedFlags2;

    public LambdaFormBinder(th5 theme, mq3 state,
                            List items, List extras,
                            boolean enabled, int index,
                            Function1 callback, int changedFlags,
                            int changedFlags2, int kind) {
        this.kind = kind;
        this.theme = theme;
        this.state = state;
        this.items = items;
        this.extras = extras;
        this.enabled = enabled;
        this.index = index;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    public LambdaFormBinder(mq3 state, String primaryText, int index, String secondaryText, String tertiaryText, boolean enabled,
                            Function0 callback, int changedFlags, int changedFlags2) {
        this.kind = 2;
        this.state = state;
        this.theme = primaryText;
        this.index = index;
        this.items = secondaryText;
        this.extras = tertiaryText;
        this.enabled = enabled;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * p1 must be the cf1 composer and p2 a boxed Integer. Both stored flag values are passed on
     * unchanged, after the captured arguments.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.kind;
        fc3 callback = this.callback;
        Object extras = this.extras;
        Object items = this.items;
        Object theme = this.theme;
        switch (i) {
            case 0:
                return CSFeedbackFormKt.composeSelectColors((th5) theme, this.state, (List) items, (List) extras, this.enabled, this.index, (Function1) callback, this.changedFlags, this.changedFlags2, (cf1) p1, ((Integer) p2).intValue());
            case 1:
                return CSFeedbackFormKt.composeSelectColorsPreview((th5) theme, this.state, (List) items, (List) extras, this.enabled, this.index, (Function1) callback, this.changedFlags, this.changedFlags2, (cf1) p1, ((Integer) p2).intValue());
            default:
                return CSFeedbackProductScreenKt.renderContent(this.state, (String) theme, this.index, (String) items, (String) extras, this.enabled, (Function0) callback, this.changedFlags, this.changedFlags2, (cf1) p1, ((Integer) p2).intValue());
        }
    }
}
