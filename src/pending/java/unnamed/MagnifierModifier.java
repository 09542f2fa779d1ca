/*
 * Modifier node that keeps a platform magnifier positioned over its view. The position is
 * positionProvider evaluated with the current density, added to a lazily derived center offset.
 * When either offset is the no-position value, the magnifier is dismissed. onAttach starts
 * observation and an undispatched coroutine, and each overlay draw offers a signal on
 * resumeSignal. Size changes are reported in dp through onSizeChange once per distinct size, and
 * onDetach dismisses and drops the magnifier.
 */
package unnamed;

import android.view.View;
import android.widget.Magnifier;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;

public final class MagnifierModifier extends NodeBase implements EventCallback, SemanticsProvider, DrawNode, PositionAwareNode {

    public UnitDensity density;
    public ActionDispatcher positionProvider;
    public SizeCallback onSizeChange;
    public MagnifierFactory magnifierFactory;
    /**
     * Holds the latest layout coordinates from dispatch. Because this is mutable state, reads of
     * it can be observed.
     */
    public final MutableStateHolder pointerState;
    public ColorSelectCallback magnifier;
    public long currentCenter;
    public View anchorView;
    public BufferedSignal resumeSignal;
    public StateFlowHolder centerState;
    public IntSizeBox lastSize;

    public MagnifierModifier(ActionDispatcher onMagnifierPositionChange, SizeCallback onMagnifierSizeChange, MagnifierFactory magnifierFactory) {
        this.positionProvider = onMagnifierPositionChange;
        this.onSizeChange = onMagnifierSizeChange;
        this.magnifierFactory = magnifierFactory;
        this.pointerState = new MutableStateHolder(null, EqualityPolicy.DEFAULT);
        // packed pair of NaN floats, i.e. no position
        this.currentCenter = 9205357640488583168L;
    }

    @Override
    public final void observeSemantics() {
        ObserverNodes.observeReads(this, new MagnifierCallback(this, 0));
    }

    @Override
    public final void applySemantics(SemanticsPropertyReceiver semanticsPropertyReceiver) {
        semanticsPropertyReceiver.set(MagnifierSemantics.POSITION_KEY, new MagnifierCallback(this, 1));
    }

    /**
     * Observation is registered before the channel is created. The coroutine is launched with
     * UNDISPATCHED start, so it runs on the calling thread until its first suspension.
     */
    @Override
    public final void onAttach() {
        observeSemantics();
        resumeSignal = ChannelFactory.create(0, 7, null);
        CoroutineBuilders.launch(getCoroutineScope(), null, StartMode.UNDISPATCHED, new SuspendLambdaSwitch(this, null, 9), 1);
    }

    /**
     * Nulling the magnifier makes the next update build a fresh one through createMagnifier.
     */
    @Override
    public final void onDetach() {
        ColorSelectCallback magnifier = this.magnifier;
        if (magnifier != null) {
            ((Magnifier) magnifier.platformMagnifier).dismiss();
        }
        this.magnifier = null;
    }

    /**
     * Draws the content first, then offers a Unit to resumeSignal, so each frame drawn after
     * attach wakes whatever waits on that channel. Before attach the signal is null and nothing is
     * sent.
     */
    @Override
    public final void onDrawOverlay(DrawingScope drawingScope) {
        drawingScope.drawContent();
        SignalChannel resumeSignal = this.resumeSignal;
        if (resumeSignal != null) {
            resumeSignal.offer(Unit.INSTANCE);
        }
    }

    /**
     * Creates the derived center state on the first call and keeps it, then returns its packed
     * value. The no-position value is returned only if that state is still null.
     */
    public final long getCenterOffset() {
        if (this.centerState == null) {
            this.centerState = DerivedStates.derived(new MagnifierCallback(this, 2));
        }
        StateFlowHolder centerOffsetState = this.centerState;
        if (centerOffsetState != null) {
            return ((PackedOffset) centerOffsetState.getValue()).packedValue;
        }
        return 9205357640488583168L;
    }

    /**
     * Dismisses any previous magnifier before replacing it. The anchor view and density are looked
     * up once and cached in their fields, then the new magnifier's size is reported.
     */
    public final void createMagnifier() {
        ColorSelectCallback magnifier = this.magnifier;
        if (magnifier != null) {
            ((Magnifier) magnifier.platformMagnifier).dismiss();
        }
        View view = this.anchorView;
        if (view == null) {
            view = ViewLookup.findView(this);
        }
        this.anchorView = view;
        UnitDensity density = this.density;
        if (density == null) {
            density = NodeLookup.requireOwner(this).density;
        }
        this.density = density;
        this.magnifier = magnifierFactory.create(view, density);
        notifySizeChanged();
    }

    /**
     * Both checks mask the packed value before comparing it with the no-position value. When the
     * provider offset and the center offset are both real, currentCenter becomes their packed sum,
     * and the magnifier is created if absent and moved there.
     */
    public final void updateMagnifier() {
        UnitDensity density = this.density;
        if (density == null) {
            density = NodeLookup.requireOwner(this).density;
            this.density = density;
        }
        long j = ((PackedOffset) this.positionProvider.invoke(density)).packedValue;
        if ((j & 9223372034707292159L) != 9205357640488583168L) {
            long centerOffset = getCenterOffset();
            if ((centerOffset & 9223372034707292159L) != 9205357640488583168L) {
                this.currentCenter = PackedOffset.plus(getCenterOffset(), j);
                if (this.magnifier == null) {
                    createMagnifier();
                }
                ColorSelectCallback magnifier = this.magnifier;
                if (magnifier != null) {
                    magnifier.update(this.currentCenter, 9205357640488583168L);
                }
                notifySizeChanged();
                return;
            }
        }
        // Reached when either offset is unset. The center is cleared and a shown magnifier is
        // dismissed, but the object is kept for reuse.
        this.currentCenter = 9205357640488583168L;
        ColorSelectCallback magnifier2 = this.magnifier;
        if (magnifier2 != null) {
            ((Magnifier) magnifier2.platformMagnifier).dismiss();
        }
    }

    @Override
    public final void dispatch(NodeCoordinates coordinates) {
        this.pointerState.setValue(coordinates);
    }

    /**
     * Needs both a magnifier and a density; otherwise it returns without reporting.
     */
    public final void notifySizeChanged() {
        UnitDensity unitDensity;
        ColorSelectCallback magnifier = this.magnifier;
        if (magnifier == null || (unitDensity = this.density) == null) {
            return;
        }
        long j = magnifier.getSize();
        IntSizeBox previous = this.lastSize;
        // Reports only when no size was reported yet or the size differs from the last one
        // reported, so repeated updates at an unchanged size call onSizeChange once.
        if (previous == null || j != previous.value) {
            this.onSizeChange.invoke(new DpSizeValue(unitDensity.toDp(SizeConversions.toSize(magnifier.getSize()))));
            this.lastSize = new IntSizeBox(magnifier.getSize());
        }
    }
}
