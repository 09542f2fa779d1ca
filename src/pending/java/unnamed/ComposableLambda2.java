/*
 * Packs many small Compose callbacks into one Function2 class. The variant chosen at construction
 * selects a branch in invoke, and receiver and argument carry the two captured values, which that
 * branch casts to its own types. Most branches take a Composer and boxed changed flags and either
 * delegate to a screen-level recompose function or emit UI directly, using the composer's
 * remembered-value slots. Case 6 instead fills a text-selection menu from a MenuBuilder and a
 * Context. A variant paired with values of the wrong types fails only when invoke runs, with
 * ClassCastException.
 */
package unnamed;

import android.app.RemoteAction;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.textclassifier.TextClassification;

import com.daltanor.audio.ui.SpeechRecognitionViewModel;
import com.daltanor.audio.ui.components.SpeechRecognitionCardKt;
import com.daltanor.audio.ui.components.dialog.ThemeDialogKt;
import com.daltanor.audio.ui.components.list.ItemWidget;
import com.daltanor.audio.ui.product.common.equalizer.V2EqCustomiseOptionKt;
import com.daltanor.audio.ui.product.equalizer.v2.screen.V2EqEditScreenKt;
import com.daltanor.audio.ui.product.equalizer.v2.screen.V2EqMainScreenKt;
import com.daltanor.audio.ui.product.equalizer.v2.screen.V2EqReorderScreenKt;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqEditViewModel;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqMainViewModel;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqReorderViewModel;
import com.daltanor.audio.ui.product.micequalizer.v2.V2MicEqScreenKt;
import com.daltanor.audio.ui.product.micequalizer.v2.V2MicEqViewModel;
import com.daltanor.audio.ui.product.tutorial.TutorialScreenKt;
import com.daltanor.audio.ui.product.tutorial.TutorialViewModel;
import com.daltanor.audio.ui.product.voiceprompt.VoicePromptScreenKt;
import com.daltanor.audio.ui.product.voiceprompt.VoicePromptViewModel;
import com.daltanor.audio.ui.theme.FixedAccentColors;
import com.daltanor.audio.ui.theme.ThemeKt;
import com.daltanor.stt.ui.state.SpeechRecognitionUiState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableLambda2 implements Function2 {
    /**
     * Selects the switch branch in invoke; values not matched by a case fall to the default
     * branch.
     */
    public final int variant;
    public final Object receiver;
    public final Object argument;

    /**
     * The changed parameter is accepted but not stored; only variant, receiver and argument affect
     * invoke.
     */
    public ComposableLambda2(Object receiver, Object argument, int changed, int variant) {
        this.variant = variant;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * The caller must pair the variant with a receiver and argument of the types that branch casts
     * them to.
     */
    public ComposableLambda2(int variant, Object receiver, Object argument) {
        this.variant = variant;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Fixes variant 8, storing the text as argument and the callback as receiver, which is the
     * order case 8 reads them back in.
     */
    public ComposableLambda2(String text, Function1 function1) {
        this.variant = 8;
        this.argument = text;
        this.receiver = function1;
    }

    /**
     * The meaning of first and second depends on the branch: usually a Composer and boxed changed
     * flags, but a MenuBuilder and Context in case 6 and an Integer and ItemWidget in case 12. A
     * null second throws NullPointerException wherever it is unboxed to an int.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        int variant = this.variant;
        // This marker is what rememberedValue returns for a slot that holds nothing yet; it is
        // compared by identity to decide whether to create and store a value.
        SlotMarker empty = SlotMarkers.EMPTY;
        // Serves both as the 0 in the execute expressions and as the action loop counter in case
        // 6; no branch changes it before reading it, so both start at 0.
        int index = 0;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (variant) {
            case 0: {
                ClickTarget clickTarget = (ClickTarget) receiver;
                String str = (String) argument;
                Composer composer = (Composer) first;
                int intValue = (Integer) second;
                // Execution is allowed unless the two low flag bits are exactly 2, and the lowest
                // bit is passed separately. For example, second = 2 gives execute false and
                // skipFlag 0, while second = 3 gives execute true and skipFlag 1. When
                // shouldExecute returns false, the group is skipped with skipToGroupEnd.
                int execute = (intValue & 3) != 2 ? 1 : index;
                int skipFlag = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(skipFlag, execute != 0)) {
                    boolean changed = composerImpl.changed(clickTarget);
                    Object remembered = composerImpl.rememberedValue();
                    // The click lambda is rebuilt whenever clickTarget has changed or nothing was
                    // remembered yet, so a new target never keeps the old handler. Otherwise the
                    // stored instance is reused across recompositions.
                    if (changed || remembered == empty) {
                        remembered = new ClickLambda(clickTarget, 4);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    // Only the click handler and a remembered composable label that renders str
                    // are supplied; the remaining parameters are passed as null or false.
                    TextButtons.textButton((Function0) remembered, null, false, null, null,
                            ComposableLambdaKt.rememberLambda(1306131274, new LabelLambda(str, 9), composerImpl),
                            composerImpl, 1572864, 62);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1:
                // The delegating branches pass the captured pair, the composer and the boxed flags
                // straight to one screen-level function and return its result.
                return SpeechRecognitionCardKt.recomposeCardFromState((SpeechRecognitionUiState) receiver,
                        (Function1) argument, (Composer) first, (Integer) second);
            case 2:
                return SpeechRecognitionCardKt.recomposeCardFromViewModel((SpeechRecognitionViewModel) receiver,
                        (State) argument, (Composer) first, (Integer) second);
            case 3: {
                Function3 function3 = (Function3) receiver;
                LazyHolder lazyHolder = (LazyHolder) argument;
                Composer composer = (Composer) first;
                int intValue = (Integer) second;
                // Same execute and skip test as case 0. When it passes, the captured content is
                // called with the lazy holder, this composer and 6.
                int execute = (intValue & 3) != 2 ? 1 : index;
                int skipFlag = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(skipFlag, execute != 0)) {
                    function3.invoke(lazyHolder, composerImpl, 6);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                DrawableRenderer renderer = (DrawableRenderer) receiver;
                Drawable drawable = (Drawable) argument;
                Composer composer = (Composer) first;
                // second is ignored here; the flags handed on come from updateChangedFlags(49)
                // rather than from the caller.
                renderer.render(drawable, composer, AnyModelSerializers.updateChangedFlags(49));
                return Unit.INSTANCE;
            }
            case 5: {
                Function3 function3 = (Function3) receiver;
                ContentScope contentScope = (ContentScope) argument;
                Composer composer = (Composer) first;
                int intValue = (Integer) second;
                // Same test as case 3, with the content scope as the content's first argument.
                int execute = (intValue & 3) != 2 ? 1 : index;
                int skipFlag = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(skipFlag, execute != 0)) {
                    function3.invoke(contentScope, composerImpl, 6);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                TextSelectionController controller = (TextSelectionController) receiver;
                CoroutineScope coroutineScope = (CoroutineScope) argument;
                MenuBuilder menuBuilder = (MenuBuilder) first;
                Context context = (Context) second;
                // The editable flag and the current text are read before the menu is built. A null
                // current text leaves text null, which later limits the menu to the default items.
                boolean editable = controller.isEditable();
                AnnotatedText currentText = controller.currentText();
                TextClassification classification = null;
                String text;
                if (currentText != null) {
                    text = currentText.text;
                } else {
                    text = null;
                }
                PackedRange selection = controller.selection;
                PackedRange range;
                if (selection != null) {
                    // The selection packs its start in the high 32 bits and its end in the low 32
                    // bits; each is mapped through offsetMapping and repacked. For packed = (3 <<
                    // 32) | 7, map(3) and map(7) are repacked into the range used below.
                    long packed = selection.packed;
                    OffsetMapper offsetMapping = controller.offsetMapping;
                    long mapped = PackedRanges.pack(offsetMapping.map((int) (packed >> 32)),
                            offsetMapping.map((int) (packed & 0xffffffffL)));
                    range = new PackedRange(mapped);
                } else {
                    range = null;
                }
                ClassifierState classifierState = controller.classifierState;
                // Adds the default menu entries; each path below calls it exactly once.
                MenuItemsLambda addItems = new MenuItemsLambda(controller, coroutineScope, context, 7);
                CodecEntry defaultCodec = Codecs.DEFAULT;
                // Classification is attempted only when the text, the mapped range and the
                // classifier state all exist.
                if (text != null && range != null && classifierState != null) {
                    long rangeValue = range.packed;
                    Object anchor = classifierState.anchor;
                    PendingFlag pending = classifierState.pending;
                    // A cached classification is only used when it matches the current text and range.
                    if (pending.isPending()) {
                        // The cached result is read only while the flag reports pending. The flag
                        // is then set to null whether or not the result matched.
                        ClassificationResult result = (ClassificationResult) classifierState.result.getValue();
                        classification = result != null && PackedRange.same(rangeValue, result.range)
                                && Equality.areEqual(text, result.text) ? result.classification : null;
                        pending.set(null);
                    }
                    if (classification == null) {
                        addItems.invoke(menuBuilder);
                    } else {
                        // A lead item goes before the defaults. It is the first action (index 0)
                        // when actions exist. Otherwise it is index -1 for the classification's
                        // own icon or label, added only if it also has an intent or a click
                        // listener. A classification meeting neither condition adds no lead item.
                        if (!classification.getActions().isEmpty()) {
                            menuBuilder.items.add(new ClassificationMenuItem(anchor, classification, 0));
                        } else if ((classification.getIcon() != null || !TextUtils.isEmpty(classification.getLabel()))
                                && (classification.getIntent() != null || classification.getOnClickListener() != null)) {
                            menuBuilder.items.add(new ClassificationMenuItem(anchor, classification, -1));
                        }
                        addItems.invoke(menuBuilder);
                        List<RemoteAction> actions = classification.getActions();
                        int size = actions.size();
                        // The remaining actions follow the defaults, skipping index 0 because it
                        // was already added as the lead item. With three actions, indices 1 and 2
                        // are added here.
                        for (; index < size; index++) {
                            RemoteAction remoteAction = actions.get(index);
                            if (index > 0) {
                                menuBuilder.items.add(new ClassificationMenuItem(anchor, classification, index));
                            }
                        }
                    }
                    // Text-based items are added last, using the mapped range.
                    Alignment3.addTextItems(menuBuilder, context, editable, text, range.packed);
                } else {
                    addItems.invoke(menuBuilder);
                    // Without classifier state, text items are still added when text and range
                    // exist; with no text or no selection, only the default items remain.
                    if (text != null && range != null) {
                        Alignment3.addTextItems(menuBuilder, context, editable, text, range.packed);
                    }
                }
                return Unit.INSTANCE;
            }
            case 7: {
                ToolbarState toolbarState = (ToolbarState) receiver;
                Config config = (Config) argument;
                Composer composer = (Composer) first;
                // As in case 4, second is ignored and the flags come from updateChangedFlags(49).
                Toolbars.show(toolbarState, config, composer, AnyModelSerializers.updateChangedFlags(49));
                return Unit.INSTANCE;
            }
            case 8:
                return ThemeDialogKt.recomposeDialogOption((String) argument, (Function1) receiver, (Composer) first,
                        (Integer) second);
            case 9:
                return ThemeKt.recomposeTheme((FixedAccentColors) receiver, (Function2) argument, (Composer) first,
                        (Integer) second);
            case 10: {
                MutableValueState valueState = (MutableValueState) receiver;
                Function2 function2 = (Function2) argument;
                Composer composer = (Composer) first;
                int intValue = (Integer) second;
                // Same low-bit test as case 0, kept as a boolean.
                boolean execute = (intValue & 3) != 2;
                int skipFlag = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(skipFlag, execute)) {
                    Object remembered = composerImpl.rememberedValue();
                    // Unlike case 0, the callback is created only when the slot is empty and not
                    // when valueState changes, so the first valueState captured stays in use for
                    // this slot.
                    if (remembered == empty) {
                        remembered = new ProductLambda(valueState, 18);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function1 function1 = (Function1) remembered;
                    // The remembered callback is attached to an otherwise empty modifier, and the
                    // node is measured with a box policy aligned to start.
                    Modifier modifier = ModifierCallbacks.withCallback(ModifierCompanion.NONE, function1);
                    MeasurePolicy measurePolicy = BoxMeasure.policyFor(Alignment.start, false);
                    // The composer's long compound key hash is folded to an int, which is stored
                    // on the node below.
                    int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
                    ComposerContentSlot contentSlot = composerImpl.currentLocals();
                    Modifier resolvedModifier = ComposeLocals.resolveModifier(composerImpl, modifier);
                    ComposeNodeFactory factory = Defaults3.DEFAULT_MODE;
                    // A node must be started before it is created or reused: a new one is created
                    // while inserting, otherwise the existing node is reused. The setters then run
                    // in order: measure policy, locals, hash, the alignment step, then the
                    // resolved modifier.
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeUpdater.set(composerImpl, measurePolicy, Defaults3.DEFAULT_SPEC_SLOW);
                    ComposeUpdater.set(composerImpl, contentSlot, Defaults3.DEFAULT_SPEC_FAST);
                    ComposeUpdater.setHash(composerImpl, hashCode, Defaults3.DEFAULT_SPEC_ZERO);
                    ComposeUpdater.apply(composerImpl, Defaults3.DEFAULT_ALIGNMENT);
                    ComposeUpdater.set(composerImpl, resolvedModifier, Defaults3.DEFAULT_SPEC);
                    // Children come from the captured function2 and are emitted only after the
                    // node's properties are set.
                    ContentCalls.invokeContent(0, function2, composerImpl, true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11:
                return TutorialScreenKt.recomposeTutorialScreen((com.daltanor.common.utils.TextUtils) receiver,
                        (TutorialViewModel) argument, (Composer) first, (Integer) second);
            case 12:
                // This branch reads a different shape: first is an Integer and second an
                // ItemWidget, not a Composer and flags.
                return V2EqCustomiseOptionKt.renderOptionItem((Function0) receiver, (MutableValueState) argument,
                        (Integer) first, (ItemWidget) second);
            case 13:
                return V2EqEditScreenKt.recomposeEditScreen((com.daltanor.common.utils.TextUtils) receiver,
                        (V2EqEditViewModel) argument, (Composer) first, (Integer) second);
            case 14:
                return V2EqMainScreenKt.recomposeMainScreen((V2EqMainViewModel) receiver, (State) argument,
                        (Composer) first, (Integer) second);
            case 15:
                return V2EqReorderScreenKt.recomposeReorderScreen((com.daltanor.common.utils.TextUtils) receiver,
                        (V2EqReorderViewModel) argument, (Composer) first, (Integer) second);
            case 16:
                return V2MicEqScreenKt.recomposeMicEqContent((com.daltanor.common.utils.TextUtils) receiver,
                        (Modifier2) argument, (Composer) first, (Integer) second);
            case 17:
                return V2MicEqScreenKt.recomposeMicEqScreen((com.daltanor.common.utils.TextUtils) receiver,
                        (V2MicEqViewModel) argument, (Composer) first, (Integer) second);
            // Any variant not matched above, including 18 and negatives, renders the voice prompt
            // screen.
            default:
                return VoicePromptScreenKt.recomposeVoicePromptScreen((com.daltanor.common.utils.TextUtils) receiver,
                        (VoicePromptViewModel) argument, (Composer) first, (Integer) second);
        }
    }
}
