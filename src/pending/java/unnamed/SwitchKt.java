package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable parts of a switch with an optional label. Each function packs one 3-bit change slot
 * per parameter into its int flags. Slot 1 is bits 1–3, slot 2 is bits 4–6, and so on; bit 0
 * forces execution.
 */
public abstract class SwitchKt {

    public static final long LabelFontSize;
    public static final float DefaultWidth;
    public static final float IconSize;
    public static final float ThumbPadding;
    public static final float ThumbSize;

    /**
     * content uses slot 8 (bits 22–24). Slot 7 is filled from changedValue(null), not from a
     * parameter.
     */
    public static final void SwitchContainer(final boolean checked, final Function0 onCheckedChange,
                               final Combinable modifier, final boolean enabled,
                               final long checkedThumbColor, final long uncheckedThumbColor,
                               final ComposableLambda content, final Composer composer,
                               final int changed) {
        int flags = changed;
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-1573136853);
        // If the caller already filled a slot, its value is kept. Otherwise the argument is
        // compared and 4 (changed) or 2 (same) is recorded, shifted into the slot.
        if ((flags & 6) == 0) {
            flags |= impl.changedBoolean(checked) ? 4 : 2;
        }
        if ((flags & 48) == 0) {
            flags |= impl.changedInstance(onCheckedChange) ? 32 : 16;
        }
        if ((flags & 384) == 0) {
            flags |= impl.changedValue(modifier) ? 256 : 128;
        }
        if ((flags & 3072) == 0) {
            flags |= impl.changedBoolean(enabled) ? 2048 : 1024;
        }
        if ((flags & 24576) == 0) {
            flags |= impl.changedLong(checkedThumbColor) ? 16384 : 8192;
        }
        if ((196608 & flags) == 0) {
            flags |= impl.changedLong(uncheckedThumbColor) ? 131072 : 65536;
        }
        if ((1572864 & flags) == 0) {
            flags |= impl.changedValue(null) ? 1048576 : 524288;
        }
        if ((12582912 & flags) == 0) {
            flags |= impl.changedInstance(content) ? 8388608 : 4194304;
        }
        // The body runs unless bit 0 is clear and all eight slots read "same" (0x492492). Any
        // changed slot or a forced call redoes the body.
        if (impl.shouldExecute(flags & 1, (0x492493 & flags) != 4793490)) {
            impl.startDefaults();
            // On a forced pass with valid defaults, the defaults group is skipped as it is.
            if ((changed & 1) != 0 && !impl.isDefaultsInvalid()) {
                impl.skipToGroupEnd();
            }
            impl.endDefaults();
            RippleIndication borderModifier =
                    RippleFactory.create(0.0f, 2, checkedThumbColor, true);
            ComposableLambda thumbContent =
                    ComposableLambdas.rememberLambda(1128552423, new SwitchContent(
                            modifier, checked, borderModifier, enabled, onCheckedChange,
                            content), impl);
            // Color parameters moved down to the positions SwitchThumb expects
            int colorFlags = flags >> 12;
            // For example, a changed checked value sets 4; shifted left by 6 it becomes 256, which
            // is SwitchThumb's "changed" bit for its third parameter. checkedThumbColor's bits
            // 13–15, shifted right by 12, land in bits 1–3. 3072 fills the content slot, so
            // SwitchThumb never compares it.
            SwitchThumb(
                    checkedThumbColor, uncheckedThumbColor, checked, thumbContent
                    , impl, flags << 6 & 896 | (colorFlags & 112 | (colorFlags & 14 | 3072)));
        } else {
            impl.skipToGroupEnd();
        }
        // The restart block reruns with the original changed value, so every slot is compared
        // again.
        ScopeUpdateScope scopeUpdateScope = impl.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.block = new SwitchLambda(
                    checked, onCheckedChange, modifier, enabled, checkedThumbColor,
                    uncheckedThumbColor, content, changed);
        }
    }

    /**
     * Only checked and onCheckedChange are compared here. 0x64b0d80 is ORed in unconditionally
     * instead of comparing the other arguments.
     */
    public static final void LabeledSwitch(final boolean checked, final Function0 onCheckedChange,
                               Combinable modifier, boolean enabled, final Function2 content,
                               long checkedThumbColor, long uncheckedThumbColor,
                               Composer composer, final int changed) {
        Combinable m;
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(1015017965);
        int flags = changed | (impl.changedBoolean(checked) ? 4 : 2)
                | (impl.changedInstance(onCheckedChange) ? 32 : 16) | 0x64b0d80;
        // The body is skipped only when bit 0 is clear and all nine slots read "same" (0x2492492).
        if (impl.shouldExecute(flags & 1, (0x2492493 & flags) != 38347922)) {
            impl.startDefaults();
            int defaultFlags;
            // On a forced pass with valid defaults, the passed arguments are kept. Otherwise
            // modifier, enabled and both colors receive defaults.
            if ((changed & 1) != 0 && !impl.isDefaultsInvalid()) {
                impl.skipToGroupEnd();
                // Bits 19–24 are cleared on both paths. Only slots 1 and 2 (masks 14 and 112) are
                // forwarded below.
                defaultFlags = flags & 0xfe07ffff;
                m = modifier;
            } else {
                // Both thumb colors default to the current local content color.
                checkedThumbColor = ((ColorValue) impl.consume(ContentColorLocals.localContentColor)).value;
                defaultFlags = flags & 0xfe07ffff;
                m = ModifierCompanion.empty;
                uncheckedThumbColor = checkedThumbColor;
                enabled = true;
            }
            impl.endDefaults();
            ComposableLambda content2;
            // Each branch opens a replace group with its own key, so the group structure stays the
            // same whether or not content is given.
            if (content == null) {
                impl.startReplaceGroup(1830887765);
                impl.end(false);
                content2 = null;
            } else {
                impl.startReplaceGroup(1830887766);
                content2 = ComposableLambdas.rememberLambda(
                        -1745256900, new ComposableContentWrapper(content, 20, (byte) 0), impl);
                impl.end(false);
            }
            // 0xc00000 and 0x180c00 fill SwitchContainer's slots for enabled, slot 7 and content
            // with both bits, so those are not compared there. Modifier and the two colors still
            // are.
            SwitchContainer(checked, onCheckedChange,
                    ColorMath.withProperties(m, new ComposeLambdaDispatcher2(3)),
                    enabled, checkedThumbColor,
                    uncheckedThumbColor,
                    ComposableLambdas.rememberLambda(
                            -906085472, new SwitchLabelContent(20, content2), impl),
                    impl, defaultFlags & 112 | (defaultFlags & 14 | 0xc00000) | 0x180c00
            );
        } else {
            impl.skipToGroupEnd();
            m = modifier;
        }
        ScopeUpdateScope scopeUpdateScope = impl.endRestartGroup();
        if (scopeUpdateScope != null) {
            // Receives m, which is the caller's modifier on a skipped pass and the modifier
            // actually used otherwise.
            scopeUpdateScope.block = new TransitionInvoker(
                    checked, onCheckedChange, m, enabled, content, checkedThumbColor, uncheckedThumbColor,
                    changed);
        }
    }

    /**
     * Lays out one node whose optional child box holds content, tagged "text".
     */
    public static final void SwitchLabel(final Function2 content, Composer composer, int changed) {
        AlignmentValue alignment = Alignment.labelAlignment;
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-1349901398);
        int flags = (impl.changedInstance(content) ? 4 : 2) | changed | (impl.changedInstance(null) ? 32 : 16);
        // 19 covers bit 0 and the "same" bits of both slots. A result of 18 means both slots are
        // unchanged, so the body is skipped.
        if (impl.shouldExecute(flags & 1, (flags & 19) != 18)) {
            int contentFlags = flags & 14;
            // The measure policy is rebuilt only when content or slot 2 reads changed, or on first
            // composition (empty marker).
            int invalid = ((flags & 112) == 32 ? 1 : 0) | (contentFlags == 4 ? 1 : 0);
            Object policy = impl.rememberedValue();
            if (invalid != 0 || policy == SharedValueHolder.sharedValue) {
                policy = new Lambda(2, content);
                impl.updateRememberedValue(policy);
            }
            MeasurePolicy measurePolicy = (MeasurePolicy) policy;
            int key = Long.hashCode(impl.compoundKeyHash);
            ValueContext compositionLocalMap = impl.currentLocalMap();
            ModifierCompanion emptyModifier = ModifierCompanion.empty;
            Combinable modifierF =
                    ModifierMaterializer.materialize(impl, emptyModifier);
            ComposeNodeCompanion.instance.getClass();
            ComposeNodeFactory factory = Defaults3.nodeFactory;
            impl.startNode();
            // A new node is created only while inserting. Otherwise the existing node is reused
            // and only its properties are updated.
            if (impl.inserting) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            ComposeUpdater.set(impl, measurePolicy, Defaults3.setMeasurePolicy);
            ComposeUpdater.set(impl, compositionLocalMap, Defaults3.setLocalMap);
            ComposeUpdater.updateKeyHash(impl, Integer.valueOf(key), Defaults3.setKeyHash);
            ComposeUpdater.reconcile(
                    impl, Defaults3.applyKeyHash);
            ComposeUpdater.set(
                    impl, modifierF, Defaults3.setModifier);
            if (content != null) {
                impl.startReplaceGroup(870361332);
                // Label box, tagged "text" and padded horizontally
                Combinable modifier =
                        PaddingModifier.padding(LayoutIds.withTag(emptyModifier, "text"),
                                IconSize, 0.0f, 2);
                MeasurePolicy measurePolicyD = BoxPolicies.measurePolicy(alignment, false);
                int key2 = Long.hashCode(impl.compoundKeyHash);
                ValueContext compositionLocalMap2 = impl.currentLocalMap();
                Combinable modifierF2 =
                        ModifierMaterializer.materialize(
                                impl, modifier);
                impl.startNode();
                if (impl.inserting) {
                    impl.createNode(factory);
                } else {
                    impl.useNode();
                }
                ComposeUpdater.set(impl, measurePolicyD, Defaults3.setMeasurePolicy);
                ComposeUpdater.set(
                        impl, compositionLocalMap2,
                        Defaults3.setLocalMap);
                ComposeHelpers.setKeyHashAndReconcile(
                        key2, impl, Defaults3.setKeyHash, impl, Defaults3.applyKeyHash);
                ComposeUpdater.set(
                        impl, modifierF2,
                        Defaults3.setModifier);
                ComposeHelpers.invokeContentAndEnd(contentFlags, content, impl, true, false);
            } else {
                impl.startReplaceGroup(870466081);
                impl.end(false);
            }
            // Closes an empty group, then end(true) closes the outer node.
            impl.startReplaceGroup(870557345);
            impl.end(false);
            impl.end(true);
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = impl.endRestartGroup();
        if (scopeUpdateScope !=
                null) {
            scopeUpdateScope.block = new ComposableContentWrapper(
                    changed, content);
        }
    }

    /**
     * Animates the thumb color between the two colors and provides it to content as the local
     * content color.
     */
    public static final void SwitchThumb(long checkedThumbColor, long uncheckedThumbColor, boolean checked,
                               ComposableLambda content, Composer composer, int i) {
        int i2;
        int i3 = i;
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-833145221);
        if ((i3 & 6) == 0) {
            i2 = i3 | (impl.changedLong(checkedThumbColor) ? 4 : 2);
        } else {
            i2 = i3;
        }
        if ((i3 & 48) == 0) {
            i2 |= impl.changedLong(uncheckedThumbColor) ? 32 : 16;
        }
        if ((i3 & 384) == 0) {
            i2 |= impl.changedBoolean(checked) ? 256 : 128;
        }
        if ((i3 & 3072) == 0) {
            i2 |= impl.changedInstance(content) ? 2048 : 1024;
        }
        // 1171 and 1170 test bit 0 and the "same" bits of all four slots.
        if (impl.shouldExecute(i2 & 1, (i2 & 1171) != 1170)) {
            Boolean bool = checked;
            // Moves checked's slot (bits 7–9) down to bits 1–3 for updateTransition. Content's
            // bits 10–12 land in bits 4–6 for the final call.
            int shifted = i2 >> 6;
            ValueTransition transition = Transitions.updateTransition(
                    bool, null, impl, shifted & 14, 2);
            TransitionStateHolder state = transition.state;
            boolean booleanValue = ((Boolean) transition.targetState.getValue()).booleanValue();
            impl.startReplaceGroup(-1069234984);
            // Three replace groups share this key. They are opened and closed one after another,
            // never nested.
            long j = booleanValue ? checkedThumbColor : uncheckedThumbColor;
            impl.end(false);
            ColorSpaceRef colorSpace = ColorValue.colorSpaceOf(j);
            // The color converter is rebuilt only when the color space of the target color
            // changes.
            boolean colorSpaceChanged = impl.changedValue(colorSpace);
            Object converterValue = impl.rememberedValue();
            EmptyMarker empty = SharedValueHolder.sharedValue;
            if (colorSpaceChanged || converterValue == empty) {
                StaticLambda toVector = StaticLambda.colorToVector;
                ColorConverterLambda fromVector = new ColorConverterLambda(9, colorSpace);
                VectorConverter created = new VectorConverter(toVector, fromVector);
                impl.updateRememberedValue(created);
                converterValue = created;
            }
            VectorConverter converter = (VectorConverter) converterValue;
            Object current;
            // While seeking, the current state is read on every pass. Otherwise it is read once
            // and remembered until the transition object changes.
            if (transition.isSeeking()) {
                impl.startReplaceGroup(1666827533);
                impl.end(false);
                current = state.getCurrentState();
            } else {
                impl.startReplaceGroup(1666573488);
                boolean z = impl.changedValue(transition);
                current = impl.rememberedValue();
                if (z || current == empty) {
                    // The read runs under the current snapshot, which is restored in finally even
                    // if the read throws.
                    SnapshotHandle snapshot = RememberScope.currentSnapshot();
                    Function1 function1 = snapshot != null ? snapshot.getReadObserver() : null;
                    SnapshotHandle previous = RememberScope.makeCurrent(snapshot);
                    try {
                        current = state.getCurrentState();
                    } finally {
                        RememberScope.restoreCurrent(snapshot, previous, function1);
                    }
                    impl.updateRememberedValue(current);
                }
                impl.end(false);
            }
            boolean currentChecked = ((Boolean) current).booleanValue();
            impl.startReplaceGroup(-1069234984);
            long j1 = currentChecked ? checkedThumbColor : uncheckedThumbColor;
            impl.end(false);
            ColorValue initialColor = new ColorValue(j1);
            boolean z2 = impl.changedValue(transition);
            Object derivedTarget = impl.rememberedValue();
            if (z2 || derivedTarget == empty) {
                derivedTarget = LazyValueHolder2.derivedStateOf(
                        new Lambda2(transition, 10));
                impl.updateRememberedValue(derivedTarget);
            }
            boolean targetChecked = ((Boolean) ((State) derivedTarget).getValue()).booleanValue();
            impl.startReplaceGroup(-1069234984);
            long j2 = targetChecked ? checkedThumbColor : uncheckedThumbColor;
            impl.end(false);
            ColorValue targetColor = new ColorValue(j2);
            boolean z3 = impl.changedValue(transition);
            Object derivedSegment =
                    impl.rememberedValue();
            if (z3 || derivedSegment == empty) {
                derivedSegment = LazyValueHolder2.derivedStateOf(
                        new Lambda2(transition, 11));
                impl.updateRememberedValue(derivedSegment);
            }
            TransitionSegment value = (TransitionSegment) ((State) derivedSegment).getValue();
            impl.startReplaceGroup(1058649156);
            SpringSpec fastEffectsAxis;
            // A move from unchecked to checked uses DefaultEffects. Every other segment, including
            // checked to unchecked, uses FastEffects.
            if (value.isTransitioningTo(Boolean.FALSE, Boolean.TRUE)) {
                impl.startReplaceGroup(272207019);
                fastEffectsAxis = ViewUtils.motionSpec(SpringDefaults.DefaultEffects, impl);
                impl.end(false);
            } else {
                impl.startReplaceGroup(272326989);
                fastEffectsAxis = ViewUtils.motionSpec(SpringDefaults.FastEffects, impl);
                impl.end(false);
            }
            impl.end(false);
            TransitionAnimation animation =
                    Transitions.animate(
                            transition, initialColor, targetColor, fastEffectsAxis, converter, impl, 0);
            ColorLocal colorLocal = ContentColorLocals.localContentColor;
            // Content sees the animated color, not either thumb color directly.
            ChannelFactory.provide(
                    StringFormatter.provides(
                            ((ColorValue) animation.animatedValue.getValue()).value, colorLocal), content
                    , impl, (shifted & 112) | 8);
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = impl.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.block = new RecomposeLambda(
                    checkedThumbColor, uncheckedThumbColor, checked, content, i);
        }
    }

    static {
        ColorRole colorRole = SwitchDimens.colorRole;
        DefaultWidth = SwitchDimens.width;
        // IconSize is also used as the label's horizontal padding.
        IconSize = 16.0f;
        ThumbSize = 14.0f;
        ThumbPadding = 6.0f;
        LabelFontSize = ChangedFlags.toTextUnit(20);
    }
}
