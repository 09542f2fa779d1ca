/*
 * A modifier node holding layout settings that starts observing state reads when attached, and
 * again whenever the observed reads change. The mode field picks the action: 0 registers a
 * RippleUpdateAction, and any other value registers an IndicationUpdateAction.
 */
package unnamed;

public final class LayoutOwnerNode extends DelegatingNodeBase implements LocalConsumerNode, ObservingNode {
    public final ColorSource bounds;
    public final int mode;
    public final float weight;
    public final InteractionSourceRef layoutSpec;
    public final boolean isActive;
    public AnimationHolder target;

    public LayoutOwnerNode(InteractionSourceRef layoutSpec, boolean isActive, float weight, ColorSource bounds, int mode) {
        super();
        this.mode = mode;
        this.layoutSpec = layoutSpec;
        this.isActive = isActive;
        this.weight = weight;
        this.bounds = bounds;
    }

    @Override
    public final void onObservedReadsChanged() {
        // This uses the same branch as onAttach. Both must stay in step so that a change in
        // observed reads re-registers the same kind of action that attachment created.
        int selected = this.mode;
        if (selected != 0) {
            Alignment3.observeReads(this, new IndicationUpdateAction(this, 0));
        } else {
            Alignment3.observeReads(this, new RippleUpdateAction(this, 0));
        }

    }

    @Override
    public final void onAttach() {
        int selected = this.mode;
        if (selected != 0) {
            Alignment3.observeReads(this, new IndicationUpdateAction(this, 0));
        } else {
            Alignment3.observeReads(this, new RippleUpdateAction(this, 0));
        }

    }
}
