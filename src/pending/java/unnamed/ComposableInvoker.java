/*
 * A two-argument function that passes a stored SnackBarData to one of several composable
 * renderers, picked by variant. Variants 0 and 1 pass the arguments on as an Integer and an
 * ItemWidget. Variants 2 to 6 pass them on as a Composer and an Integer. Variant 7 and the default
 * branch draw their content inline after a check on the Integer.
 */
package unnamed;

import com.daltanor.audio.ui.components.ComposableSingletons$MainScaffoldKt;
import com.daltanor.audio.ui.components.CustomSnackBarHostKt;
import com.daltanor.audio.ui.components.list.ItemWidget;
import com.daltanor.audio.ui.product.equalizer.v2.sheet.ComposableSingletons$V2EqCustomiseSheetKt;
import com.daltanor.audio.ui.product.micequalizer.custom.v2.ComposableSingletons$V2MicEqCustomiseSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    /**
     * Set once at construction. Values 0 to 7 select a case, and every other value takes the
     * default branch.
     */
    public final int variant;

    public final SnackBarData snackBarData;

//------------------------------------------------------------------------------

    public ComposableInvoker(SnackBarData snackBarData, int i) {
        this.variant = i;
        this.snackBarData = snackBarData;
    }

//------------------------------------------------------------------------------

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every case reads snackBarData through this local. Only the inline branches at the end
        // use z.
        SnackBarData snackBarData = this.snackBarData;
        boolean z = false;
        switch (this.variant) {
            case 0:
                return ComposableSingletons$MainScaffoldKt.onSnackBarActionClick(snackBarData, (Integer) obj, (ItemWidget) obj2);
            case 1:
                return ComposableSingletons$MainScaffoldKt.onSnackBarDismissClick(snackBarData, (Integer) obj, (ItemWidget) obj2);
            case 2:
                return ComposableSingletons$V2EqCustomiseSheetKt.renderActionButton(snackBarData, (Composer) obj, (Integer) obj2);
            case 3:
                return ComposableSingletons$V2EqCustomiseSheetKt.renderMessageText(snackBarData, (Composer) obj, (Integer) obj2);
            case 4:
                return ComposableSingletons$V2MicEqCustomiseSheetKt.ActionButton(snackBarData, (Composer) obj, (Integer) obj2);
            case 5:
                return ComposableSingletons$V2MicEqCustomiseSheetKt.MessageText(snackBarData, (Composer) obj, (Integer) obj2);
            case 6:
                return CustomSnackBarHostKt.snackBarMessage(snackBarData, (Composer) obj, (Integer) obj2);
            case 7: {
                Composer cf = (Composer) obj;
                int intValue = (Integer) obj2;
                // z becomes true unless the low two bits of the Integer are exactly 2. For
                // example, 2 or 6 gives false, and 0, 1 or 3 gives true. The call below receives z
                // together with just the lowest bit of the same value.
                if ((intValue & 3) != 2) {
                    z = true;
                }
                if (((ComposerImpl) cf).P(intValue & 1, z)) {
                    SnackBarData snackBarData2 = (SnackBarData) snackBarData;
                    // The string resource is looked up once and passed to both lambdas, so both
                    // use the same text.
                    String text = FotaHost.stringResource((ComposerImpl) cf, R.string.termify_bath_mode_music_description);
                    xq8.c(SnackbarTimingKt.snackbarShape(390, (ComposerImpl) cf, 2), ComposableLambdaHelper.composableLambda(1030267332, new MessageContent(text, 4), (ComposerImpl) cf), xq8.e(0, (ComposerImpl) cf, 7), null, false, ComposableLambdaHelper.composableLambda(1926608556, new ComposableLambda2(0, snackBarData2, text), (ComposerImpl) cf), (ComposerImpl) cf, 100663344, 248);
                } else {
                    ((ComposerImpl) cf).S();
                }
                // The inline variants return Unit.INSTANCE, while the delegating cases return
                // whatever the called function returns.
                return Unit.INSTANCE;
            }
            default:
                Composer cf = (Composer) obj;
                int intValue = (Integer) obj2;
                if ((intValue & 3) != 2) {
                    z = true;
                }
                if (((ComposerImpl) cf).P(intValue & 1, z)) {
                    // The default case casts snackBarData to ErrorState and renders the message of
                    // its error.
                    TextItem.render(null, ((ErrorState) snackBarData).error.getMessage(), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, 0, 0, 0, (ComposerImpl) cf, 262142);
                } else {
                    ((ComposerImpl) cf).S();
                }
                return Unit.INSTANCE;
        }
    }
}
