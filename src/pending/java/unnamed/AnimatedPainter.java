/*
 * Draws an animated indicator as a modifier node. The constructor builds a dp animator and adds a
 * cached draw node, whose draw block is a SwitchFunction bound back to this node. onAttach
 * launches a job in the node's coroutine scope and builds the color animator once, from the given
 * spec or one derived from the theme. startAnimationJobs launches two more jobs, told apart by
 * index. collectInteractions clears isRunning and then feeds the source's interaction flow into a
 * collector that fills a local list and holds this node.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;

public final class AnimatedPainter extends DelegatingNodeBase implements LocalConsumerNode {
    public ProgressAnimator animator;
    public ColorSpec animationSpec;
    public boolean isEnabled;
    public NodeMode mode;
    public InteractionSourceApi source;
    public float startScale;
    public float endScale;
    public boolean isRunning;
    public JobHandle attachJob;
    public final ProgressAnimator pathAnimator;
    public final CachedDrawNode deferredPainter;

    public AnimatedPainter(boolean isEnabled, InteractionSourceApi ring, ColorSpec animationSpec, NodeMode mode) {
        this.isEnabled = isEnabled;
        this.source = ring;
        this.startScale = 2.0f;
        this.endScale = 1.0f;
        this.animationSpec = animationSpec;
        this.mode = mode;
        // isRunning has not been assigned yet and is still false, so this yields 1.0; 2.0 would
        // need both isRunning and isEnabled to be true.
        float initialValue = !isRunning || !this.isEnabled ? 1.0f : 2.0f;
        this.pathAnimator = new ProgressAnimator(new DpValue(initialValue), VectorConverters.DP_CONVERTER, null, 12);
        SwitchFunction drawBlock = new SwitchFunction(20, this);
        CachedDrawNode cachedDraw = new CachedDrawNode(new DrawCacheScope(), drawBlock);
        // Drawing is handed to the delegate, and deferredPainter keeps a reference to the same
        // node.
        addDelegate(cachedDraw);
        this.deferredPainter = cachedDraw;
    }

    /**
     * Returns COROUTINE_SUSPENDED whenever collection suspends, and Unit only after the flow
     * collection returns. The cast requires source to be an InteractionSourceImpl, or a
     * ClassCastException is thrown.
     */
    public static final Object collectInteractions(AnimatedPainter painter, ContinuationRef continuation) {
        painter.isRunning = false;
        ArrayList interactions = new ArrayList<>();
        SharedFlowImpl flow = ((InteractionSourceImpl) painter.source).interactions;
        InteractionCollector collector = new InteractionCollector(4, interactions, painter);
        // getClass() acts as a null check, so a null flow fails here with a NullPointerException
        // before collect is called.
        flow.getClass();
        SuspendState result = SharedFlowImpl.collect(flow, collector, continuation);
        if (result == SuspendState.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public final void startAnimationJobs() {
        // Index 0 and index 1 select different bodies inside AnimatedPainterJob; both run in the
        // node's coroutine scope.
        CoroutineLaunch.launch(getCoroutineScope(), null, null, new AnimatedPainterJob(this, null, 0), 3);
        CoroutineLaunch.launch(getCoroutineScope(), null, null, new AnimatedPainterJob(this, null, 1), 3);
    }

    @Override
    public final boolean getShouldAutoInvalidate() {
        return false;
    }

    @Override
    public final void onAttach() {
        // Index 2 is the attach-time job, and its handle is kept in attachJob.
        this.attachJob = CoroutineLaunch.launch(getCoroutineScope(), null, null, new AnimatedPainterJob(this, null, 2), 3);
        // The color animator is built only on the first attach; later attaches reuse it with the
        // color chosen the first time.
        if (this.animator == null) {
            ColorSpec animationSpec = this.animationSpec;
            if (animationSpec == null) {
                // With no spec given, the colors come from the color scheme and styles read
                // through ValueProvider from this node.
                animationSpec = DefaultColors.fromScheme(((ColorSchemeValues) ValueProvider.read(this, LocalColors.KEY)).colorScheme, (StyleValues) ValueProvider.read(this, LocalStyles.KEY));
            }
            long colorValue = animationSpec.colorFor(this.isEnabled, this.isRunning);
            Color3 color3 = new Color3(colorValue);
            ColorSpaceRef colorSpace = Color3.colorSpaceOf(colorValue);
            ColorVectorFunctions converter = ColorVectorFunctions.TO_VECTOR;
            // The from-vector lambda captures the start color's color space, so animated vectors
            // convert back into that same space.
            BranchLambda fromVector = new BranchLambda(9, colorSpace);
            this.animator = new ProgressAnimator(color3, new BidirectionalConverter(converter, fromVector), null, 12);
        }
    }
}
