/*
 * Drives dragging of the cursor handle for a SelectionState. onStart anchors the drag at the text
 * offset of the handle and shows the Cursor handle. onDrag adds up the deltas, maps the dragged
 * point back to a text offset and reports a collapsed selection there when it changes. onUp and
 * onEnd hide the handle. All state lives in the owner.
 */
package unnamed;

public final class SelectionDragObserver implements CancellableTask {
    public final SelectionState owner;

    public SelectionDragObserver(SelectionState owner) {
        this.owner = owner;
    }

    @Override
    public final void onDown() {}

    @Override
    public final void onUp() {
        owner.handleType.setValue(null);
        owner.cursorOffset.setValue(null);
    }

    @Override
    public final void onStart(long startPoint, SelectionAdjustment adjustment) {
        SelectionState owner = this.owner;
        long position = OffsetConverter.toOffset(owner.getPosition(true));
        ButtonState buttonState = owner.buttonState;
        if (buttonState == null) {
            return;
        }
        TextLayoutHandle currentLayout = buttonState.getTextLayout();
        if (currentLayout == null) {
            return;
        }
        // The anchor is the layout offset of the handle's current position; later drags are
        // measured from it, so dragDelta starts again at zero.
        long anchor = owner.anchorOffset = currentLayout.getOffsetForPosition(position);
        owner.cursorOffset.setValue(new OffsetMath(anchor));
        owner.dragDelta = 0L;
        owner.handleType.setValue(SelectionHandleType.Cursor);
        owner.updateHandles(false);
    }

    @Override
    public final void onDrag(long delta) {
        SelectionState owner = this.owner;
        // The delta is added before the layout checks, so movement keeps adding up while no layout
        // is available.
        owner.dragDelta = OffsetMath.add(owner.dragDelta, delta);
        ButtonState buttonState = owner.buttonState;
        if (buttonState == null) return;
        TextLayoutHandle currentLayout = buttonState.getTextLayout();
        if (currentLayout == null) {
            return;
        }
        OffsetMath cursorPosition = new OffsetMath(OffsetMath.add(owner.anchorOffset, owner.dragDelta));
        owner.cursorOffset.setValue(cursorPosition);
        PositionMapper positionMapper = owner.positionMapper;
        OffsetMath dragPosition = owner.getDragPosition();
        // The layout position is mapped back through positionMapper to an offset in the original
        // text, and the selection is collapsed there, with start and end both equal to that
        // offset.
        int offset = positionMapper.toOriginal(currentLayout.getPositionForOffset(dragPosition.packedValue, true));
        long transformedPos = SelectionRanges.of(offset, offset);
        // Haptics and the change callback fire only when the collapsed range differs from the
        // current selection, so movement that stays on one offset reports nothing.
        if (!SelectionRange.areEqual(transformedPos, owner.getSelection().range)) {
            ButtonState buttonState2 = owner.buttonState;
            // Haptics run unless a button state exists and is disabled.
            if (buttonState2 == null || ((Boolean) buttonState2.enabledState.getValue()).booleanValue()) {
                HapticFeedback haptic = owner.haptic;
                if (haptic != null) {
                    ((HapticFeedbackImpl) haptic).perform(9);
                }
            }
            owner.onSelectionChange.invoke(SelectionState.withSelection(owner.getSelection().text, transformedPos));
            // Records the range just reported as the last selection.
            owner.lastSelection = new SelectionRange(transformedPos);
        }
    }

    @Override
    public final void onEnd() {
        SelectionState owner = this.owner;
        owner.handleType.setValue(null);
        owner.cursorOffset.setValue(null);
    }

    @Override
    public final void onCancel() {
    }
}
