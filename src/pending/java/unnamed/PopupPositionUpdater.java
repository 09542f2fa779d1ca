/*
 * Recomputes a popup position on each call and stores it in a shared holder. invoke asks the
 * layout's position provider for a position from the stored bounds, the anchor offset, the
 * parent's layout direction and the window size. It then writes the result to
 * positionHolder.value.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PopupPositionUpdater extends ArityLambda implements Function0 {
    public final long anchorOffset;
    public final PopupLayout layoutInfo;
    public final AnchorBounds popupSize;
    public final LongHolder positionHolder;
    public final long windowSize;

    public PopupPositionUpdater(LongHolder longHolder, PopupLayout popupLayout, AnchorBounds anchorBounds, long j, long j2) {
        super(0);
        this.positionHolder = longHolder;
        this.layoutInfo = popupLayout;
        this.popupSize = anchorBounds;
        this.anchorOffset = j;
        this.windowSize = j2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PopupLayout popupLayout = this.layoutInfo;
        // The layout direction is read at call time rather than captured in the constructor.
        long position = popupLayout.getPositionProvider().calculatePosition_llwVHH4(this.popupSize, this.anchorOffset, popupLayout.getParentLayoutDirection(), this.windowSize);
        this.positionHolder.value = position;
        return Unit.INSTANCE;
    }
}
