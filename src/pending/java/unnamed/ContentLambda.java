/*
 * Supplies composable content as a two-argument function that takes a Composer and an Integer flag
 * word, with kind choosing one of three layouts. Kind 0 computes a clamped offset from a local
 * size and renders an offset container whose content is a kind-1 instance over the same header and
 * body. Kind 1 emits the header and then the optional body. Kind 2, built by the two-argument
 * constructor, places the header in a weighted box node that gets start padding only when a body
 * exists.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int kind;
    public final ComposableLambda header;
    public final Function2 body;

    /**
     * Lets the caller pick the kind; the kind-0 branch uses this constructor to build its kind-1
     * inner content.
     */
    public ContentLambda(ComposableLambda header, Function2 body, int i) {
        this.kind = i;
        this.header = header;
        this.body = body;
    }

    /**
     * Always yields kind 2, which the switch handles in its default branch. The argument order is
     * body first, unlike the three-argument constructor.
     */
    public ContentLambda(Function2 body, ComposableLambda header) {
        this.kind = 2;
        this.body = body;
        this.header = header;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        boolean z = false;
        ComposableLambda composableLambda = this.header;
        Function2 function2 = this.body;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0: {
                // The low two bits of the flag word give the changed test: any value other than 2
                // counts as changed. Bit 0 is passed to shouldExecute alongside it.
                boolean changed = (intValue & 3) != 2 ? true : z;
                int i = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(i, changed)) {
                    // A NaN size is treated as 0 before the subtraction. For example, a size 3
                    // above the base size gives 5, and a size 10 above the base gives -2, which
                    // the clamp raises to 0.
                    float size = ((Dp) composerImpl.consume(DimensionLocals.sizeKey)).value;
                    // Offset is 8 minus the amount the local size exceeds the base size, clamped to [0, 8]
                    float f = 8.0f - ((Float.isNaN(size) ? 0.0f : size) - DimensionDefaults.baseSize);
                    // The inner kind-1 lambda is remembered under a fixed key, and 390 is passed
                    // as the container's last argument.
                    OffsetContainer.render(((Dp) MathUtils2.coerceIn(new Dp(f), new Dp(0.0f), new Dp(8.0f))).value,
                            ComposableLambdaHelper.rememberLambda(-459506658, new ContentLambda(composableLambda, function2, 1), composerImpl), composerImpl, 390);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Integer integer = 0;
                boolean changed = (intValue & 3) != 2;
                int i = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(i, changed)) {
                    // The header always runs before any body, and both get a zero flag word.
                    composableLambda.invoke(composerImpl, integer);
                    // Both paths open a replace group, so the single endGroup call below always
                    // closes the group that was opened. The two keys keep the absent-body and
                    // present-body cases in separate groups.
                    if (function2 == null) {
                        composerImpl.startReplaceGroup(-1102003461);
                    } else {
                        composerImpl.startReplaceGroup(795735494);
                        function2.invoke(composerImpl, integer);
                    }
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean changed = (intValue & 3) != 2;
                int i = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(i, changed)) {
                    float f = 1.0f;
                    if (!(1.0f > 0.0d)) {
                        Checks.fail("invalid weight; must be greater than zero");
                    }
                    // The box gets weight 1. Its start padding is 12 when a body is present and 0
                    // otherwise, and the other sides stay at 0.
                    Modifier modifier = PaddingModifier.padding(new WeightElement(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : f, true),
                            function2 != null ? 12.0f : 0.0f, 0.0f, 0.0f, 0.0f, 10);
                    MeasurePolicy measurePolicy = BoxMeasurePolicies.forAlignment(Alignment.contentAlignment, false);
                    // The compound key hash, current locals and materialized modifier are read
                    // before startNode and are written into the node once it exists.
                    int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
                    ComposerContentSlot composerContentSlot = composerImpl.currentLocals();
                    Modifier materialized = ComposeLocals.materialize(composerImpl, modifier);
                    ComposeNodeCompanion.instance.getClass();
                    ComposeNodeFactory composeNodeFactory = Defaults3.DEFAULT_MODE;
                    composerImpl.startNode();
                    // While inserting, a new node is created from the factory; otherwise the node
                    // already at this position is reused.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(composeNodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeUpdater.set(composerImpl, measurePolicy, Defaults3.DEFAULT_SPEC_SLOW);
                    ComposeUpdater.set(composerImpl, composerContentSlot, Defaults3.DEFAULT_SPEC_FAST);
                    ComposeUpdater.setHash(composerImpl, hashCode, Defaults3.DEFAULT_SPEC_ZERO);
                    ComposeUpdater.update(composerImpl, Defaults3.DEFAULT_ALIGNMENT);
                    ComposeUpdater.set(composerImpl, materialized, Defaults3.DEFAULT_SPEC);
                    // The header is the only content placed inside the box node; in this branch
                    // the body affects only the padding.
                    IteratorFailure.invokeInNode(0, composableLambda, composerImpl, true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
