/*
 * Composes a surface. invoke receives the Composer and a changed bitmask. Unless the composer
 * allows skipping, it builds a modifier chain from the captured shape, color, elevations and
 * border, emits one box node and runs the content lambda inside it. classId 0 takes its color from
 * SurfaceStyling.surfaceColorAtElevation and converts shadowElevation to pixels with the current
 * density. Every other classId applies the theme elevation overlay only to the theme surface color
 * and uses a shadow modifier. Both branches read the remembered semantics block and pointer
 * handler in the same order on every run, since remembered values are matched by position in the
 * slot table.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.semantics.SemanticsModifierKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SurfaceContentLambda implements Function2 {

    public final int classId;
    public final Modifier modifier;
    public final SurfaceShape shape;
    /**
     * Packed color as a long; the default branch may replace its local copy with an overlaid color
     * before drawing.
     */
    public final long color;
    public final float tonalElevation;
    public final BorderSpec border;
    /**
     * Converted to pixels for surfaceModifier in case 0, but handed unconverted to the shadow
     * modifier in the default branch.
     */
    public final float shadowElevation;
    public final Function2 content;

    public SurfaceContentLambda(Modifier modifier, SurfaceShape shape, long color, float tonalElevation, BorderSpec border, float shadowElevation, Function2 content, int classId) {
        this.classId = classId;
        this.modifier = modifier;
        this.shape = shape;
        this.color = color;
        this.tonalElevation = tonalElevation;
        this.border = border;
        this.shadowElevation = shadowElevation;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        EmptyMarker emptyMarker = ComposerMarkers.EMPTY;
        Function2 content = this.content;
        float shadowElevation = this.shadowElevation;
        float tonalElevation = this.tonalElevation;
        long color = this.color;
        switch (classId) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // Low two bits equal to 2 mean the caller reports no changed parameters, which
                // lets shouldExecute skip. For example, changed = 6 gives 6 & 3 = 2, so
                // parametersChanged is false and flags is 0; changed = 1 gives parametersChanged
                // true and flags 1.
                boolean parametersChanged = (changed & 3) != 2;
                int flags = changed & 1;
                ActiveComposer composerImpl = (ActiveComposer) composer;
                if (composerImpl.shouldExecute(flags, parametersChanged)) {
                    // Adjusts the base color for tonalElevation before it is used as the
                    // background.
                    long e = SurfaceStyling.surfaceColorAtElevation(color, tonalElevation, composerImpl);
                    float shadowPx = ((PixelDensity) composerImpl.consume(CompositionLocals.DENSITY)).toPx(shadowElevation);
                    Modifier surface = SurfaceStyling.surfaceModifier(this.modifier, this.shape, e, this.border, shadowPx);
                    Object semanticsBlock = composerImpl.rememberedValue();
                    // The slot is empty only on first composition; the lambda is then created once
                    // and reused on later runs.
                    if (semanticsBlock == emptyMarker) {
                        semanticsBlock = new SurfaceSemanticsLambda(1);
                        composerImpl.updateRememberedValue(semanticsBlock);
                    }
                    Modifier semantics = SemanticsModifierKt.semantics(surface, false, (Function1) semanticsBlock);
                    // Unit is passed as the pointerInput key; because it never changes, the
                    // handler is not restarted on recomposition.
                    Unit unit = Unit.INSTANCE;
                    Object pointerHandler = composerImpl.rememberedValue();
                    if (pointerHandler == emptyMarker) {
                        // A shared handler instance, remembered so later runs read the same slot
                        // value.
                        pointerHandler = SurfacePointerHandlers.tonalSurfaceHandler;
                        composerImpl.updateRememberedValue(pointerHandler);
                    }
                    Modifier pointerInput = PointerInputModifiers.pointerInput(semantics, unit, (PointerInputEventHandler) pointerHandler);
                    LayoutPolicy d = BoxLayouts.measurePolicy(AlignmentPresets.BOX_ALIGNMENT, true);
                    // Folds the 64-bit compound key hash into an int for the node.
                    int i4 = Long.hashCode(composerImpl.compoundKeyHash);
                    ComposerContentSlot l = composerImpl.currentLocalMap();
                    Modifier c = ComposeLocals.materialize(composerImpl, pointerInput);
                    NodeFactory factory = NodeOperations.factory;
                    // Emits the box node that hosts the surface content.
                    composerImpl.startReusableNode();
                    // While inserting, as on first composition, a new node is created from the
                    // factory; otherwise the existing node is reused.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeUpdater.set(composerImpl, d, NodeOperations.setMeasurePolicy);
                    ComposeUpdater.set(composerImpl, l, NodeOperations.setLocalMap);
                    ComposeUpdater.setIntValue(composerImpl, i4, NodeOperations.setCompositeKeyHash);
                    ComposeUpdater.runInit(composerImpl, NodeOperations.onInit);
                    ComposeUpdater.set(composerImpl, c, NodeOperations.setModifier);
                    // Runs the captured content inside the node just emitted, so it becomes the
                    // box's children.
                    ContentInvoker.invokeContent(0, content, composerImpl, true);
                } else {
                    // When skipping, the whole group is left as last composed.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                int changed = (Integer) obj2;
                boolean parametersChanged = (changed & 3) != 2;
                int flags = changed & 1;
                ActiveComposer composerImpl2 = (ActiveComposer) composer2;
                if (composerImpl2.shouldExecute(flags, parametersChanged)) {
                    ElevationOverlay overlay = (ElevationOverlay) composerImpl2.consume(OverlayLocals.LOCAL_OVERLAY);
                    // The overlay applies only when the color equals the theme's surface color and
                    // an overlay is provided; any other color is drawn unchanged.
                    if (Color3.equalsColor(color, ((ThemeColors) composerImpl2.consume(ThemeLocals.LOCAL_COLORS)).surface()) && overlay != null) {
                        // Each branch opens its own replace group with a distinct key, so the slot
                        // table keeps the two paths apart; the else group is empty but still
                        // recorded.
                        composerImpl2.startReplaceGroup(-1124614454);
                        color = ElevationOverlay.applyOverlay(color, tonalElevation, composerImpl2, 0);
                        composerImpl2.endGroup(false);
                    } else {
                        composerImpl2.startReplaceGroup(-1124546347);
                        composerImpl2.endGroup(false);
                    }
                    Modifier modifier = this.modifier;
                    SurfaceShape shape = this.shape;
                    Modifier shadow = ShadowModifiers.shadow(modifier, shadowElevation, shape, false, 24);
                    Modifier base = ModifierCompanion.DEFAULT;
                    BorderSpec border = this.border;
                    // Order of the chain: shadow, the border when one is given (otherwise base in
                    // its place), then the background in color and shape, then a clip to the
                    // shape.
                    Modifier l2 = ClipModifiers.clip(BackgroundModifiers.background(shadow.then(border != null ? BorderModifiers.border(base, border.strokeWidth, border.strokeBrush, shape) : base), color, shape), shape);
                    Object semanticsBlock = composerImpl2.rememberedValue();
                    if (semanticsBlock == emptyMarker) {
                        semanticsBlock = new SurfaceSemanticsLambda(0);
                        composerImpl2.updateRememberedValue(semanticsBlock);
                    }
                    Modifier semantics = SemanticsModifierKt.semantics(l2, false, (Function1) semanticsBlock);
                    Unit unit2 = Unit.INSTANCE;
                    Object pointerHandler = composerImpl2.rememberedValue();
                    if (pointerHandler == emptyMarker) {
                        pointerHandler = SurfacePointerHandlers.shadowSurfaceHandler;
                        composerImpl2.updateRememberedValue(pointerHandler);
                    }
                    Modifier pointerInput2 = PointerInputModifiers.pointerInput(semantics, unit2, (PointerInputEventHandler) pointerHandler);
                    LayoutPolicy d2 = BoxLayouts.measurePolicy(AlignmentPresets.BOX_ALIGNMENT, true);
                    // Takes the key hash from Alignment3.currentKeyHash instead of folding
                    // compoundKeyHash as case 0 does.
                    int o = Alignment3.currentKeyHash(composerImpl2);
                    ComposerContentSlot l3 = composerImpl2.currentLocalMap();
                    Modifier c2 = ComposeLocals.materialize(composerImpl2, pointerInput2);
                    NodeFactory factory = NodeOperations.factory;
                    // Emits the box node that hosts the surface content.
                    composerImpl2.startReusableNode();
                    if (composerImpl2.inserting) {
                        composerImpl2.createNode(factory);
                    } else {
                        composerImpl2.useNode();
                    }
                    ComposeUpdater.set(composerImpl2, d2, NodeOperations.setMeasurePolicy);
                    ComposeUpdater.set(composerImpl2, l3, NodeOperations.setLocalMap);
                    NodeSetter keyHashSetter = NodeOperations.setCompositeKeyHash;
                    // The hash is applied only on insert or when it differs from the remembered
                    // copy, which is stored first so the next run can compare against it.
                    if (composerImpl2.inserting || !EqualityUtils.areEqual(composerImpl2.rememberedValue(), o)) {
                        composerImpl2.updateRememberedValue(o);
                        composerImpl2.apply(o, keyHashSetter);
                    }
                    ComposeUpdater.set(composerImpl2, c2, NodeOperations.setModifier);
                    ContentInvoker.invokeContent(0, content, composerImpl2, true);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
