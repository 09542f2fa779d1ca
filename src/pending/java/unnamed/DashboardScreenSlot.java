/*
 * Holds four arguments, a changed-bits int and a selector, and on invoke(composer, changed) calls
 * the composable function that the selector names, passing the stored arguments plus the composer.
 * Every constructor fills the same six fields. Two constructors fix the selector (1 and 8) and the
 * rest take it as a parameter, so the caller must pair the selector with arguments of the types
 * that branch casts to, or invoke throws ClassCastException. Most branches pass changed through
 * unboxed and return the callee's result. Branches 3, 5, 7 and 18 ignore changed, derive flags
 * from changedBits via ChangedFlags.updateChangedFlags, and return Unit.INSTANCE. All fields are
 * final, so one instance can be invoked repeatedly with the same captured arguments.
 */
package unnamed;

import com.daltanor.audio.ui.SpeechRecognitionViewModel;
import com.daltanor.audio.ui.model.AboutUIModel;
import com.daltanor.audio.ui.product.about.AboutScreenKt;
import com.daltanor.audio.ui.product.about.AboutViewModel;
import com.daltanor.audio.ui.product.connected.OnBoardScreenKt;
import com.daltanor.audio.ui.product.connected.OnBoardViewModel;
import com.daltanor.audio.ui.product.csfeedback.product.CSFeedbackProductScreenKt;
import com.daltanor.audio.ui.product.csfeedback.product.CSFeedbackProductViewModel;
import com.daltanor.audio.ui.product.dashboard.DashboardKt;
import com.daltanor.audio.ui.product.dashboard.DashboardViewModel;
import com.daltanor.audio.ui.product.dashboard.layla.LaylaDashboardKt;
import com.daltanor.audio.ui.product.dashboard.layla.LaylaDashboardViewModel;
import com.daltanor.audio.ui.product.dfu.DfuScreenKt;
import com.daltanor.audio.ui.product.dfu.DfuViewModel;
import com.daltanor.audio.ui.product.edit.RenameDeviceScreenKt;
import com.daltanor.audio.ui.product.edit.RenameDeviceViewModel;
import com.daltanor.audio.ui.product.equalizer.EqualizerKt;
import com.daltanor.audio.ui.product.equalizer.EqualizerViewModel;
import com.daltanor.audio.ui.product.landing.known.KnownDeviceListItem;
import com.daltanor.audio.ui.product.landing.known.component.KnownDevicesGridKt;
import com.daltanor.audio.ui.product.layla.components.LaylaDefaultDialogKt;
import com.daltanor.audio.ui.product.layla.components.LaylaPairGuideItem;
import com.daltanor.audio.ui.product.layla.components.LaylaPairGuideKt;
import com.daltanor.audio.ui.product.layla.linkeddevices.LaylaLinkedDevicesScreenKt;
import com.daltanor.audio.ui.product.layla.linkeddevices.LaylaLinkedDevicesViewModel;
import com.daltanor.audio.ui.product.layla.remap.LaylaRemapScreenKt;
import com.daltanor.audio.ui.product.layla.remap.LaylaRemapViewModel;
import com.daltanor.audio.ui.product.layla.supporteddevices.LaylaSupportedDeviceListScreenKt;
import com.daltanor.audio.ui.product.layla.supporteddevices.LaylaSupportedDeviceListViewModel;
import com.daltanor.audio.ui.product.list.ProductListKt;
import com.daltanor.audio.ui.product.list.ProductListViewModel;
import com.daltanor.audio.ui.product.remap.RemapKt;
import com.daltanor.audio.ui.product.remap.RemapViewModel;
import com.daltanor.audio.ui.product.setting.SettingKt;
import com.daltanor.audio.ui.product.setting.SettingViewModel;
import com.daltanor.audio.ui.product.setting.component.AutoStandByDialogKt;
import com.daltanor.audio.ui.product.webview.WebViewScreenKt;
import com.daltanor.audio.ui.product.webview.WebViewViewModel;
import com.daltanor.audio.ui.tester.TesterKt;
import com.daltanor.audio.ui.tester.TesterViewModel;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.utils.AnalyticsHelper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DashboardScreenSlot implements Function2 {
    /**
     * Chooses the branch in invoke; values outside 0 to 24 fall to the final default branch.
     */
    public final int selector;
    public final Object firstArg;
    public final Object secondArg;
    public final Object fourthArg;
    public final Object thirdArg;
    /**
     * Passed as the int argument ahead of the composer in most branches; branches 3, 5, 7 and 18
     * instead feed it through ChangedFlags.updateChangedFlags.
     */
    public final int changedBits;

    /**
     * Fixes selector 1, whose branch passes thirdArg first, then firstArg, secondArg and
     * fourthArg; the parameters arrive here in that same order.
     */
    public DashboardScreenSlot(Modifier2 thirdArg, String firstArg, Integer secondArg, String fourthArg, int changedBits) {
        selector = 1;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.changedBits = changedBits;
    }

    /**
     * Parameter order differs from field order: the first parameter lands in secondArg and the
     * second in firstArg. The caller supplies the selector, which must name a branch whose casts
     * fit these types.
     */
    public DashboardScreenSlot(TextUtils secondArg, Object firstArg, CallbackLambda thirdArg, Function0 fourthArg, int changedBits, int selector) {
        this.selector = selector;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.changedBits = changedBits;
    }

    /**
     * Here changedBits is the second parameter, between firstArg and secondArg. All four stored
     * arguments are untyped, so a wrong selector only surfaces as a ClassCastException in invoke.
     */
    public DashboardScreenSlot(Object firstArg, int changedBits, Object secondArg, Object thirdArg, Object fourthArg, int selector) {
        this.selector = selector;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.changedBits = changedBits;
    }

    /**
     * The second parameter is stored as fourthArg and the fourth as secondArg, so the Modifier2
     * lands in thirdArg and the TextUtils in secondArg.
     */
    public DashboardScreenSlot(Object firstArg, Object fourthArg, Modifier2 thirdArg, TextUtils secondArg, int changedBits, int selector) {
        this.selector = selector;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
        this.changedBits = changedBits;
    }

    // The unused flag only tells this overload apart from the others.
    public DashboardScreenSlot(Object firstArg, Object thirdArg, Object secondArg, Object fourthArg, int changedBits, int selector, boolean marker) {
        // Parameters map first to firstArg, second to thirdArg, third to secondArg and fourth to
        // fourthArg.
        this.selector = selector;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.changedBits = changedBits;
    }

    /**
     * The String lands in fourthArg and the TextUtils in secondArg, which fits branches such as
     * 14, 16 and 17 that read them from those fields.
     */
    public DashboardScreenSlot(Object firstArg, Object thirdArg, String fourthArg, TextUtils secondArg, int changedBits, int selector) {
        this.selector = selector;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.secondArg = secondArg;
        this.changedBits = changedBits;
    }

    /**
     * Fixes selector 8; branch 8 passes the fields back in this constructor's parameter order,
     * with the String before the Modifier2.
     */
    public DashboardScreenSlot(DashboardViewModel firstArg, SpeechRecognitionViewModel secondArg, String fourthArg, Modifier2 thirdArg, int changedBits) {
        selector = 8;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.thirdArg = thirdArg;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        switch (this.selector) {
            // Passes firstArg, secondArg, thirdArg and fourthArg in field order, then changedBits,
            // composer and changed, and returns the callee's result.
            case 0: {
                final AnalyticsHelper helper = (AnalyticsHelper) this.fourthArg;
                return AboutScreenKt.invokeAboutScreen(
                        (AboutViewModel) this.firstArg, 
                        (TextUtils) this.secondArg, 
                        (Modifier2) this.thirdArg, 
                        helper, 
                        this.changedBits, 
                        (Composer) composer, 
                        (int) changed
                );
            }
            // Reads the fields set by the selector-1 constructor, in the order thirdArg, firstArg,
            // secondArg, fourthArg.
            case 1: {
                final Integer num = (Integer) this.secondArg;
                return AboutScreenKt.invokeCopyright(
                        (Modifier2) this.thirdArg, 
                        (String) this.firstArg, 
                        num, 
                        (String) this.fourthArg, 
                        this.changedBits, 
                        (Composer) composer, 
                        (int) changed
                );
            }
            // Argument order is firstArg, thirdArg, secondArg, fourthArg, and secondArg must be a
            // Function1.
            case 2: {
                final AnalyticsHelper helper2 = (AnalyticsHelper) this.fourthArg;
                return AboutScreenKt.invokeContent(
                        (AboutUIModel) this.firstArg, 
                        (Modifier2) this.thirdArg, 
                        (Function1) this.secondArg, 
                        helper2, 
                        this.changedBits, 
                        (Composer) composer, 
                        (int) changed
                );
            }
            // The callee returns nothing, so Unit.INSTANCE is returned. changed is ignored, and
            // the flags come from changedBits with its lowest bit set before updateChangedFlags
            // runs.
            case 3: {
                LazyInterface lazyInterface = (LazyInterface) this.thirdArg;
                AnnotationMetadata annotationMetadata = (AnnotationMetadata) this.fourthArg;
                ActionButtonContent.renderActionButton(
                        (Function0) this.firstArg, 
                        (Combinable) this.secondArg, 
                        lazyInterface, 
                        annotationMetadata, 
                        (Composer) composer, 
                        ChangedFlags.updateChangedFlags(this.changedBits | 1)
                );
                return Unit.INSTANCE;
            }
            // The fields go in order as a String, a List, a String and a Function1.
            case 4: {
                return AutoStandByDialogKt.redrawDialog(
                        (String) this.firstArg, 
                        (List) this.secondArg, 
                        (String) this.thirdArg, 
                        (Function1) this.fourthArg, 
                        this.changedBits, 
                        (Composer) composer, 
                        (int) changed
                );
            }
            // Flag handling and the Unit return match branch 3, with firstArg a ButtonShape and
            // secondArg a MutableState.
            case 5: {
                Combinable combinable = (Combinable) this.thirdArg;
                AnnotationMetadata annotationMetadata2 = (AnnotationMetadata) this.fourthArg;
                SwitchContent.renderSwitch(
                        (ButtonShape) this.firstArg, 
                        (MutableState) this.secondArg, 
                        combinable, 
                        annotationMetadata2, 
                        (Composer) composer, 
                        ChangedFlags.updateChangedFlags(this.changedBits | 1)
                );
                return Unit.INSTANCE;
            }
            // Field order is kept, and fourthArg must be a String.
            case 6: {
                return CSFeedbackProductScreenKt.showProductScreen(
                        (CSFeedbackProductViewModel) this.firstArg, 
                        (TextUtils) this.secondArg, 
                        (Modifier2) this.thirdArg, 
                        (String) this.fourthArg, 
                        this.changedBits, 
                        (Composer) composer, 
                        (int) changed
                );
            }
            // firstArg is itself the callable and receives the other three fields uncast. Here the
            // lowest bit is set on the result of updateChangedFlags, whereas branches 3, 5 and 18
            // set it on changedBits before the call.
            case 7: {
                AnnotationMetadata content = (AnnotationMetadata) this.firstArg;
                int updatedFlags = ChangedFlags.updateChangedFlags(this.changedBits) | 1;
                content.invoke(
                        this.secondArg, 
                        this.thirdArg, 
                        this.fourthArg, 
                        (Composer) composer, 
                        updatedFlags
                );
                return Unit.INSTANCE;
            }
            // Pairs with the selector-8 constructor; fourthArg goes before thirdArg.
            case 8: {
                String str = (String) this.fourthArg;
                return DashboardKt.renderDashboardScreen(
                        (DashboardViewModel) this.firstArg, 
                        (SpeechRecognitionViewModel) this.secondArg, 
                        str, 
                        (Modifier2) this.thirdArg, 
                        this.changedBits, 
                        (Composer) composer, 
                        (int) changed
                );
            }
            // Argument order is firstArg, thirdArg, secondArg, fourthArg.
            case 9: {
                return DfuScreenKt.recomposeDfuScreen(
                        (DfuViewModel) this.firstArg, 
                        (Modifier2) this.thirdArg, 
                        (TextUtils) this.secondArg, 
                        (String) this.fourthArg, 
                        this.changedBits, 
                        (Composer) composer, 
                        (int) changed
                );
            }
            // firstArg is a Function1 and thirdArg the view model; argument order is firstArg,
            // thirdArg, secondArg, fourthArg.
            case 10: {
                return EqualizerKt.recomposeContent(
                        (Function1) this.firstArg, 
                        (EqualizerViewModel) this.thirdArg, 
                        (TextUtils) this.secondArg, 
                        (AnalyticsHelper) this.fourthArg, 
                        this.changedBits, 
                        (Composer) composer, 
                        (int) changed
                );
            }
            // Argument order is firstArg, thirdArg, secondArg, fourthArg, with fourthArg a
            // Function2.
            case 11: {
                Function2 function2 = (Function2) this.fourthArg;
                return KnownDevicesGridKt.knownDeviceGridItemContent(
                        (KnownDeviceListItem) this.firstArg, 
                        (Modifier2) this.thirdArg, 
                        (Function1) this.secondArg, 
                        function2, 
                        this.changedBits, 
                        (Composer) composer, 
                        (int) changed
                );
            }
            // Argument order is firstArg, fourthArg, thirdArg, secondArg.
            case 12: {
                return LaylaDashboardKt.renderScreen(
                        (LaylaDashboardViewModel) this.firstArg, 
                        (String) this.fourthArg, 
                        (Modifier2) this.thirdArg, 
                        (TextUtils) this.secondArg, 
                        this.changedBits, 
                        (Composer) composer, 
                        (int) changed
                );
            }
            // secondArg goes first, then firstArg, thirdArg and fourthArg; the last three are all
            // Function0.
            case 13: {
                Function0 function5 = (Function0) this.thirdArg;
                Function0 function6 = (Function0) this.fourthArg;
                Function0 function7 = (Function0) this.firstArg;
                return LaylaDefaultDialogKt.recomposeUseItNowDialog(
                        (TextUtils) this.secondArg, 
                        function7, 
                        function5, 
                        function6, 
                        this.changedBits, 
                        (Composer) composer, 
                        (int) changed
                );
            }
            // Field order is kept.
            case 14: {
                return LaylaLinkedDevicesScreenKt.invokeLaylaLinkedDevicesScreen(
                        (LaylaLinkedDevicesViewModel) this.firstArg, 
                        (TextUtils) this.secondArg, 
                        (Modifier2) this.thirdArg, 
                        (String) this.fourthArg, 
                        this.changedBits, 
                        (Composer) composer, 
                        (int) changed
                );
            }
            // secondArg goes first, then firstArg, thirdArg and fourthArg.
            case 15: {
                return LaylaPairGuideKt.renderLaylaPairGuideDialog(
                        (TextUtils) this.secondArg, 
                        (LaylaPairGuideItem) this.firstArg, 
                        (Function1) this.thirdArg, 
                        (Function0) this.fourthArg, 
                        this.changedBits, 
                        (Composer) composer, 
                        (int) changed
                );
            }
            // Field order is kept, and fourthArg must be a String.
            case 16: {
                String str2 = (String) this.fourthArg;
                return LaylaRemapScreenKt.renderScreen(
                        (LaylaRemapViewModel) this.firstArg, 
                        (TextUtils) this.secondArg, 
                        (Modifier2) this.thirdArg, 
                        str2, 
                        this.changedBits, 
                        (Composer) composer, 
                        (int) changed
                );
            }
            // This branch has the same layout as branch 16.
            case 17: {
                String str3 = (String) this.fourthArg;
                return LaylaSupportedDeviceListScreenKt.renderScreen(
                        (LaylaSupportedDeviceListViewModel) this.firstArg, 
                        (TextUtils) this.secondArg, 
                        (Modifier2) this.thirdArg, 
                        str3, 
                        this.changedBits, 
                        (Composer) composer, 
                        (int) changed
                );
            }
            // Flag handling and the Unit return match branch 3. firstArg must be a Boolean, and
            // secondArg is passed uncast.
            case 18: {
                Function1 function4 = (Function1) this.fourthArg;
                int updatedFlags2 = ChangedFlags.updateChangedFlags(this.changedBits | 1);
                ChangedFlags.renderBooleanToggle(
                        (Boolean) this.firstArg, 
                        this.secondArg, 
                        (ToggleStyle) this.thirdArg, 
                        function4, 
                        (Composer) composer, 
                        updatedFlags2
                );
                return Unit.INSTANCE;
            }
            // Argument order is firstArg, fourthArg, thirdArg, secondArg, with the view model in
            // fourthArg.
            case 19: {
                Function1 function = (Function1) this.firstArg;
                OnBoardViewModel viewModel = (OnBoardViewModel) this.fourthArg;
                return OnBoardScreenKt.OnBoardContentRecomposed(
                        function, 
                        viewModel,
                        (Modifier2) this.thirdArg, 
                        (TextUtils) this.secondArg, 
                        this.changedBits, 
                        (Composer) composer, 
                        (int) changed
                );
            }
            // Argument order is firstArg, thirdArg, secondArg, fourthArg.
            case 20: {
                String str4 = (String) this.fourthArg;
                return ProductListKt.rerenderProductListScreen(
                        (ProductListViewModel) this.firstArg, 
                        (Modifier2) this.thirdArg, 
                        (TextUtils) this.secondArg, 
                        str4, 
                        this.changedBits, 
                        (Composer) composer, 
                        (int) changed
                );
            }
            // Same order as branch 20, with an AnalyticsHelper in fourthArg.
            case 21: {
                return RemapKt.recomposeRemapScreen(
                        (RemapViewModel) this.firstArg, 
                        (Modifier2) this.thirdArg, 
                        (TextUtils) this.secondArg, 
                        (AnalyticsHelper) this.fourthArg, 
                        this.changedBits, 
                        (Composer) composer, 
                        (int) changed
                );
            }
            // Argument order is firstArg, thirdArg, fourthArg, secondArg, with a Function1 in
            // thirdArg.
            case 22: {
                String str5 = (String) this.fourthArg;
                return RenameDeviceScreenKt.updateContent(
                        (RenameDeviceViewModel) this.firstArg, 
                        (Function1) this.thirdArg, 
                        str5, 
                        (TextUtils) this.secondArg, 
                        this.changedBits, 
                        (Composer) composer, 
                        (int) changed
                );
            }
            // Same order as branch 22, but firstArg is the Function1 and thirdArg the view model.
            case 23: {
                String str6 = (String) this.fourthArg;
                return SettingKt.updateContent(
                        (Function1) this.firstArg, 
                        (SettingViewModel) this.thirdArg, 
                        str6, 
                        (TextUtils) this.secondArg, 
                        this.changedBits, 
                        (Composer) composer, 
                        (int) changed
                );
            }
            // Same layout as branch 19: a Function1 in firstArg and the view model in fourthArg.
            case 24: {
                Function1 function3 = (Function1) this.firstArg;
                TesterViewModel testerViewModel = (TesterViewModel) this.fourthArg;
                return TesterKt.recomposeContent(
                        function3, 
                        testerViewModel,
                        (Modifier2) this.thirdArg, 
                        (TextUtils) this.secondArg, 
                        this.changedBits, 
                        (Composer) composer, 
                        (int) changed
                );
            }
            // Any selector not listed above reaches this branch, including negatives. Field order
            // is kept, and secondArg, thirdArg and fourthArg must each be a String or null.
            default: {
                String str7 = (String) this.fourthArg;
                return WebViewScreenKt.renderWebViewScreen(
                        (WebViewViewModel) this.firstArg, 
                        (String) this.secondArg, 
                        (String) this.thirdArg, 
                        str7, 
                        this.changedBits, 
                        (Composer) composer, 
                        (int) changed
                );
            }
        }
    }
}
