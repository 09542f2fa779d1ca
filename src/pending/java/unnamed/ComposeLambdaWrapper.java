/*
 * A single Function2 class that stands in for many composable restart lambdas. Each instance holds
 * up to five captured arguments, a changed-flags int and a screenId. invoke(composer, int)
 * switches on screenId and calls the matching screen or component function with the captured
 * values. The typed constructors fix screenId to 3, 5, 6, 7, 8, 9 or 11, while the generic
 * constructor takes any id and is the only way to get 0, 1, 2, 4 or 10. Slot names don't follow
 * parameter order: each case casts slots back to its own types, so a constructor and its case must
 * agree.
 */
package unnamed;

import com.daltanor.audio.ui.SpeechRecognitionViewModel;
import com.daltanor.audio.ui.product.about.AboutScreenKt;
import com.daltanor.audio.ui.product.about.AboutViewModel;
import com.daltanor.audio.ui.product.dashboard.DashboardKt;
import com.daltanor.audio.ui.product.dashboard.DashboardViewModel;
import com.daltanor.audio.ui.product.dashboard.layla.LaylaDashboardKt;
import com.daltanor.audio.ui.product.dashboard.layla.LaylaDashboardViewModel;
import com.daltanor.audio.ui.product.pair.PairScreenKt;
import com.daltanor.audio.ui.product.pair.PairViewModel;
import com.daltanor.audio.ui.product.remap.RemapKt;
import com.daltanor.audio.ui.product.remap.RemapProductImageUiItem;
import com.daltanor.audio.ui.product.remap.RemapUIState;
import com.daltanor.audio.ui.product.remap.components.RemapGestureListKt;
import com.daltanor.audio.ui.product.scan.scan.ScanScreenKt;
import com.daltanor.audio.ui.product.scan.scan.ScanViewModel;
import com.daltanor.audio.ui.product.webview.WebViewScreenKt;
import com.daltanor.audio.ui.product.webview.WebViewViewModel;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.utils.AnalyticsHelper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaWrapper implements Function2 {
    /**
     * Passed as is to the screen functions, but run through ChangedFlags.update in cases 1, 2, 4
     * and 10.
     */
    public final int changedFlags;
    public final Object firstArg;
    public final Object fourthArg;
    public final Object fifthArg;
    /**
     * The key invoke switches on; 11 and any id without its own case fall to the default WebView
     * branch.
     */
    public final int screenId;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * The caller supplies screenId as i2 and must put each argument in the slot that id's case
     * reads. A mismatch only shows up as a ClassCastException inside invoke.
     */
    public ComposeLambdaWrapper(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, Object fifthArg, int bitmask, int i2) {
        this.screenId = i2;
        this.changedFlags = bitmask;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
    }

    /**
     * Fixes screenId 3. The slots follow what case 3 passes to contentRecomposed: the String goes
     * to fifthArg and the Modifier2 to fourthArg.
     */
    public ComposeLambdaWrapper(Function1 thirdArg, DashboardViewModel firstArg, SpeechRecognitionViewModel secondArg, String fifthArg, Modifier2 fourthArg, int bitmask) {
        this.screenId = 3;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fifthArg = fifthArg;
        this.fourthArg = fourthArg;
        this.changedFlags = bitmask;
    }

    /**
     * Fixes screenId 5, which case 5 reads back for renderContent; the TextUtils goes to
     * secondArg.
     */
    public ComposeLambdaWrapper(Function1 thirdArg, LaylaDashboardViewModel firstArg, String fifthArg, Modifier2 fourthArg, TextUtils secondArg, int bitmask) {
        this.screenId = 5;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.fifthArg = fifthArg;
        this.fourthArg = fourthArg;
        this.secondArg = secondArg;
        this.changedFlags = bitmask;
    }

    /**
     * Fixes screenId 6 for callPairScreen; the String goes to thirdArg and the AnalyticsHelper to
     * fifthArg.
     */
    public ComposeLambdaWrapper(PairViewModel firstArg, Modifier2 fourthArg, TextUtils secondArg, String thirdArg, AnalyticsHelper fifthArg, int bitmask) {
        this.screenId = 6;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fifthArg = fifthArg;
        this.changedFlags = bitmask;
    }

    /**
     * Fixes screenId 7 for remapGestureListUpdate; in this mode firstArg holds a String, not a
     * view model.
     */
    public ComposeLambdaWrapper(Modifier2 fourthArg, String firstArg, RemapProductImageUiItem secondArg, List thirdArg, Function2 fifthArg, int bitmask) {
        this.screenId = 7;
        this.fourthArg = fourthArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fifthArg = fifthArg;
        this.changedFlags = bitmask;
    }

    /**
     * Fixes screenId 8 for recomposeRemapContent.
     */
    public ComposeLambdaWrapper(RemapUIState firstArg, Function1 thirdArg, Modifier2 fourthArg, TextUtils secondArg, AnalyticsHelper fifthArg, int bitmask) {
        this.screenId = 8;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.secondArg = secondArg;
        this.fifthArg = fifthArg;
        this.changedFlags = bitmask;
    }

    /**
     * Fixes screenId 9 for scanScreenRecompose; the view model goes to thirdArg, not firstArg.
     */
    public ComposeLambdaWrapper(String firstArg, ScanViewModel thirdArg, TextUtils secondArg, Modifier2 fourthArg, AnalyticsHelper fifthArg, int bitmask) {
        this.screenId = 9;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.changedFlags = bitmask;
    }

    /**
     * Fixes screenId 11, which has no case of its own and is handled by the default branch.
     */
    public ComposeLambdaWrapper(Function1 thirdArg, String firstArg, String secondArg, String fourthArg, WebViewViewModel fifthArg, int i2) {
        this.screenId = 11;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.changedFlags = i2;
    }

    /**
     * p1 must be a Composer and p2 a boxed Integer; each branch casts them, so other types throw
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.screenId) {
            case 0:
                // Only the generic constructor yields id 0; the branch returns whatever
                // invokeAboutContent returns.
                return AboutScreenKt.invokeAboutContent((AboutViewModel) this.firstArg, (TextUtils) this.secondArg, (Function1) this.thirdArg, (Modifier2) this.fourthArg, (AnalyticsHelper) this.fifthArg, this.changedFlags, (Composer) p1, ((Integer) p2).intValue());
            case 1: {
                ContainerStyle style = (ContainerStyle) this.firstArg;
                ComposableLambda composableLambda = (ComposableLambda) this.secondArg;
                ContainerColors colors = (ContainerColors) this.thirdArg;
                Combinable combinableDrawable = (Combinable) this.fourthArg;
                ComposableLambda composableLambda2 = (ComposableLambda) this.fifthArg;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Here p2 is unboxed and then dropped. The call gets changedFlags with bit 0 set,
                // passed through update: with changedFlags 6 it gets update(7).
                ContainerKt.Container(style, composableLambda, colors, combinableDrawable, composableLambda2, composer, ChangedFlags.update(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                ComposableLambda composableLambda = (ComposableLambda) this.firstArg;
                Object second = this.secondArg;
                Object third = this.thirdArg;
                Object fourth = this.fourthArg;
                Object fifth = this.fifthArg;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The order differs from cases 1, 4 and 10: update runs first and bit 0 is set on
                // its result. With changedFlags 6 this passes update(6) | 1, where case 1 passes
                // update(7).
                int changed = ChangedFlags.update(this.changedFlags) | 1;
                // The four middle slots go to the lambda without any cast.
                composableLambda.invoke(second, third, fourth, fifth, composer, changed);
                return Unit.INSTANCE;
            }
            case 3:
                return DashboardKt.contentRecomposed((Function1) this.thirdArg, (DashboardViewModel) this.firstArg, (SpeechRecognitionViewModel) this.secondArg, (String) this.fifthArg, (Modifier2) this.fourthArg, this.changedFlags, (Composer) p1, ((Integer) p2).intValue());
            case 4: {
                Combinable combinable = (Combinable) this.firstArg;
                ThemeColors wallpapers = (ThemeColors) this.secondArg;
                ThemeProperties staticProperties = (ThemeProperties) this.thirdArg;
                ThemeTypography typography = (ThemeTypography) this.fourthArg;
                ComposableLambda composableLambda2 = (ComposableLambda) this.fifthArg;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Follows the same flag rule as case 1: bit 0 is set before update.
                ThemeKt.Theme(combinable, wallpapers, staticProperties, typography, composableLambda2, composer, ChangedFlags.update(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 5:
                return LaylaDashboardKt.renderContent((Function1) this.thirdArg, (LaylaDashboardViewModel) this.firstArg, (String) this.fifthArg, (Modifier2) this.fourthArg, (TextUtils) this.secondArg, this.changedFlags, (Composer) p1, ((Integer) p2).intValue());
            case 6:
                return PairScreenKt.callPairScreen((PairViewModel) this.firstArg, (Modifier2) this.fourthArg, (TextUtils) this.secondArg, (String) this.thirdArg, (AnalyticsHelper) this.fifthArg, this.changedFlags, (Composer) p1, ((Integer) p2).intValue());
            case 7:
                return RemapGestureListKt.remapGestureListUpdate((Modifier2) this.fourthArg, (String) this.firstArg, (RemapProductImageUiItem) this.secondArg, (List) this.thirdArg, (Function2) this.fifthArg, this.changedFlags, (Composer) p1, ((Integer) p2).intValue());
            case 8:
                return RemapKt.recomposeRemapContent((RemapUIState) this.firstArg, (Function1) this.thirdArg, (Modifier2) this.fourthArg, (TextUtils) this.secondArg, (AnalyticsHelper) this.fifthArg, this.changedFlags, (Composer) p1, ((Integer) p2).intValue());
            case 9:
                return ScanScreenKt.scanScreenRecompose((String) this.firstArg, (ScanViewModel) this.thirdArg, (TextUtils) this.secondArg, (Modifier2) this.fourthArg, (AnalyticsHelper) this.fifthArg, this.changedFlags, (Composer) p1, ((Integer) p2).intValue());
            case 10: {
                TransitionState transitionState = (TransitionState) this.firstArg;
                TransitionScope transitionScope = (TransitionScope) this.secondArg;
                TransitionSpec animationSpec = (TransitionSpec) this.fifthArg;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // thirdArg and fourthArg go through uncast; the other slots are cast to the
                // transition types.
                TransitionKt.AnimatedTransition(transitionState, transitionScope, this.thirdArg, this.fourthArg, animationSpec, composer, ChangedFlags.update(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            default:
                // Reached for screenId 11 and any id without its own case, so those must carry the
                // WebView argument types.
                return WebViewScreenKt.renderWebViewContent((Function1) this.thirdArg, (String) this.firstArg, (String) this.secondArg, (String) this.fourthArg, (WebViewViewModel) this.fifthArg, this.changedFlags, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
