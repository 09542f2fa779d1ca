/*
 * Packs up to four captured values and a variant number into one two-argument composable lambda.
 * invoke receives the composer and a boxed Integer of change flags, and the variant picks which
 * screen body or layout to run. Most variants cast the four fields and forward them, with the
 * composer and flags, to a screen function. Variants 1, 12 and 13 emit layout nodes inline, and
 * variants 6 and 7 pass fixed flags instead of the caller's. Each constructor stores its arguments
 * in its own order, and nothing is checked until invoke: a value of the wrong type shows up then
 * as a ClassCastException.
 */
package unnamed;

import com.daltanor.audio.ui.common.primer.PermissionPrimerViewModel;
import com.daltanor.audio.ui.product.about.AboutScreenKt;
import com.daltanor.audio.ui.product.about.AboutViewModel;
import com.daltanor.audio.ui.product.dashboard.layla.LaylaDashboardKt;
import com.daltanor.audio.ui.product.dfu.DfuScreenKt;
import com.daltanor.audio.ui.product.edit.RenameDeviceScreenKt;
import com.daltanor.audio.ui.product.edit.RenameDeviceUIState;
import com.daltanor.audio.ui.product.layla.linkeddevices.LaylaLinkedDevicesScreenKt;
import com.daltanor.audio.ui.product.layla.linkeddevices.LaylaLinkedDevicesViewModel;
import com.daltanor.audio.ui.product.layla.supporteddevices.LaylaSupportedDeviceListScreenKt;
import com.daltanor.audio.ui.product.layla.supporteddevices.LaylaSupportedDeviceListViewModel;
import com.daltanor.audio.ui.product.remap.RemapKt;
import com.daltanor.audio.ui.product.remap.RemapUIState;
import com.daltanor.audio.ui.product.scan.list.ScanListKt;
import com.daltanor.audio.ui.product.scan.list.ScanListUiState;
import com.daltanor.audio.ui.product.scan.list.ScanListViewModel;
import com.daltanor.audio.ui.product.scan.scan.ScanScreenKt;
import com.daltanor.audio.ui.product.scan.scan.ScanUiState;
import com.daltanor.audio.ui.product.scan.scan.ScanViewModel;
import com.daltanor.audio.ui.product.tutorial.v2.V2TutorialScreenKt;
import com.daltanor.audio.ui.product.tutorial.v2.V2TutorialUiState;
import com.daltanor.audio.ui.product.tutorial.v2.V2TutorialViewModel;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.utils.AnalyticsHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda3 implements Function2 {
    /**
     * Values 0 to 13 select explicit cases; any other value, negative ones included, falls to the
     * tutorial content in the default branch.
     */
    public final int variant;
    /**
     * These four untyped captures change meaning with variant; for variant 2, for example, first
     * is cast to State, second to ScreenNavigator, third to Function1 and fourth to TextUtils.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Parameters arrive in the order first, third, fourth, second, so the ScreenNavigator in the
     * fourth position ends up in second and the viewmodel in the second position ends up in third.
     */
    public ScreenContentLambda3(Object first, PermissionPrimerViewModel third, Object fourth, ScreenNavigator second, int variant) {
        this.variant = variant;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
    }

    /**
     * Field-order constructor: the arguments land in first, second, third and fourth exactly as
     * written.
     */
    public ScreenContentLambda3(Object first, Object second, Object third, Object fourth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Parameters arrive in the order first, third, second, fourth: the Function1 in the second
     * position is stored as third, and the third argument is stored as second.
     */
    public ScreenContentLambda3(Object first, Function1 third, Object second, Object fourth, int variant) {
        this.variant = variant;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
    }

    /**
     * The mask argument is neither stored nor read; only the other five arguments reach fields.
     */
    public ScreenContentLambda3(Object first, int mask, Object second, Object third, Object fourth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Always builds variant 2, whose branch passes third, first, second and fourth to
     * DfuScreenKt.contentBody in that order.
     */
    public ScreenContentLambda3(Function1 third, MutableValueState first, ScreenNavigator second, TextUtils fourth) {
        this.variant = 2;
        this.third = third;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only variants 12 and 13 use this, as the start of their modifier chains.
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        switch (this.variant) {
            case 0:
                // Forwards the four casts plus the composer and the boxed flags, and returns
                // whatever the callee returns rather than Unit.
                return AboutScreenKt.invokeAboutBody((AboutViewModel) this.first, (ScreenNavigator) this.second, (Function1) this.third, (AnalyticsHelper) this.fourth, (Composer) obj, (Integer) obj2);
            case 1: {
                Modifier2 modifier2 = (Modifier2) this.first;
                MutableValueState mutableValueState = (MutableValueState) this.second;
                Config config = (Config) this.third;
                StateHolderImpl stateHolderImpl = (StateHolderImpl) this.fourth;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // z is false only when the low two bits of the flags equal 2: flags 2 or 6 give z
                // false with low bit 0, while flags 3 give z true with low bit 1, and both values
                // go to shouldCompose.
                boolean z = (intValue & 3) != 2;
                ComposeCompositionState composeCompositionState = (ComposeCompositionState) composer;
                if (composeCompositionState.shouldCompose(intValue & 1, z)) {
                    // If the slot still holds the shared empty marker, nothing has been cached
                    // yet; the ProductLambda over the state is created once and written back, so
                    // later passes that read this slot get the same instance.
                    Object objM = composeCompositionState.readSlot();
                    EmptyMarker obj3 = SharedValueHolder.sharedValue;
                    if (objM == obj3) {
                        objM = new ProductLambda(mutableValueState, 2);
                        composeCompositionState.writeSlot(objM);
                    }
                    Modifier2 modifier2E = ModifierExt.withBlock(modifier2, (Function1) objM);
                    MeasurePolicy measurePolicyD = BoxPolicies.boxPolicy(Alignment.boxDefault, true);
                    // The composer's group key is hashed to an int here and written to the node
                    // below through setHash.
                    int iHashCode = Long.hashCode(composeCompositionState.groupKey);
                    ComposerContentSlot composerContentSlotL = composeCompositionState.currentLocals();
                    Modifier2 modifier2R = ComposeLocals.resolveModifier(composeCompositionState, modifier2E);
                    ComposeNodeCompanion.INSTANCE.getClass();
                    ComposeNodeFactory composeNodeFactory = Defaults3.DEFAULT_MODE;
                    // beginNode comes before the create-or-reuse choice: while the composer is
                    // inserting, a new node is built from the factory; otherwise the node already
                    // at this position is reused.
                    composeCompositionState.beginNode();
                    if (composeCompositionState.inserting) {
                        composeCompositionState.createNode(composeNodeFactory);
                    } else {
                        composeCompositionState.reuseNode();
                    }
                    // Measure policy, locals, hash, alignment run and resolved modifier are
                    // applied in this fixed order; variants 12 and 13 repeat the same sequence for
                    // every node they emit.
                    ComposeUpdater.set(composeCompositionState, measurePolicyD, Defaults3.DEFAULT_SPEC_SLOW);
                    ComposeUpdater.set(composeCompositionState, composerContentSlotL, Defaults3.DEFAULT_SPEC_FAST);
                    ComposeUpdater.setHash(composeCompositionState, Integer.valueOf(iHashCode), Defaults3.DEFAULT_SPEC_ZERO);
                    ComposeUpdater.run(composeCompositionState, Defaults3.DEFAULT_ALIGNMENT);
                    ComposeUpdater.set(composeCompositionState, modifier2R, Defaults3.DEFAULT_SPEC);
                    // The child content is emitted here, between node setup and end(true), so it
                    // becomes part of this Box.
                    config.invoke(composeCompositionState, 0);
                    // Same caching pattern for the callback given to Content, reading the next
                    // slot after the first.
                    Object objM2 = composeCompositionState.readSlot();
                    if (objM2 == obj3) {
                        objM2 = new ScreenCallbackLambda(mutableValueState, 1);
                        composeCompositionState.writeSlot(objM2);
                    }
                    // Content gets the cached callback and the fixed flags 6, not the caller's
                    // flags.
                    stateHolderImpl.Content((Function0) objM2, composeCompositionState, 6);
                    // Closes the node opened by beginNode above, after all of its content has been
                    // emitted.
                    composeCompositionState.end(true);
                } else {
                    // When shouldCompose declines, the whole group is skipped and no node is
                    // created or updated.
                    composeCompositionState.skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 2:
                return DfuScreenKt.contentBody((Function1) this.third, (State) this.first, (ScreenNavigator) this.second, (TextUtils) this.fourth, (Composer) obj, (Integer) obj2);
            case 3:
                return LaylaDashboardKt.renderFooter((TextUtils) this.first, (Function1) this.third, (MutableValueState) this.second, (State) this.fourth, (Composer) obj, (Integer) obj2);
            case 4:
                // Here and in case 11 the callee gets first, third, fourth, second, the same order
                // in which the PermissionPrimerViewModel constructor takes its parameters.
                return LaylaLinkedDevicesScreenKt.renderDeviceGrid((TextUtils) this.first, (LaylaLinkedDevicesViewModel) this.third, (State) this.fourth, (ScreenNavigator) this.second, (Composer) obj, (Integer) obj2);
            case 5:
                return LaylaSupportedDeviceListScreenKt.deviceListContent((State) this.first, (ScreenNavigator) this.second, (LaylaSupportedDeviceListViewModel) this.third, (TextUtils) this.fourth, (Composer) obj, (Integer) obj2);
            case 6: {
                Function0 function0 = (Function0) this.first;
                Modifier2 modifier22 = (Modifier2) this.second;
                DisplayOptions vs = (DisplayOptions) this.third;
                LayoutOptions ls = (LayoutOptions) this.fourth;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // obj2 is only null-checked above; showContent gets the fixed ChangedFlags.of(1)
                // instead of the caller's flags.
                MathUtils2.showContent(function0, modifier22, vs, ls, composer2, ChangedFlags.of(1));
                return Unit.INSTANCE;
            }
            case 7: {
                ContentColors contentColors = (ContentColors) this.first;
                ContentShape contentShape = (ContentShape) this.second;
                ContentTypography contentTypography = (ContentTypography) this.third;
                Function2 function2 = (Function2) this.fourth;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                // As in case 6, the caller's flags are only null-checked, and provideTheme gets
                // the fixed ChangedFlags.of(3073).
                LocalColors.provideTheme(contentColors, contentShape, contentTypography, function2, composer3, ChangedFlags.of(3073));
                return Unit.INSTANCE;
            }
            case 8:
                // The callee gets first, third, second, fourth in that order; cases 3 and 9 follow
                // the same pattern.
                return RemapKt.buildTopAppBar((TextUtils) this.first, (Function1) this.third, (RemapUIState) this.second, (MutableValueState) this.fourth, (Composer) obj, (Integer) obj2);
            case 9:
                return RenameDeviceScreenKt.renderContentBody((RenameDeviceUIState) this.first, (Function1) this.third, (MutableValueState) this.second, (TextUtils) this.fourth, (Composer) obj, (Integer) obj2);
            case 10:
                // Only this screen branch takes a Modifier2 from first and a ListItemSource from
                // fourth.
                return ScanListKt.showScanListContent((Modifier2) this.first, (ScanListUiState) this.second, (ScanListViewModel) this.third, (ListItemSource) this.fourth, (Composer) obj, (Integer) obj2);
            case 11:
                return ScanScreenKt.mainScaffoldContent((ScanUiState) this.first, (ScanViewModel) this.third, (TextUtils) this.fourth, (ScreenNavigator) this.second, (Composer) obj, (Integer) obj2);
            case 12: {
                MutableValueState mutableValueState2 = (MutableValueState) this.first;
                ContentStateSource contentStateSource = (ContentStateSource) this.second;
                ContentHolder contentHolder = (ContentHolder) this.third;
                Function2 function22 = (Function2) this.fourth;
                Composer composer4 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                boolean z2 = (intValue2 & 3) != 2;
                ComposeCompositionState composeCompositionState2 = (ComposeCompositionState) composer4;
                if (composeCompositionState2.shouldCompose(intValue2 & 1, z2)) {
                    // The Box's modifier chain starts from the companion, tagged "Container".
                    Modifier2 modifier2W = CharMatcher.tagged(modifierCompanion, "Container");
                    // Wraps the value property of mutableValueState2 as a property reference,
                    // named by its JVM getter signature, instead of reading the value here.
                    StateValueReference stateValueReference = new StateValueReference(mutableValueState2, MutableValueState.class, "value", "getValue()Ljava/lang/Object;", 0);
                    IntAccumulator intAccumulatorW = MathUtils2.accumulatorOf(contentStateSource);
                    // The reference, the content holder and the accumulator built from
                    // contentStateSource go into one EffectLambda (variant 25), which is applied
                    // to the tagged modifier.
                    Modifier2 modifier2U = PacketParser.applyBlock(modifier2W, new EffectLambda(stateValueReference, contentHolder, intAccumulatorW, 25));
                    MeasurePolicy measurePolicyD2 = BoxPolicies.boxPolicy(Alignment.boxDefault, true);
                    int iHashCode2 = Long.hashCode(composeCompositionState2.groupKey);
                    ComposerContentSlot composerContentSlotL2 = composeCompositionState2.currentLocals();
                    Modifier2 modifier2R2 = ComposeLocals.resolveModifier(composeCompositionState2, modifier2U);
                    ComposeNodeCompanion composeNodeCompanion = ComposeNodeCompanion.INSTANCE;
                    composeNodeCompanion.getClass();
                    ComposeNodeFactory composeNodeFactory2 = Defaults3.DEFAULT_MODE;
                    composeCompositionState2.beginNode();
                    if (composeCompositionState2.inserting) {
                        composeCompositionState2.createNode(composeNodeFactory2);
                    } else {
                        composeCompositionState2.reuseNode();
                    }
                    ComposeUpdater.set(composeCompositionState2, measurePolicyD2, Defaults3.DEFAULT_SPEC_SLOW);
                    ComposeUpdater.set(composeCompositionState2, composerContentSlotL2, Defaults3.DEFAULT_SPEC_FAST);
                    ComposeUpdater.setHash(composeCompositionState2, Integer.valueOf(iHashCode2), Defaults3.DEFAULT_SPEC_ZERO);
                    ComposeUpdater.run(composeCompositionState2, Defaults3.DEFAULT_ALIGNMENT);
                    ComposeUpdater.set(composeCompositionState2, modifier2R2, Defaults3.DEFAULT_SPEC);
                    // The supplied content is emitted inside the Box through
                    // LogFormatter.emitContent, which also receives 0 and true.
                    LogFormatter.emitContent(0, function22, composeCompositionState2, true);
                } else {
                    composeCompositionState2.skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Function2 function23 = (Function2) this.first;
                Function2 function24 = (Function2) this.second;
                ColorSet colorSet = (ColorSet) this.third;
                Config config2 = (Config) this.fourth;
                Composer composer5 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                // The box alignment is kept in a local because each of the three inner slot boxes
                // uses it with boxPolicy(..., false), unlike the true used in variants 1 and 12.
                AlignmentSpec alignmentSpec = Alignment.boxDefault;
                boolean z3 = (intValue3 & 3) != 2;
                int i = intValue3 & 1;
                ComposeCompositionState composeCompositionState3 = (ComposeCompositionState) composer5;
                if (composeCompositionState3.shouldCompose(i, z3)) {
                    // The three text styles are resolved once, before any node is opened: wl for
                    // the action slot, wl2 for navigation and wl3 for the title.
                    ColorValue wl = ColorSchemeProvider.resolve(ShapeDefaults.actionStyle, composeCompositionState3);
                    ColorValue wl2 = ColorSchemeProvider.resolve(ShapeDefaults.navigationStyle, composeCompositionState3);
                    ColorValue wl3 = ColorSchemeProvider.resolve(ShapeDefaults.titleStyle, composeCompositionState3);
                    Modifier2 modifier2D = PaddingModifier.paddingSymmetric(modifierCompanion, Spacing.horizontal, 0.0f, 2);
                    // The outer node is laid out by RememberHelper.columnPolicy with
                    // Alignment3.top and Alignment.columnDefault, while each slot inside gets its
                    // own box policy.
                    BoxLayoutPolicy boxLayoutPolicyA = RememberHelper.columnPolicy(Alignment3.top, Alignment.columnDefault, composeCompositionState3, 0);
                    int iHashCode3 = Long.hashCode(composeCompositionState3.groupKey);
                    ComposerContentSlot composerContentSlotL3 = composeCompositionState3.currentLocals();
                    Modifier2 modifier2R3 = ComposeLocals.resolveModifier(composeCompositionState3, modifier2D);
                    ComposeNodeCompanion composeNodeCompanion2 = ComposeNodeCompanion.INSTANCE;
                    composeNodeCompanion2.getClass();
                    ComposeNodeFactory composeNodeFactory3 = Defaults3.DEFAULT_MODE;
                    composeCompositionState3.beginNode();
                    if (composeCompositionState3.inserting) {
                        composeCompositionState3.createNode(composeNodeFactory3);
                    } else {
                        composeCompositionState3.reuseNode();
                    }
                    // These spec and alignment-key values are held in locals because every inner
                    // slot node below reuses them in the same order.
                    Defaults defaults = Defaults3.DEFAULT_SPEC_SLOW;
                    ComposeUpdater.set(composeCompositionState3, boxLayoutPolicyA, defaults);
                    Defaults defaults2 = Defaults3.DEFAULT_SPEC_FAST;
                    ComposeUpdater.set(composeCompositionState3, composerContentSlotL3, defaults2);
                    Integer num = Integer.valueOf(iHashCode3);
                    Defaults defaults3 = Defaults3.DEFAULT_SPEC_ZERO;
                    ComposeUpdater.setHash(composeCompositionState3, num, defaults3);
                    AlignmentKey alignmentKey = Defaults3.DEFAULT_ALIGNMENT;
                    ComposeUpdater.run(composeCompositionState3, alignmentKey);
                    Defaults defaults4 = Defaults3.DEFAULT_SPEC;
                    ComposeUpdater.set(composeCompositionState3, modifier2R3, defaults4);
                    // A null navigation lambda still starts and ends an empty group under key
                    // 112051624, while a present one uses 112051625, so both paths leave the group
                    // stack as they found it.
                    if (function23 == null) {
                        composeCompositionState3.startGroup(112051624);
                        composeCompositionState3.end(false);
                    } else {
                        composeCompositionState3.startGroup(112051625);
                        // The navigation box is sized through sizeIn with Spacing.navigationSize
                        // and NaN, and it uses the same node factory as the outer column.
                        Modifier2 modifier2Q = WithContextHelper.sizeIn(Spacing.navigationSize, Float.NaN);
                        MeasurePolicy measurePolicyD3 = BoxPolicies.boxPolicy(alignmentSpec, false);
                        int iHashCode4 = Long.hashCode(composeCompositionState3.groupKey);
                        ComposerContentSlot composerContentSlotL4 = composeCompositionState3.currentLocals();
                        Modifier2 modifier2R4 = ComposeLocals.resolveModifier(composeCompositionState3, modifier2Q);
                        composeCompositionState3.beginNode();
                        if (composeCompositionState3.inserting) {
                            composeCompositionState3.createNode(composeNodeFactory3);
                        } else {
                            composeCompositionState3.reuseNode();
                        }
                        ComposeUpdater.set(composeCompositionState3, measurePolicyD3, defaults);
                        ComposeUpdater.set(composeCompositionState3, composerContentSlotL4, defaults2);
                        // setHashAndRun does the setHash-then-run pair in one call, with the same
                        // spec and alignment key as the outer node.
                        LogFormatter.setHashAndRun(iHashCode4, composeCompositionState3, defaults3, composeCompositionState3, alignmentKey);
                        ComposeUpdater.set(composeCompositionState3, modifier2R4, defaults4);
                        ProvidableKey providerDefaults = ProviderDefaults.contentColor;
                        // The navigation content runs with the content colour from
                        // colorSet.navigationColor and the text style wl2 provided, with flags 8.
                        ProvidedValue providedValueC = StringFormatter.provideValue(colorSet.navigationColor, providerDefaults);
                        ProvidableKey textItem = TextItem.textStyle;
                        ChannelFactory.provideAll(new ProvidedValue[]{providedValueC, textItem.provides(wl2)}, function23, composeCompositionState3, 8);
                        // end(true) closes the navigation box node, and the end(false) after it
                        // closes the group started for the non-null branch, so the two must stay
                        // in this order.
                        composeCompositionState3.end(true);
                        Unit unit = Unit.INSTANCE;
                        composeCompositionState3.end(false);
                    }
                    // With neither navigation nor action content the title box gets only the
                    // symmetric padding; otherwise it is sized via sizeIn(Spacing.titleSize, NaN)
                    // and padded with Spacing.titleEnd.
                    Modifier2 modifier2Q2 = ((function23 == null) && (function24 == null)) ? PaddingModifier.paddingSymmetric(modifierCompanion, 0.0f, 4.0f, 1) : PaddingModifier.paddingEach(WithContextHelper.sizeIn(Spacing.titleSize, Float.NaN), 0.0f, 0.0f, 0.0f, Spacing.titleEnd, 7);
                    MeasurePolicy measurePolicyD4 = BoxPolicies.boxPolicy(alignmentSpec, false);
                    int iHashCode5 = Long.hashCode(composeCompositionState3.groupKey);
                    ComposerContentSlot composerContentSlotL5 = composeCompositionState3.currentLocals();
                    Modifier2 modifier2R5 = ComposeLocals.resolveModifier(composeCompositionState3, modifier2Q2);
                    composeCompositionState3.beginNode();
                    if (composeCompositionState3.inserting) {
                        composeCompositionState3.createNode(composeNodeFactory3);
                    } else {
                        composeCompositionState3.reuseNode();
                    }
                    ComposeUpdater.set(composeCompositionState3, measurePolicyD4, defaults);
                    ComposeUpdater.set(composeCompositionState3, composerContentSlotL5, defaults2);
                    LogFormatter.setHashAndRun(iHashCode5, composeCompositionState3, defaults3, composeCompositionState3, alignmentKey);
                    ComposeUpdater.set(composeCompositionState3, modifier2R5, defaults4);
                    ProvidableKey providerDefaults2 = ProviderDefaults.contentColor;
                    ProvidedValue providedValueC2 = StringFormatter.provideValue(colorSet.titleColor, providerDefaults2);
                    ProvidableKey textItem2 = TextItem.textStyle;
                    // The title slot is emitted in every case, with titleColor and wl3 provided
                    // around config2.
                    ChannelFactory.provideAll(new ProvidedValue[]{providedValueC2, textItem2.provides(wl3)}, config2, composeCompositionState3, 8);
                    composeCompositionState3.end(true);
                    // The action slot mirrors the navigation slot, with group key 112784836 for
                    // null and 112784837 otherwise.
                    if (function24 == null) {
                        composeCompositionState3.startGroup(112784836);
                        composeCompositionState3.end(false);
                    } else {
                        composeCompositionState3.startGroup(112784837);
                        // The action box gets a fixed size from Spacing.actionSize (sizeOf rather
                        // than sizeIn) and is padded with Spacing.actionEnd.
                        Modifier2 modifier2F = PaddingModifier.paddingEach(SizeModifiers.sizeOf(Spacing.actionSize), 0.0f, 0.0f, 0.0f, Spacing.actionEnd, 7);
                        MeasurePolicy measurePolicyD5 = BoxPolicies.boxPolicy(alignmentSpec, false);
                        int iHashCode6 = Long.hashCode(composeCompositionState3.groupKey);
                        ComposerContentSlot composerContentSlotL6 = composeCompositionState3.currentLocals();
                        Modifier2 modifier2R6 = ComposeLocals.resolveModifier(composeCompositionState3, modifier2F);
                        composeCompositionState3.beginNode();
                        if (composeCompositionState3.inserting) {
                            composeCompositionState3.createNode(composeNodeFactory3);
                        } else {
                            composeCompositionState3.reuseNode();
                        }
                        ComposeUpdater.set(composeCompositionState3, measurePolicyD5, defaults);
                        ComposeUpdater.set(composeCompositionState3, composerContentSlotL6, defaults2);
                        LogFormatter.setHashAndRun(iHashCode6, composeCompositionState3, defaults3, composeCompositionState3, alignmentKey);
                        ComposeUpdater.set(composeCompositionState3, modifier2R6, defaults4);
                        // Reuses the title's providerDefaults2 and textItem2 keys, pairing them
                        // here with colorSet.actionColor and the style wl.
                        ChannelFactory.provideAll(new ProvidedValue[]{StringFormatter.provideValue(colorSet.actionColor, providerDefaults2), textItem2.provides(wl)}, function24, composeCompositionState3, 8);
                        composeCompositionState3.end(true);
                        Unit unit2 = Unit.INSTANCE;
                        composeCompositionState3.end(false);
                    }
                    // Closes the outer column node once all three slots have been emitted.
                    composeCompositionState3.end(true);
                } else {
                    composeCompositionState3.skipGroup();
                }
                return Unit.INSTANCE;
            }
            default:
                // Any variant outside 0 to 13 renders the tutorial content, and the casts fail
                // unless the fields hold these four types.
                return V2TutorialScreenKt.renderContent((V2TutorialUiState) this.first, (V2TutorialViewModel) this.second, (ChipSource) this.third, (ChipItem) this.fourth, (Composer) obj, (Integer) obj2);
        }
    }
}
