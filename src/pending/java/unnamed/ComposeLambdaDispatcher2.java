/*
 * Implements invoke for three-argument callbacks of two shapes: layout blocks that take a
 * measuring scope, a measurable and constraints and return the result of scope.layout or
 * scope.layoutWithRulers (kinds 0, 1 and 3), and composable content that takes a scope or
 * modifier, a composer and an Integer of change bits. Kinds 2, 4, 5 and 9 to 13 run their body
 * here against the composer, opening and closing groups and nodes in matched pairs. Kinds 6 to 8
 * and 14 to 28 only cast the arguments and forward them to functions in other classes, and any
 * other kind, negative ones included, runs the shared default content.
 */
package unnamed;

import com.daltanor.audio.ui.components.ComposableSingletons$MainScaffoldKt;
import com.daltanor.audio.ui.components.ComposableSingletons$PermissionHandlerKt;
import com.daltanor.audio.ui.components.ComposableSingletons$SpeechRecognitionCardKt;
import com.daltanor.audio.ui.components.about.ComposableSingletons$AboutDevicesDialogKt;
import com.daltanor.audio.ui.components.appbar.ComposableSingletons$TopAppBarKt;
import com.daltanor.audio.ui.components.chroma.ColorWheelKt;
import com.daltanor.audio.ui.components.dialog.ComposableSingletons$ThemeDialogKt;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.camera.ComposableSingletons$HeroCameraKt;
import com.daltanor.audio.ui.product.equalizer.v2.screen.ComposableSingletons$V2EqEditScreenKt;
import com.daltanor.audio.ui.product.equalizer.v2.screen.ComposableSingletons$V2EqReorderScreenKt;
import com.daltanor.audio.ui.product.equalizer.v2.sheet.ComposableSingletons$V2EqCustomiseSheetKt;
import com.daltanor.audio.ui.product.fittest.ComposableSingletons$FitTestScreenKt;
import com.daltanor.audio.ui.product.layla.linkeddevices.ComposableSingletons$LaylaLinkedDevicesListKt;
import com.daltanor.audio.ui.product.layla.supporteddevices.ComposableSingletons$LaylaSupportedDeviceListScreenKt;
import com.daltanor.audio.ui.product.micequalizer.custom.v2.ComposableSingletons$V2MicEqCustomiseSheetKt;
import com.daltanor.audio.ui.product.remote.components.ComposableSingletons$RemotePropertiesKt;
import com.daltanor.audio.ui.tester.ComposableSingletons$TesterKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// One Function3 shared by many lambdas; kind selects which body runs.
public final class ComposeLambdaDispatcher2 implements Function3 {
    /**
     * Chosen once per instance; fixes which branch of invoke runs on every call.
     */
    public final int kind;

    /**
     * The long argument is ignored, so both constructors build the same object for the same kind.
     */
    public ComposeLambdaDispatcher2(int kind, long unused) {
        this.kind = kind;
    }

    public ComposeLambdaDispatcher2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // Constants shared by several branches: emptyLines for layout calls, empty as the marker
        // the composer returns for a slot with nothing remembered yet, modifierRoot as the start
        // of modifier chains, and unchangedBits for case 13.
        int kind = this.kind;
        EmptyLines emptyLines = EmptyLines.INSTANCE;
        EmptyMarker empty = ComposerSlots.EMPTY;
        EmptyModifier modifierRoot = EmptyModifier.INSTANCE;
        int unchangedBits = 2;
        boolean falseFlag = false;
        switch (kind) {
            // Measures the child with doubled padding passed as the first offset amount, then
            // reports a width smaller by that amount and the child's own height. Example: if
            // roundToPx(10.0F) gives 20, a child measured at 300 by 100 is reported as 260 by 100.
            case 0:
                {
                    MeasuringScope scope = (MeasuringScope) first;
                    MeasurableNode measurable = (MeasurableNode) second;
                    ConstraintsValue constraints = (ConstraintsValue) third;
                    int padding = scope.roundToPx(10.0F);
                    long constraintsBits = constraints.value;
                    int totalPadding = padding * 2;
                    PlacedNode placed = measurable.measure(ConstraintsUtil.offset(totalPadding, 0, constraintsBits));
                    int height = placed.height;
                    return scope.layout(placed.width - totalPadding, height, emptyLines, new InsetPlacement(padding, 0, placed));
                }
            // Mirror of case 0 on the other axis: the doubled padding is the second offset amount
            // and comes off the height, so with padding 20 a 300 by 100 child is reported as 300
            // by 60.
            case 1:
                {
                    MeasuringScope scope = (MeasuringScope) first;
                    MeasurableNode measurable = (MeasurableNode) second;
                    ConstraintsValue constraints = (ConstraintsValue) third;
                    int padding = scope.roundToPx(10.0F);
                    long constraintsBits = constraints.value;
                    int totalPadding = padding * 2;
                    PlacedNode placed = measurable.measure(ConstraintsUtil.offset(0, totalPadding, constraintsBits));
                    int height = placed.height - totalPadding;
                    return scope.layout(placed.width, height, emptyLines, new InsetPlacement(padding, 1, placed));
                }
            // Chains a modifier built from a remembered ClampBlock onto modifier2, inside a
            // replaceable group that is closed before returning.
            case 2:
                {
                    // third is cast and dereferenced but not otherwise used, so it must be a
                    // non-null Integer.
                    Modifier2 modifier2 = (Modifier2) first;
                    ComposerHost composer = (ComposerHost) second;
                    ((Integer) third).getClass();
                    final ComposerHostImpl composerImpl = (ComposerHostImpl) composer;
                    composerImpl.startReplaceableGroup(-2126899193);
                    long packed = ((LocalValue) composerImpl.consume(LocalKeys.DENSITY)).value;
                    final boolean changed = composerImpl.changed(packed);
                    Object rememberedValue = composerImpl.rememberedValue();
                    // Rebuilds the block when the packed density value changed since the last
                    // pass, or on the first pass while the slot still holds the empty marker;
                    // otherwise the stored block is reused.
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new ClampBlock(0, packed);
                        composerImpl.updateRememberedValue(rememberedValue);
                    }
                    final Modifier2 then = modifier2.then(PacketParser.createModifier(modifierRoot, (Function1) rememberedValue));
                    composerImpl.endReplaceableGroup(false);
                    return then;
                }
            // Measures the child with the incoming constraints unchanged and lays out at exactly
            // the child's size, adding rulers from IndexedLambda(28) and a PlaceAction built with
            // the child.
            case 3:
                {
                    MeasuringScope scope = (MeasuringScope) first;
                    PlacedNode placed = ((MeasurableNode) second).measure(((ConstraintsValue) third).value);
                    int width = placed.width;
                    int height = placed.height;
                    IndexedLambda rulers = new IndexedLambda(28);
                    PlaceAction placement = new PlaceAction(2, placed);
                    return scope.layoutWithRulers(width, height, EmptyLines.INSTANCE, rulers, placement);
                }
            // Composes a node laid out by BoxLayout's centered measure policy whose content comes
            // from a remembered state that starts out null. The first replaceable group is opened
            // and closed at once, before anything is remembered.
            case 4:
                {
                    LazyScope lazyScope = (LazyScope) first;
                    ComposerHost composer = (ComposerHost) second;
                    ((Integer) third).getClass();
                    final ComposerHostImpl composerImpl = (ComposerHostImpl) composer;
                    composerImpl.startReplaceableGroup(1575598419);
                    composerImpl.endReplaceableGroup(false);
                    // The state is created only on first composition, while the slot holds the
                    // empty marker, so later recompositions keep whatever value it was given.
                    Object rememberedValue = composerImpl.rememberedValue();
                    if (rememberedValue == empty) {
                        rememberedValue = CollectAsStateHelper.createState(null);
                        composerImpl.updateRememberedValue(rememberedValue);
                    }
                    final ValueHolder collectAsState = (MutableValueHolder) rememberedValue;
                    final MeasurePolicyValue policy = BoxLayout.measurePolicy(AlignmentValues.CENTER, false);
                    // Long.hashCode folds the 64-bit composite key hash into the int that
                    // NodeUpdater.setHash stores.
                    final int hashCode = Long.hashCode(composerImpl.compositeKeyHash);
                    final ComposerContentSlot content = composerImpl.getContent();
                    final Modifier2 localsFor = ComposeLocals.localsFor(composer, modifierRoot);
                    ComposeNodeCompanion.INSTANCE.getClass();
                    final ComposeNodeFactory default_MODE = Defaults3.DEFAULT_MODE;
                    // createNode runs only while the composer is inserting; on recomposition the
                    // existing node is reused with useNode, and then policy, content, hash, the
                    // init step and locals are set in that order.
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(default_MODE);
                    }
                    else {
                        composerImpl.useNode();
                    }
                    NodeUpdater.set(composer, policy, Defaults3.DEFAULT_SPEC_SLOW);
                    NodeUpdater.set(composer, content, Defaults3.DEFAULT_SPEC_FAST);
                    NodeUpdater.setHash(composer, hashCode, Defaults3.DEFAULT_SPEC_ZERO);
                    NodeUpdater.init(composer, Defaults3.DEFAULT_ALIGNMENT);
                    NodeUpdater.set(composer, localsFor, Defaults3.DEFAULT_SPEC);
                    // With no lambda in the state only an empty group is opened; otherwise a group
                    // with a different key is opened and the lambda runs with the composer and 0.
                    final Function2 function2 = (Function2) collectAsState.getValue();
                    if (function2 == null) {
                        composerImpl.startReplaceableGroup(-1708322641);
                    }
                    else {
                        composerImpl.startReplaceableGroup(-55107182);
                        function2.invoke(composer, 0);
                    }
                    composerImpl.endReplaceableGroup(false);
                    // By count, this closing call with true pairs with startNode, after the call
                    // with false has closed the inner group.
                    composerImpl.endReplaceableGroup(true);
                    return Unit.INSTANCE;
                }
            // Same steps as case 4; only the group keys differ.
            case 5:
                {
                    LazyScope lazyScope = (LazyScope) first;
                    ComposerHost composer = (ComposerHost) second;
                    ((Integer) third).getClass();
                    final ComposerHostImpl composerImpl = (ComposerHostImpl) composer;
                    composerImpl.startReplaceableGroup(-1218883371);
                    composerImpl.endReplaceableGroup(false);
                    Object rememberedValue = composerImpl.rememberedValue();
                    if (rememberedValue == empty) {
                        rememberedValue = CollectAsStateHelper.createState(null);
                        composerImpl.updateRememberedValue(rememberedValue);
                    }
                    final ValueHolder collectAsState = (MutableValueHolder) rememberedValue;
                    final MeasurePolicyValue policy = BoxLayout.measurePolicy(AlignmentValues.CENTER, false);
                    final int hashCode = Long.hashCode(composerImpl.compositeKeyHash);
                    final ComposerContentSlot content = composerImpl.getContent();
                    final Modifier2 localsFor = ComposeLocals.localsFor(composer, modifierRoot);
                    ComposeNodeCompanion.INSTANCE.getClass();
                    final ComposeNodeFactory default_MODE = Defaults3.DEFAULT_MODE;
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(default_MODE);
                    }
                    else {
                        composerImpl.useNode();
                    }
                    NodeUpdater.set(composer, policy, Defaults3.DEFAULT_SPEC_SLOW);
                    NodeUpdater.set(composer, content, Defaults3.DEFAULT_SPEC_FAST);
                    NodeUpdater.setHash(composer, hashCode, Defaults3.DEFAULT_SPEC_ZERO);
                    NodeUpdater.init(composer, Defaults3.DEFAULT_ALIGNMENT);
                    NodeUpdater.set(composer, localsFor, Defaults3.DEFAULT_SPEC);
                    final Function2 function2 = (Function2) collectAsState.getValue();
                    if (function2 == null) {
                        composerImpl.startReplaceableGroup(-1624120968);
                    }
                    else {
                        composerImpl.startReplaceableGroup(-52390999);
                        function2.invoke(composer, 0);
                    }
                    composerImpl.endReplaceableGroup(false);
                    composerImpl.endReplaceableGroup(true);
                    return Unit.INSTANCE;
                }
            // Casts the three arguments to the types the target expects and returns its result
            // unchanged; kinds 7, 8 and 14 to 28 follow the same pattern.
            case 6:
                return ColorWheelKt.colorWheelBlock((ColorState) first, (ColorTheme) second, (Alignment3) third);
            case 7:
                return ComposableSingletons$AboutDevicesDialogKt.titleRow((RowSlotScope) first, (ComposerHost) second, (Integer) third);
            case 8:
                return ComposableSingletons$AboutDevicesDialogKt.buttonRow((RowSlotScope) first, (ComposerHost) second, (Integer) third);
            // Has no content to emit and only asks the composer whether to skip. shouldRun is
            // false only when bit 16 is set and bit 1 is clear: third = 16 gives 16 & 0x11 = 16,
            // so false, while 17 and 0 both give true.
            case 9:
                {
                    RowSlotScope rowScope = (RowSlotScope) first;
                    ComposerHost composer = (ComposerHost) second;
                    int intValue = (Integer) third;
                    boolean shouldRun = (intValue & 0x11) != 16 ? true : falseFlag;
                    int skipBit = intValue & 1;
                    ComposerHostImpl composerImpl = (ComposerHostImpl) composer;
                    if (!composerImpl.shouldExecute(skipBit, shouldRun)) {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Identical to case 9, as are cases 11 and 12.
            case 10:
                {
                    RowSlotScope rowScope = (RowSlotScope) first;
                    ComposerHost composer = (ComposerHost) second;
                    int intValue = (Integer) third;
                    boolean shouldRun = (intValue & 0x11) != 16 ? true : falseFlag;
                    int skipBit = intValue & 1;
                    ComposerHostImpl composerImpl = (ComposerHostImpl) composer;
                    if (!composerImpl.shouldExecute(skipBit, shouldRun)) {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    RowSlotScope rowScope = (RowSlotScope) first;
                    ComposerHost composer = (ComposerHost) second;
                    int intValue = (Integer) third;
                    boolean shouldRun = (intValue & 0x11) != 16 ? true : falseFlag;
                    int skipBit = intValue & 1;
                    ComposerHostImpl composerImpl = (ComposerHostImpl) composer;
                    if (!composerImpl.shouldExecute(skipBit, shouldRun)) {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    RowSlotScope rowScope = (RowSlotScope) first;
                    ComposerHost composer = (ComposerHost) second;
                    int intValue = (Integer) third;
                    boolean shouldRun = (intValue & 0x11) != 16 ? true : falseFlag;
                    int skipBit = intValue & 1;
                    ComposerHostImpl composerImpl = (ComposerHostImpl) composer;
                    if (!composerImpl.shouldExecute(skipBit, shouldRun)) {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Emits a box that fills the width, has height Dimens.thickness, is padded using
            // Dimens.verticalPadding and is filled with colorParams.color on a rectangle, unless
            // the composer says to skip.
            case 13:
                {
                    ColorParams colorParams = (ColorParams) first;
                    ComposerHost composer = (ComposerHost) second;
                    int intValue = (Integer) third;
                    // When the bits under mask 6 are clear, they are filled from the composer: 4
                    // if colorParams changed, else 2. Example: third = 16 and unchanged gives 18,
                    // and 18 & 0x13 = 18 makes shouldRun false; with a change it gives 20, and 20
                    // & 0x13 = 16 makes it true.
                    if ((intValue & 6) == 0) {
                        intValue |= ((ComposerHostImpl) composer).changed(colorParams) ? 4 : unchangedBits;
                    }
                    boolean shouldRun = (intValue & 0x13) != 18;
                    int skipBit = intValue & 1;
                    ComposerHostImpl composerImpl = (ComposerHostImpl) composer;
                    if (composerImpl.shouldExecute(skipBit, shouldRun)) {
                        BoxLayout.emptyBox(BackgroundModifiers.background(SizeModifiers.height(SizeModifiers.fillMaxWidth(PaddingModifiers.padding(modifierRoot, 0.0F, Dimens.verticalPadding, 1), 1.0F), Dimens.thickness), colorParams.color, Shapes.RECTANGLE), composerImpl, 0);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 14:
                return ComposableSingletons$FitTestScreenKt.fitTestContent((SlotContent) first, (ComposerHost) second, (Integer) third);
            case 15:
                return ComposableSingletons$HeroCameraKt.cameraRow((RowSlotScope) first, (ComposerHost) second, (Integer) third);
            case 16:
                return ComposableSingletons$LaylaLinkedDevicesListKt.linkedDevicesContent((ListSlotScope) first, (ComposerHost) second, (Integer) third);
            case 17:
                return ComposableSingletons$LaylaSupportedDeviceListScreenKt.supportedDeviceItem((ItemSlotScope) first, (ComposerHost) second, (Integer) third);
            case 18:
                return ComposableSingletons$MainScaffoldKt.scaffoldContent((ColumnSlotScope) first, (ComposerHost) second, (Integer) third);
            case 19:
                return ComposableSingletons$PermissionHandlerKt.permissionContent((SlotContent) first, (ComposerHost) second, (Integer) third);
            case 20:
                return ComposableSingletons$RemotePropertiesKt.remotePropertiesContent((PropertySlotScope) first, (ComposerHost) second, (Integer) third);
            case 21:
                return ComposableSingletons$SpeechRecognitionCardKt.speechRecognitionRow((RowSlotScope) first, (ComposerHost) second, (Integer) third);
            case 22:
                return ComposableSingletons$TesterKt.testerRow((RowSlotScope) first, (ComposerHost) second, (Integer) third);
            case 23:
                return ComposableSingletons$ThemeDialogKt.themeDialogRow((RowSlotScope) first, (ComposerHost) second, (Integer) third);
            case 24:
                return ComposableSingletons$TopAppBarKt.topAppBarRow((RowSlotScope) first, (ComposerHost) second, (Integer) third);
            case 25:
                return ComposableSingletons$V2EqCustomiseSheetKt.customiseSheetContent((ColumnSlotScope) first, (ComposerHost) second, (Integer) third);
            case 26:
                return ComposableSingletons$V2EqEditScreenKt.editScreenItem((ItemSlotScope) first, (ComposerHost) second, (Integer) third);
            case 27:
                return ComposableSingletons$V2EqReorderScreenKt.reorderScreenItem((ItemSlotScope) first, (ComposerHost) second, (Integer) third);
            case 28:
                return ComposableSingletons$V2MicEqCustomiseSheetKt.micCustomiseSheetContent((ColumnSlotScope) first, (ComposerHost) second, (Integer) third);
            // Any kind outside 0 to 28 lands here: the scope is cast but unused, third must be a
            // non-null Integer, and SharedLambdas.defaultContent is invoked with the composer and
            // 0.
            default:
                {
                    ComposableBlock defaultContent = SharedLambdas.defaultContent;
                    LazyScope lazyScope = (LazyScope) first;
                    ComposerHost composer = (ComposerHost) second;
                    ((Integer) third).getClass();
                    defaultContent.invoke(composer, Integer.valueOf(0));
                    return Unit.INSTANCE;
                }
        }
    }
}
