/*
 * Adapts two feedback-form callbacks to one Function1 type: kind 0 forwards an Integer to
 * onEditionSelected, and any other kind forwards a Boolean to onShareLogsChanged, both on the
 * stored view model.
 */
package unnamed;

import com.daltanor.audio.ui.product.csfeedback.form.CSFeedbackFormScreenKt;
import com.daltanor.audio.ui.product.csfeedback.form.CSFeedbackFormViewModel;

import kotlin.jvm.functions.Function1;

public final class CSFeedbackFormCallback implements Function1 {
    public final int kind;
    public final CSFeedbackFormViewModel viewModel;

    public CSFeedbackFormCallback(CSFeedbackFormViewModel cSFeedbackFormViewModel, int i) {
        this.kind = i;
        this.viewModel = cSFeedbackFormViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return CSFeedbackFormScreenKt.onEditionSelected(this.viewModel, (Integer) obj);
            // Every kind other than 0 lands here, so the argument must be a Boolean or the cast
            // throws.
            default:
                return CSFeedbackFormScreenKt.onShareLogsChanged(this.viewModel, (Boolean) obj);
        }
    }
}
