/*
 * Dispatches one of 28 composable bodies, chosen by kind, from a single Kotlin Function2 that
 * receives a composer and a flag word. Each instance holds two captured objects and a changed int.
 * The constructors differ only in which argument lands in first or second, and invoke casts them
 * back to the types its kind expects. Most kinds forward to a screen's recompose function or to a
 * provider; kinds 2, 17 and 19 build a settings slider in place and remember its change callback
 * in the composer.
 */
package unnamed;

import com.daltanor.audio.ui.SpeechRecognitionViewModel;
import com.daltanor.audio.ui.common.error.ErrorScreenKt;
import com.daltanor.audio.ui.common.error.ErrorViewModel;
import com.daltanor.audio.ui.components.ProgressDialogKt;
import com.daltanor.audio.ui.components.SpeechRecognitionCardKt;
import com.daltanor.audio.ui.components.dialog.ThemeDialogKt;
import com.daltanor.audio.ui.components.list.SliderFieldKt;
import com.daltanor.audio.ui.product.about.AboutScreenKt;
import com.daltanor.audio.ui.product.common.feature.AncOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.InputSourceOptionKt;
import com.daltanor.audio.ui.product.common.feature.InputSourceOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.LightingOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.MicSidetoneOptionViewModel;
import com.daltanor.audio.ui.product.dashboard.DashboardFeatureListItem;
import com.daltanor.audio.ui.product.dashboard.DashboardKt;
import com.daltanor.audio.ui.product.fittest.FitTestScreenKt;
import com.daltanor.audio.ui.product.fittest.FitTestViewModel;
import com.daltanor.audio.ui.product.landing.add.AddDeviceScreenKt;
import com.daltanor.audio.ui.product.landing.add.AddDeviceViewModel;
import com.daltanor.audio.ui.product.landing.known.KnownDevicesUiState;
import com.daltanor.audio.ui.product.landing.known.UnsupportedDeviceListItem;
import com.daltanor.audio.ui.product.landing.known.component.KnownDevicesGridKt;
import com.daltanor.audio.ui.product.landing.known.component.KnownDevicesListKt;
import com.daltanor.audio.ui.product.micequalizer.MicEqualizerKt;
import com.daltanor.audio.ui.product.micequalizer.MicEqualizerViewModel;
import com.daltanor.audio.ui.product.tutorial.v2.V2TutorialScreenKt;
import com.daltanor.audio.ui.product.tutorial.v2.V2TutorialUiState;
import com.daltanor.audio.ui.product.tutorial.v2.V2TutorialViewModel;
import com.daltanor.common.core.platform.BaseViewModel;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.utils.AnalyticsHelper;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda2 implements Function2 {
    // Selects which composable body invoke() dispatches to.
    public final int kind;
    /**
     * Each constructor sets this, and the case in invoke decides the cast, so pairing a kind with
     * the wrong arguments fails with ClassCastException at call time.
     */
    public final Object second;
    public final Object first;
    /**
     * Forwarded to the target as an int argument; several kinds also pass it through
     * ChangedFlags.update to form the flag word.
     */
    public final int changed;

    /**
     * Stores the view model in second and the helper in first, matching kind 1 and the default
     * branch, which read them that way round.
     */
    public ScreenContentLambda2(BaseViewModel model, AnalyticsHelper helper, int changed, int kind) {
        this.kind = kind;
        second = model;
        first = helper;
        this.changed = changed;
    }

    public ScreenContentLambda2(Object first, int changed, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.changed = changed;
        this.second = second;
    }

    public ScreenContentLambda2(Object first, Object second, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    public ScreenContentLambda2(ItemProvider provider, int changed, Object second, int flags, int kind) {
        this.kind = kind;
        first = provider;
        this.changed = changed;
        this.second = second;
    }

    /**
     * Fixes kind to 24, the theme dialog, which reads second as its Function1 and first as a
     * String.
     */
    public ScreenContentLambda2(Function1 second, int changed, String first) {
        kind = 24;
        this.second = second;
        this.changed = changed;
        this.first = first;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int kind = this.kind;
        // EMPTY marks a composer slot with nothing remembered yet; the slider cases compare
        // against it.
        EmptySlot empty = ComposerConstants.EMPTY;
        BaseModifier modifier = BaseModifier.INSTANCE;
        boolean defaultChanged = false;
        int changed = this.changed;
        Object first = this.first;
        Object second = this.second;
        switch (kind) {
            case 0:
                // The forwarding kinds pass the flag word as the boxed Integer, without unboxing
                // it.
                return AboutScreenKt.recomposeAboutScreen((AnalyticsHelper) first, (Function1) second, changed,
                        (UiComposer) composerArg, (Integer) flagsArg);
            case 1:
                return AddDeviceScreenKt.AddDeviceScreenRecompose((AddDeviceViewModel) second, (AnalyticsHelper) first,
                        changed, (UiComposer) composerArg, (Integer) flagsArg);
            case 2:
                {
                    AncOptionViewModel model = (AncOptionViewModel) first;
                    // The state is read through getValue() at each use below, rather than once
                    // into a local.
                    ValueState state = (MutableValueState) second;
                    UiComposer composer = (UiComposer) composerArg;
                    int flags = (Integer) flagsArg;
                    // The body is requested unless flags & 3 is exactly 2; flags 0, 1 or 3 request
                    // it.
                    boolean shouldRun = (flags & 3) != 2;
                    int lowBit = 1 & flags;
                    UiComposerImpl impl = (UiComposerImpl) composer;
                    if (impl.shouldExecute(lowBit, shouldRun)) {
                        // Each branch opens its own group key, so the hidden and shown layouts
                        // never share a group; the hidden branch is an empty group.
                        if (!((AncLevelState) state.getValue()).sliderHidden) {
                            impl.startReplaceGroup(1670012951);
                            UiModifier padded = PaddingModifiers.symmetricPadding(modifier, 16.0F, 0.0F, 2);
                            boolean sliderEnabled = ((AncLevelState) state.getValue()).sliderEnabled;
                            String label = StringResources.stringResource(impl, com.daltanor.common.R.string.anc_level);
                            float level = ((AncLevelState) state.getValue()).level;
                            // The text truncates the float toward zero, so a level of 3.7 shows as
                            // 3.
                            String levelText = String.valueOf((int) ((AncLevelState) state.getValue()).level);
                            int steps = ((AncLevelState) state.getValue()).steps;
                            float minLevel = ((AncLevelState) state.getValue()).minLevel;
                            float maxLevel = ((AncLevelState) state.getValue()).maxLevel;
                            // The range is rebuilt from the state's bounds on every pass, so a
                            // changed minimum or maximum applies on the next run.
                            FloatRange range = new FloatRange(minLevel, maxLevel);
                            // The single | makes both change checks run every time; with ||, the
                            // second check would be skipped whenever the model changed.
                            boolean invalid = impl.changedInstance(model) | impl.changedInt(changed);
                            Object callback = impl.rememberedValue();
                            // The callback is rebuilt when the model or changed differs, or when
                            // nothing is remembered yet, and stored back so later passes reuse it.
                            if (invalid || callback == empty) {
                                callback = new OptionSliderLambda(model, changed, 0);
                                impl.updateRememberedValue(callback);
                            }
                            // The last text argument joins the noise-cancellation label, the level
                            // label and the truncated level with no separators.
                            SliderFieldKt.HSliderField(padded, sliderEnabled, label, level, levelText, steps, range,
                                    (Function2) callback,
                                    StringResources.stringResource(impl,
                                            com.daltanor.common.R.string.active_noise_cancellation)
                                    + StringResources.stringResource(impl, com.daltanor.common.R.string.anc_level)
                                    + (int) ((AncLevelState) state.getValue()).level, impl,
                                    6, 0);
                            impl.endGroup(false);
                        } else {
                            impl.startReplaceGroup(1671105608);
                            impl.endGroup(false);
                        }
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ItemGroup group = (ItemGroup) first;
                    List list = (List) second;
                    // The flag word is unboxed only so that a null or non-Integer value throws
                    // before the target runs.
                    UiComposer composer = (UiComposer) composerArg;
                    ((Integer) flagsArg).intValue();
                    // Bit 0 is forced on before ChangedFlags.update, as in kinds 4, 6, 7, 23 and
                    // 25.
                    ItemGroups.composeGroup(group, list, composer, ChangedFlags.update(changed | 1));
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    UiModifier target = (UiModifier) first;
                    Function1 function = (Function1) second;
                    UiComposer composer = (UiComposer) composerArg;
                    ((Integer) flagsArg).getClass();
                    DrawComposables.canvas(target, function, composer, ChangedFlags.update(changed | 1));
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    ComposableBlock block = (ComposableBlock) first;
                    UiComposer composer = (UiComposer) composerArg;
                    ((Integer) flagsArg).getClass();
                    // Here update is applied to changed alone and bit 0 is set on the result, the
                    // reverse order of the neighbouring kinds.
                    block.invokeComposable(second, composer, ChangedFlags.update(changed) | 1);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    ProvidedValueEntry entry = (ProvidedValueEntry) first;
                    Function2 function = (Function2) second;
                    UiComposer composer = (UiComposer) composerArg;
                    ((Integer) flagsArg).intValue();
                    LocalProviders.provide(entry, function, composer, ChangedFlags.update(changed | 1));
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    ProvidedValueEntry[] entries = (ProvidedValueEntry[]) first;
                    Function2 function = (Function2) second;
                    UiComposer composer = (UiComposer) composerArg;
                    ((Integer) flagsArg).getClass();
                    LocalProviders.provideAll(entries, function, composer, ChangedFlags.update(changed | 1));
                    return Unit.INSTANCE;
                }
            case 8:
                // Kinds 8, 13 and 26 pass changed before the second object, matching their
                // targets' parameter order.
                return DashboardKt.recomposeFeatureItem((DashboardFeatureListItem) first, changed, (Function1) second,
                        (UiComposer) composerArg, (Integer) flagsArg);
            case 9:
                return ErrorScreenKt.errorScreenComposable((ErrorViewModel) first, (TextUtils) second, changed,
                        (UiComposer) composerArg, (Integer) flagsArg);
            case 10:
                return FitTestScreenKt.updateFitTestScreen((FitTestViewModel) first, (TextUtils) second, changed,
                        (UiComposer) composerArg, (Integer) flagsArg);
            case 11:
                // Kind 11 reads the state from first and the view model from second, the reverse
                // of kinds 2, 17 and 19.
                return InputSourceOptionKt.renderItemList((ValueState) first, (InputSourceOptionViewModel) second,
                        changed, (UiComposer) composerArg, (Integer) flagsArg);
            case 12:
                return KnownDevicesGridKt.unsupportedDeviceGridItemContent((UnsupportedDeviceListItem) first,
                        (DeviceGridCallbacks) second, changed, (UiComposer) composerArg, (Integer) flagsArg);
            case 13:
                return KnownDevicesListKt.renderHeader((KnownDevicesUiState) first, changed, (Function1) second,
                        (UiComposer) composerArg, (Integer) flagsArg);
            case 14:
                {
                    ListItemProvider provider = (ListItemProvider) first;
                    UiComposer composer = (UiComposer) composerArg;
                    ((Integer) flagsArg).getClass();
                    // changed is passed as the leading int, and the flag word is update(1),
                    // independent of changed.
                    provider.composeListItem(changed, second, composer, ChangedFlags.update(1));
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    ItemProvider provider = (ItemProvider) first;
                    UiComposer composer = (UiComposer) composerArg;
                    int flags = (Integer) flagsArg;
                    boolean shouldRun = (flags & 3) != 2;
                    int lowBit = flags & 1;
                    UiComposerImpl impl = (UiComposerImpl) composer;
                    // Unlike kinds 14, 16 and 20, this kind checks shouldExecute itself and passes
                    // 0 as the flag word.
                    if (impl.shouldExecute(lowBit, shouldRun)) {
                        provider.composeItem(changed, second, impl, 0);
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    GridItemProvider provider = (GridItemProvider) first;
                    UiComposer composer = (UiComposer) composerArg;
                    ((Integer) flagsArg).getClass();
                    provider.composeGridItem(changed, second, composer, ChangedFlags.update(1));
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    LightingOptionViewModel model = (LightingOptionViewModel) first;
                    ValueState state = (MutableValueState) second;
                    UiComposer composer = (UiComposer) composerArg;
                    int flags = (Integer) flagsArg;
                    // defaultChanged is false, so this reduces to the same flags & 3 test as kind
                    // 2.
                    boolean shouldRun = (flags & 3) != 2 ? true : defaultChanged;
                    int lowBit = 1 & flags;
                    UiComposerImpl impl = (UiComposerImpl) composer;
                    if (impl.shouldExecute(lowBit, shouldRun)) {
                        UiModifier padded = PaddingModifiers.symmetricPadding(modifier, 16.0F, 0.0F, 2);
                        // Uppercasing with Locale.ROOT keeps the result independent of the device
                        // locale; getClass below throws on a null label.
                        String label = StringResources.stringResource(impl, com.daltanor.common.R.string.brightness)
                                .toUpperCase(Locale.ROOT);
                        label.getClass();
                        float brightness = ((LightingUiState) state.getValue()).brightness;
                        String brightnessText = String.valueOf((int) ((LightingUiState) state.getValue()).brightness);
                        // Unlike kind 2, the range is fixed at 1 to 5 with 3 steps instead of
                        // being read from the state.
                        FloatRange range = new FloatRange(1.0F, 5.0F);
                        boolean invalid = impl.changedInstance(model) | impl.changedInt(changed);
                        Object callback = impl.rememberedValue();
                        if (invalid || callback == empty) {
                            callback = new OptionSliderLambda(model, changed, 6);
                            impl.updateRememberedValue(callback);
                        }
                        // false is passed where kind 2 passes sliderEnabled, and the description
                        // truncates brightness, so 4.6 shows as 4.
                        SliderFieldKt.HSliderField(padded, false, label, brightness, brightnessText, 3, range,
                                (Function2) callback,
                                StringResources.stringResource(impl, com.daltanor.common.R.string.lighting)
                                + StringResources.stringResource(impl, com.daltanor.common.R.string.brightness)
                                + (int) ((LightingUiState) state.getValue()).brightness, impl,
                                196614, 2);
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 18:
                return MicEqualizerKt.recomposeMicEqualizer((MicEqualizerViewModel) first, (TextUtils) second, changed,
                        (UiComposer) composerArg, (Integer) flagsArg);
            case 19:
                {
                    MicSidetoneOptionViewModel model = (MicSidetoneOptionViewModel) first;
                    ValueState state = (ValueState) second;
                    UiComposer composer = (UiComposer) composerArg;
                    int flags = (Integer) flagsArg;
                    boolean shouldRun = (flags & 3) != 2 ? true : defaultChanged;
                    int lowBit = 1 & flags;
                    UiComposerImpl impl = (UiComposerImpl) composer;
                    if (impl.shouldExecute(lowBit, shouldRun)) {
                        UiModifier padded = PaddingModifiers.symmetricPadding(modifier, 16.0F, 0.0F, 2);
                        String label = StringResources.stringResource(impl,
                                com.daltanor.common.R.string.mic_monitoring_sidetone_all_caps)
                                .toUpperCase(Locale.ROOT);
                        label.getClass();
                        float level = ((SidetoneUiState) state.getValue()).sidetone.level;
                        // levelText comes straight from the state instead of being derived from
                        // level.
                        String levelText = String.valueOf(((SidetoneUiState) state.getValue()).sidetone.levelText);
                        int steps = ((SidetoneUiState) state.getValue()).sidetone.steps;
                        // The steps and range come from the sidetone state instead of being built
                        // here.
                        ValueRange range = ((SidetoneUiState) state.getValue()).sidetone.range;
                        boolean invalid = impl.changedInstance(model) | impl.changedInt(changed);
                        Object callback = impl.rememberedValue();
                        if (invalid || callback == empty) {
                            callback = new OptionSliderLambda(model, changed, 7);
                            impl.updateRememberedValue(callback);
                        }
                        // The description separates its three parts with spaces and appends level
                        // without the int cast that kinds 2 and 17 apply.
                        SliderFieldKt.HSliderField(padded, false, label, level, levelText, steps, range,
                                (Function2) callback,
                                StringResources.stringResource(impl,
                                        com.daltanor.common.R.string.mic_monitoring_sidetone_all_caps) + " "
                                + StringResources.stringResource(impl, com.daltanor.common.R.string.anc_level) + " "
                                + ((SidetoneUiState) state.getValue()).sidetone.level, impl, 6,
                                2);
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    PageProvider provider = (PageProvider) first;
                    UiComposer composer = (UiComposer) composerArg;
                    ((Integer) flagsArg).getClass();
                    // Like kinds 14 and 16, changed leads and the flag word is update(1).
                    provider.composePage(changed, second, composer, ChangedFlags.update(1));
                    return Unit.INSTANCE;
                }
            case 21:
                return ProgressDialogKt.recomposeProgressDialog((Function0) first, (Function2) second, changed,
                        (UiComposer) composerArg, (Integer) flagsArg);
            case 22:
                return SpeechRecognitionCardKt.invokeSpeechRecognitionCard((SpeechRecognitionViewModel) first,
                        (Function0) second, changed, (UiComposer) composerArg,
                        (Integer) flagsArg);
            case 23:
                {
                    TextAppearance appearance = (TextAppearance) first;
                    Function2 function = (Function2) second;
                    UiComposer composer = (UiComposer) composerArg;
                    ((Integer) flagsArg).getClass();
                    TextAppearanceProviders.provide(appearance, function, composer, ChangedFlags.update(changed | 1));
                    return Unit.INSTANCE;
                }
            case 24:
                // The argument order differs from the fields: second goes first as the Function1,
                // and the String in first is passed third.
                return ThemeDialogKt.recomposeThemeDialog((Function1) second, changed, (String) first,
                        (UiComposer) composerArg, (Integer) flagsArg);
            case 25:
                {
                    ContentSlot slot = (ContentSlot) first;
                    UiComposer composer = (UiComposer) composerArg;
                    ((Integer) flagsArg).intValue();
                    slot.render(second, composer, ChangedFlags.update(changed | 1));
                    return Unit.INSTANCE;
                }
            case 26:
                return V2TutorialScreenKt.renderFeature((V2TutorialUiState) first, changed,
                        (V2TutorialViewModel) second, (UiComposer) composerArg, (Integer) flagsArg);
            // Handles kind 27 and any value not listed, reading second as the view model and first
            // as the helper, the layout the first constructor produces.
            default:
                return V2TutorialScreenKt.recomposeV2TutorialScreen((V2TutorialViewModel) second,
                        (AnalyticsHelper) first, changed, (UiComposer) composerArg, (Integer) flagsArg);
        }
    }
}
