/*
 * Bundles up to three captured values with an integer kind so that one Function2 type can stand
 * for many different composable callbacks. The constructors only store the captures. invoke then
 * switches on kind and casts first, second and third to the types that branch needs. It either
 * delegates to a screen function or builds a layout node inline. Most branches treat input as the
 * Composer and extra as the Integer changed flags, while kinds 18 and 25 take a Float as input.
 * Every branch that does not delegate returns Unit.INSTANCE.
 */
package unnamed;

import androidx.compose.ui.tooling.PreviewActivity;

import com.daltanor.audio.ui.components.MainScaffoldKt;
import com.daltanor.audio.ui.components.SpeechRecognitionCardKt;
import com.daltanor.audio.ui.components.list.ItemKt;
import com.daltanor.audio.ui.components.list.ItemWidget;
import com.daltanor.audio.ui.product.connected.OnBoardScreenKt;
import com.daltanor.audio.ui.product.csfeedback.CSFeedbackListScreenKt;
import com.daltanor.audio.ui.product.csfeedback.CSFeedbackListViewModel;
import com.daltanor.audio.ui.product.csfeedback.form.CSFeedbackFormScreenKt;
import com.daltanor.audio.ui.product.csfeedback.form.CSFeedbackFormViewModel;
import com.daltanor.audio.ui.product.csfeedback.product.CSFeedbackProductScreenKt;
import com.daltanor.audio.ui.product.csfeedback.product.CSFeedbackProductViewModel;
import com.daltanor.audio.ui.product.edit.RenameDeviceScreenKt;
import com.daltanor.audio.ui.product.edit.RenameDeviceUIState;
import com.daltanor.audio.ui.product.info.InfoScreenKt;
import com.daltanor.audio.ui.product.info.InfoUIState;
import com.daltanor.audio.ui.product.info.InfoViewModel;
import com.daltanor.audio.ui.product.landing.known.KnownDevicesScreenKt;
import com.daltanor.audio.ui.product.landing.known.KnownDevicesUiState;
import com.daltanor.audio.ui.product.landing.known.KnownDevicesViewModel;
import com.daltanor.audio.ui.product.landing.known.component.KnownDevicesListKt;
import com.daltanor.audio.ui.product.layla.components.LaylaOptionVListKt;
import com.daltanor.audio.ui.product.layla.linkeddevices.LaylaLinkedDevicesScreenKt;
import com.daltanor.audio.ui.product.layla.linkeddevices.LaylaLinkedDevicesViewModel;
import com.daltanor.audio.ui.product.pair.PairScreenKt;
import com.daltanor.audio.ui.product.pair.PairViewModel;
import com.daltanor.audio.ui.product.scan.scan.ScanScreenKt;
import com.daltanor.audio.ui.product.scan.scan.ScanUiState;
import com.daltanor.audio.ui.product.scan.scan.ScanViewModel;
import com.daltanor.audio.ui.product.setting.SettingKt;
import com.daltanor.common.utils.TextUtils;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// One Function2 shared by several lambdas; kind selects which body runs.
public final class ComposeContentLambda implements Function2 {
    /**
     * Chooses the branch of invoke. Values 0 through 27 each have their own case, and any other
     * value, negative included, runs the default mic-icon branch. Being final, it cannot change
     * after construction.
     */
    public final int kind;
    /**
     * First captured value, whose real type depends on kind: for example a Modifier for kinds 1,
     * 7, 14 and 16, but a String for kinds 2, 5 and 21.
     */
    public final Object first;
    /**
     * Second captured value; for kinds 15, 22 and 27, for example, it holds a Function1 callback.
     */
    public final Object second;
    /**
     * Third captured value, often the content lambda or State that the branch reads. The casts
     * happen only in invoke, so a wrong type for the given kind fails with ClassCastException when
     * invoke runs, not here.
     */
    public final Object third;

    /**
     * Stores the captures in the order given; what invoke does with them depends entirely on kind
     * matching the types passed here.
     */
    public ComposeContentLambda(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Takes the third capture before a Function1 stored as second. Kinds 15 and 27 likewise pass
     * first, third and then second to their screen functions, so for them second must hold the
     * callback.
     */
    public ComposeContentLambda(Object first, Object third, Function1 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    /**
     * The leading int is not stored; only kind and the three captures are kept, with third typed
     * as CapturedArgument at the call site.
     */
    public ComposeContentLambda(int ignored, int kind, CapturedArgument third, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Returns whatever the delegated screen function returns, or Unit.INSTANCE for the branches
     * that do their work inline.
     */
    @Override
    public final Object invoke(Object input, Object extra) {
        // rememberedValue yields this sentinel for a slot that was never written. Comparing
        // against it creates each remembered object only on the first composition and reuses it
        // afterwards.
        EmptyValue empty = ComposerCompanion.EMPTY;
        switch (this.kind) {
            case 0: {
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.first;
                Function1 onEvent = (Function1) this.second;
                Function0 onDispose = (Function0) this.third;
                Composer composer = (Composer) input;
                // Passes a fixed value from ChangedFlags.update instead of extra, so the effect
                // gets the same flags whatever the caller reported.
                InteropUtilsKt.AccessibilityEffect(lifecycleOwner, onEvent, onDispose, composer, ChangedFlags.update(1));
                return Unit.INSTANCE;
            }
            case 1: {
                Modifier modifier = (Modifier) this.first;
                MutableState sizeState = (MutableState) this.second;
                ComposableLambda content = (ComposableLambda) this.third;
                int changed = (Integer) extra;
                // Low two bits of changed equal to 2 mean nothing changed, so shouldRender is
                // false for changed 2 or 6. Changed 3 gives true with forceFlag 1, and changed 0
                // gives true with forceFlag 0.
                boolean shouldRender = (changed & 3) != 2;
                int forceFlag = changed & 1;
                ComposerImpl composer = (ComposerImpl) (Composer) input;
                // When shouldExecute declines, skipToGroupEnd keeps this group's earlier output
                // instead of emitting the box again.
                if (composer.shouldExecute(forceFlag, shouldRender)) {
                    // Remembering the listener reuses the same ProductLambda around sizeState
                    // across recompositions; otherwise every pass would hand withListener a new
                    // instance.
                    Object listener = composer.rememberedValue();
                    if (listener == empty) {
                        listener = new ProductLambda(sizeState, 0);
                        composer.updateRememberedValue(listener);
                    }
                    Modifier listenedModifier = ModifierHelper.withListener(modifier, (Function1) listener);
                    MeasurePolicy measurePolicy = BoxMeasure.measurePolicy(Alignment.BOX_CONTENT, true);
                    // Long.hashCode folds the 64-bit compound key into an int as the XOR of its
                    // high and low halves; for 0x100000002 that gives 2 XOR 1 = 3.
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    ComposerContentSlot localMap = composer.currentLocalMap();
                    Modifier materialized = ComposeLocals.materialize(composer, listenedModifier);
                    ComposeNodeCompanion.INSTANCE.getClass();
                    ComposeNodeFactory composeNodeFactory = Defaults3.DEFAULT_MODE;
                    // A node is created only while the composer is inserting new content. On
                    // recomposition useNode reuses the existing node, and the setters below update
                    // it in either case.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(composeNodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // These updates run after the node is created or reused, in this order:
                    // measure policy, local map, key hash, the update step, then the materialized
                    // modifier.
                    ComposeUpdater.set(composer, measurePolicy, Defaults3.DEFAULT_SPEC_SLOW);
                    ComposeUpdater.set(composer, localMap, Defaults3.DEFAULT_SPEC_FAST);
                    ComposeUpdater.setKeyHash(composer, keyHash, Defaults3.DEFAULT_SPEC_ZERO);
                    ComposeUpdater.update(composer, Defaults3.DEFAULT_ALIGNMENT);
                    ComposeUpdater.set(composer, materialized, Defaults3.DEFAULT_SPEC);
                    NodeContent.emit(0, content, composer, true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2:
                // From here the screen functions receive extra as their changed flags and the
                // captures mostly in field order, and their return value becomes the result of
                // invoke.
                return CSFeedbackFormScreenKt.formContent((String) this.first, (CSFeedbackFormViewModel) this.second, (State) this.third, (Composer) input, (Integer) extra);
            case 3:
                return CSFeedbackFormScreenKt.formScreenContent((Modifier2) this.first, (CSFeedbackFormViewModel) this.second, (State) this.third, (Composer) input, (Integer) extra);
            case 4:
                return CSFeedbackListScreenKt.renderScreenBody((CSFeedbackListViewModel) this.first, (State) this.second, (Modifier2) this.third, (Composer) input, (Integer) extra);
            case 5:
                return CSFeedbackProductScreenKt.productContent((String) this.first, (CSFeedbackProductViewModel) this.second, (State) this.third, (Composer) input, (Integer) extra);
            case 6:
                return CSFeedbackProductScreenKt.productScreenContent((Modifier2) this.first, (CSFeedbackProductViewModel) this.second, (State) this.third, (Composer) input, (Integer) extra);
            case 7: {
                Modifier modifier = (Modifier) this.first;
                ProduceStateScope produceStateScope = (ProduceStateScope) this.second;
                ComposableLambda content = (ComposableLambda) this.third;
                Composer composer = (Composer) input;
                // Kinds 7, 14 and 17 likewise ignore extra and pass fixed values from
                // ChangedFlags.update.
                CollectIn.render(modifier, produceStateScope, content, composer, ChangedFlags.update(385));
                return Unit.INSTANCE;
            }
            case 8:
                return InfoScreenKt.InfoScreenContent((InfoUIState) this.first, (InfoViewModel) this.second, (Modifier2) this.third, (Composer) input, (Integer) extra);
            case 9:
                return ItemKt.itemContent((Modifier) this.first, (ItemWidget) this.second, (Modifier2) this.third, (Composer) input, (Integer) extra);
            case 10:
                return KnownDevicesListKt.listContent((KnownDevicesUiState) this.first, (Function1) this.second, (Modifier2) this.third, (Composer) input, (Integer) extra);
            case 11:
                return KnownDevicesScreenKt.renderDialogsAndList((KnownDevicesUiState) this.first, (KnownDevicesViewModel) this.second, (Modifier2) this.third, (Composer) input, (Integer) extra);
            case 12:
                return LaylaLinkedDevicesScreenKt.renderScreenContent((TextUtils) this.first, (LaylaLinkedDevicesViewModel) this.second, (State) this.third, (Composer) input, (Integer) extra);
            case 13:
                return LaylaOptionVListKt.optionContent((Modifier2) this.first, (String) this.second, (String) this.third, (Composer) input, (Integer) extra);
            case 14: {
                Modifier modifier = (Modifier) this.first;
                ComposableLambda content = (ComposableLambda) this.second;
                Function3 function3 = (Function3) this.third;
                Composer composer = (Composer) input;
                LoadingIndicator.render(modifier, content, function3, composer, ChangedFlags.update(433));
                return Unit.INSTANCE;
            }
            case 15:
                // Passes third before second, so this kind needs second to be the Function1 and
                // third the NavigationItems.
                return MainScaffoldKt.mainScaffoldContent((SnackbarHostState) this.first, (NavigationItems) this.third, (Function1) this.second, (Composer) input, (Integer) extra);
            case 16: {
                Modifier modifier = (Modifier) this.first;
                LayoutBlock layoutBlock = (LayoutBlock) this.second;
                ComposableLambda content = (ComposableLambda) this.third;
                int changed = (Integer) extra;
                boolean shouldRender = (changed & 3) != 2;
                int forceFlag = changed & 1;
                ComposerImpl composer = (ComposerImpl) (Composer) input;
                if (composer.shouldExecute(forceFlag, shouldRender)) {
                    // The chain applies defaultMinSize with 0.0F and Dimens.MIN_SIZE, then an
                    // IntrinsicSize.Max constraint, then layoutBlock, each wrapping the previous
                    // result.
                    Modifier columnModifier = LayoutModifiers.withBlock(ValueProvider.withIntrinsicSize(SizeModifiers.defaultMinSize(modifier, 0.0F, Dimens.MIN_SIZE, 1), IntrinsicSize.Max), layoutBlock);
                    ColumnPolicy columnPolicy = ColumnPolicies.measurePolicy(Arrangement.DEFAULT_VERTICAL, Alignment.COLUMN_HORIZONTAL, composer, 0);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    ComposerContentSlot localMap = composer.currentLocalMap();
                    Modifier materialized = ComposeLocals.materialize(composer, columnModifier);
                    ComposeNodeCompanion.INSTANCE.getClass();
                    ComposeNodeFactory composeNodeFactory = Defaults3.DEFAULT_MODE;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(composeNodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeUpdater.set(composer, columnPolicy, Defaults3.DEFAULT_SPEC_SLOW);
                    ComposeUpdater.set(composer, localMap, Defaults3.DEFAULT_SPEC_FAST);
                    ComposeUpdater.setKeyHash(composer, keyHash, Defaults3.DEFAULT_SPEC_ZERO);
                    ComposeUpdater.update(composer, Defaults3.DEFAULT_ALIGNMENT);
                    ComposeUpdater.set(composer, materialized, Defaults3.DEFAULT_SPEC);
                    Integer changedFlags = 6;
                    // Unlike kinds 1 and 26, content is invoked directly with
                    // Placeholders.INSTANCE as its first argument. The explicit endNode(true)
                    // below then closes the node opened by startReusableNode.
                    content.invoke(Placeholders.INSTANCE, composer, changedFlags);
                    composer.endNode(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 17: {
                ComposeUiOutColors colors = (ComposeUiOutColors) this.first;
                SerializerContext serializerContext = (SerializerContext) this.second;
                ComposableLambda content = (ComposableLambda) this.third;
                Composer composer = (Composer) input;
                ObserverRegistry.render(colors, serializerContext, content, composer, ChangedFlags.update(385));
                return Unit.INSTANCE;
            }
            case 18: {
                CoroutineScope coroutineScope = (CoroutineScope) this.first;
                SettingsHolder settingsHolder = (SettingsHolder) this.second;
                ComposeUiOutColors colors = (ComposeUiOutColors) this.third;
                float progress = (Float) input;
                // Input here is a Float progress rather than a Composer. Progress, settingsHolder
                // and colors go into a ProgressCollector handed to WithContextHelper.launch on
                // coroutineScope, so invoke does not wait for that work to finish.
                WithContextHelper.launch(coroutineScope, null, null, new ProgressCollector(progress, settingsHolder, colors, null), 3);
                return Unit.INSTANCE;
            }
            case 19:
                return OnBoardScreenKt.onBoardProgressContent((State) this.first, (Modifier2) this.second, (TextUtils) this.third, (Composer) input, (Integer) extra);
            case 20:
                return PairScreenKt.bottomButtonsContent((TextUtils) this.first, (PairViewModel) this.second, (State) this.third, (Composer) input, (Integer) extra);
            case 21: {
                String className = (String) this.first;
                String methodName = (String) this.second;
                Object[] previewArgs = (Object[]) this.third;
                int changed = (Integer) extra;
                int previewValue = PreviewActivity.b;
                boolean shouldRender = (changed & 3) != 2;
                int forceFlag = changed & 1;
                ComposerImpl composer = (ComposerImpl) (Composer) input;
                if (composer.shouldExecute(forceFlag, shouldRender)) {
                    // A full-length copy passes every argument that previewArgs holds.
                    ComposableInvoker.invokeComposable(className, methodName, composer, Arrays.copyOf(previewArgs, previewArgs.length));
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 22:
                return RenameDeviceScreenKt.renderActionsSection((RenameDeviceUIState) this.first, (Function1) this.second, (MutableState) this.third, (Composer) input, (Integer) extra);
            case 23:
                return ScanScreenKt.actionButtonsContent((ScanUiState) this.first, (TextUtils) this.second, (ScanViewModel) this.third, (Composer) input, (Integer) extra);
            case 24:
                return ScanScreenKt.renderContent((ScanUiState) this.first, (Modifier2) this.second, (TextUtils) this.third, (Composer) input, (Integer) extra);
            case 25: {
                DragState dragState = (DragState) this.first;
                Converter converter = (Converter) this.second;
                DragSource dragSource = (DragSource) this.third;
                float target = (Float) input;
                // Moves dragState.offset toward target by scrolling. The remaining distance,
                // target minus offset, becomes an offset delta and is applied through
                // spec.performScroll, and only the amount converted back from its result is added.
                // For offset 10 and target 25 with no reversal, the delta is 15. If the scroll
                // reports 15, the offset ends at 25; if it reports 5, it ends at 15.
                long delta = converter.toOffset(converter.reverseIfNeeded(target - dragState.offset));
                Converter spec = dragSource.spec;
                float consumed = converter.reverseIfNeeded(converter.toFloat(spec.performScroll(spec.scope, delta, 1)));
                dragState.offset += consumed;
                return Unit.INSTANCE;
            }
            case 26: {
                Function2 function2 = (Function2) this.first;
                ComposableLambda composableLambda = (ComposableLambda) this.second;
                AnimationSpec animationSpec = (AnimationSpec) this.third;
                int changed = (Integer) extra;
                boolean shouldRender = (changed & 3) != 2;
                int forceFlag = changed & 1;
                ComposerImpl composer = (ComposerImpl) (Composer) input;
                if (composer.shouldExecute(forceFlag, shouldRender)) {
                    // The three rememberedValue reads run in a fixed order (scope, then binding,
                    // then policy) because remembered slots are matched by position. Reordering
                    // them or making one conditional would hand a branch the wrong object.
                    Object scopeValue = composer.rememberedValue();
                    if (scopeValue == empty) {
                        scopeValue = EffectHelper.createScope(composer);
                        composer.updateRememberedValue(scopeValue);
                    }
                    CoroutineScope coroutineScope = (CoroutineScope) scopeValue;
                    Object bindingValue = composer.rememberedValue();
                    if (bindingValue == empty) {
                        // The binding keeps the coroutineScope and animationSpec seen on first
                        // composition; because the slot is filled only once, a later animationSpec
                        // does not reach it.
                        bindingValue = new StateBinding(coroutineScope, animationSpec);
                        composer.updateRememberedValue(bindingValue);
                    }
                    StateBinding stateBinding = (StateBinding) bindingValue;
                    Modifier modifier = ValueProvider.intrinsicSize(IntrinsicSize.Min);
                    // function2 and composableLambda are wrapped in a ListWrapper and one
                    // ComposableLambda, so both go into the single node emitted below, with
                    // function2 first in the list.
                    List contents = ListBuilders.listOf(new Function2[]{function2, composableLambda});
                    ListWrapper listWrapper = new ListWrapper(contents, 1);
                    ComposableLambda combined = new ComposableLambda(1271844412, true, listWrapper);
                    Object policyValue = composer.rememberedValue();
                    if (policyValue == empty) {
                        // The measure policy is remembered in its own slot, so the same
                        // MeasurePolicyImpl keeps reading the StateBinding created above.
                        policyValue = new MeasurePolicyImpl(stateBinding);
                        composer.updateRememberedValue(policyValue);
                    }
                    MeasurePolicy measurePolicy = (MeasurePolicy) policyValue;
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    ComposerContentSlot localMap = composer.currentLocalMap();
                    Modifier materialized = ComposeLocals.materialize(composer, modifier);
                    ComposeNodeCompanion.INSTANCE.getClass();
                    ComposeNodeFactory composeNodeFactory = Defaults3.DEFAULT_MODE;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(composeNodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeUpdater.set(composer, measurePolicy, Defaults3.DEFAULT_SPEC_SLOW);
                    ComposeUpdater.set(composer, localMap, Defaults3.DEFAULT_SPEC_FAST);
                    ComposeUpdater.setKeyHash(composer, keyHash, Defaults3.DEFAULT_SPEC_ZERO);
                    ComposeUpdater.update(composer, Defaults3.DEFAULT_ALIGNMENT);
                    ComposeUpdater.set(composer, materialized, Defaults3.DEFAULT_SPEC);
                    NodeContent.emit(0, combined, composer, true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 27:
                return SettingKt.settingsDialogsContent((TextUtils) this.first, (State) this.third, (Function1) this.second, (Composer) input, (Integer) extra);
            // Any kind without its own case, such as 28 or -1, reaches this branch.
            default:
                return SpeechRecognitionCardKt.invokeMicIcon((MutableState) this.first, (State) this.second, (MutableState) this.third, (Composer) input, (Integer) extra);
        }
    }
}
