/*
 * Drives text selection from a drag gesture against a shared SelectionState. onStart previews a
 * selection when the press lands on the text layout, and places a collapsed cursor otherwise.
 * onDrag extends the selection from the accumulated drag offset. onUp and onCancel both end in
 * endSelection, which sets handle and toolbar visibility and may commit the preview.
 * lastSelection, adjustment and dragging carry state across these calls, and onDown and onSettle
 * do nothing.
 */
package unnamed;

public final class SelectionGestureHandler implements CancellableTask {

    public final SelectionState selectionState;
    /**
     * The most recent selection produced by this gesture, or null; endSelection uses it to choose
     * between cursor and selection mode.
     */
    public SelectionRange lastSelection;
    public SelectionAdjustment adjustment;
    /**
     * Stays true while the selection still matches the preview; endSelection commits the preview
     * only if it is still true.
     */
    public boolean dragging;

    public SelectionGestureHandler(SelectionState selectionState) {
        this.selectionState = selectionState;
        this.dragging = true;
        this.adjustment = SelectionAdjustments.DEFAULT;
    }

    @Override
    public void onStart(long startOffset, SelectionAdjustment adjustment) {
        SelectionState selectionState = this.selectionState;
        ParcelableMutableState handleType = selectionState.handleType;
        // Ignored unless the text is selectable and no handle is already being dragged. Setting
        // handleType to SelectionEnd marks this gesture as active.
        if (selectionState.isSelectable() && ((SelectionHandleType) handleType.getValue()) == null) {
            handleType.setValue(SelectionHandleType.SelectionEnd);
            selectionState.anchor = -1;
            this.dragging = true;
            this.adjustment = adjustment;
            this.lastSelection = null;
            selectionState.clearDragState();
            SelectionHandler handleState = selectionState.handleState;
            TextLayoutHandle textLayout;
            if (handleState != null && (textLayout = handleState.getLayout()) != null && textLayout.contains(startOffset)) {
                // With empty text the method returns here, after handleType is set but before the
                // drag start, the position and the handle mode are recorded.
                if (selectionState.currentSnapshot().value.text.length() == 0) {
                    return;
                }
                selectionState.updateToolbar(false);
                // Starts from the current snapshot with its selection reset to ZERO, so the new
                // selection is built only from the press point. The result becomes both the
                // preview and lastSelection.
                long selection = SelectionState.updateSelection(selectionState, SelectionSnapshot.copy$default(selectionState.currentSnapshot(), null, SelectionRange.ZERO, 5), startOffset, true, false, this.adjustment, true, new SelectionFunction(0));
                selectionState.previewSelection = new SelectionRange(selection);
                this.lastSelection = new SelectionRange(selection);
            } else {
                SelectionHandler handle2 = selectionState.handleState;
                if (handle2 != null) {
                    TextLayoutHandle layout2 = handle2.getLayout();
                    if (layout2 != null) {
                        // Off the layout, the press becomes a collapsed cursor: the layout offset
                        // is mapped through layoutResult and packed as (transformed, transformed).
                        // dragging turns false so no preview is committed later.
                        int offset = layout2.getOffsetForPosition(startOffset, true);
                        int transformed = selectionState.layoutResult.getOffset(offset);
                        SelectionSnapshot snapshot = SelectionState.withSelection(selectionState.currentSnapshot().value, ViewUtils.packRange(transformed, transformed));
                        selectionState.updateToolbar(false);
                        Haptics haptic = selectionState.hapticFeedback;
                        if (haptic != null) {
                            ((HapticFeedbackImpl) haptic).performHaptic(0);
                        }
                        selectionState.onSelectionChange.invoke(snapshot);
                        selectionState.pendingSelection = new SelectionRange(snapshot.selection);
                    }
                }
                this.dragging = false;
            }
            selectionState.setHandleMode(SelectionMode.None);
            // Drag positions are measured from this start, with an offset that begins at zero.
            selectionState.dragStart = startOffset;
            selectionState.dragPosition.setValue(new OffsetMath(startOffset));
            selectionState.dragOffset = 0L;
        }
    }

    @Override
    public void onDrag(long delta) {
        SelectionState state = this.selectionState;
        if (state.isSelectable() && state.currentSnapshot().value.text.length() != 0) {
            // Deltas accumulate, and the current point is always dragStart plus their sum, not the
            // previous point plus the delta.
            state.dragOffset = OffsetMath.add(state.dragOffset, delta);
            SelectionHandler handle = state.handleState;
            if (handle != null) {
                TextLayoutHandle layout = handle.getLayout();
                if (layout != null) {
                    long position = OffsetMath.add(state.dragStart, state.dragOffset);
                    state.dragPosition.setValue(new OffsetMath(position));
                    long selection;
                    // With no preview and the point outside the layout, DEFAULT adjustment is used
                    // when start and current map to the same text offset, say both 7, and
                    // ALTERNATE otherwise.
                    if (state.previewSelection == null && !layout.contains(state.getDragOffset().packedValue)) {
                        // Outside the layout: the adjustment depends on whether start and current offsets match
                        LayoutResult transformer = state.layoutResult;
                        int startOffset = transformer.getOffset(layout.getOffsetForPosition(state.dragStart, true));
                        int currentOffset = transformer.getOffset(layout.getOffsetForPosition(state.getDragOffset().packedValue, true));
                        SelectionAdjustment adjustment = startOffset == currentOffset ? SelectionAdjustments.DEFAULT : SelectionAdjustments.ALTERNATE;
                        SelectionSnapshot snapshot = state.currentSnapshot();
                        selection = SelectionState.updateSelection(state, snapshot, state.getDragOffset().packedValue, false, false, adjustment, true, new SelectionFunction(9));
                    } else {
                        SelectionRange preview = state.previewSelection;
                        // The preview's start offset is its high 32 bits: a packed value with 3 in
                        // the upper half and 8 in the lower half gives 3.
                        int startOffset2 = preview != null ? (int) (preview.packed >> 32) : layout.getOffsetForPosition(state.dragStart, false);
                        int currentOffset2 = layout.getOffsetForPosition(state.getDragOffset().packedValue, false);
                        // Without a preview, a drag that has not left the start offset changes
                        // nothing and skips the handle update.
                        if (state.previewSelection == null && startOffset2 == currentOffset2) {
                            return;
                        }
                        SelectionSnapshot snapshot2 = state.currentSnapshot();
                        selection = SelectionState.updateSelection(state, snapshot2, state.getDragOffset().packedValue, false, false, this.adjustment, true, new SelectionFunction(9));
                    }
                    this.lastSelection = new SelectionRange(selection);
                    // Once the new selection differs from the preview, dragging turns false and
                    // the preview is no longer committed at the end.
                    if (!SelectionRange.sameRange(selection, state.previewSelection)) {
                        this.dragging = false;
                    }
                }
            }
            state.updateHandles(false);
        }
    }

    public final void endSelection() {
        SelectionState state = this.selectionState;
        state.handleType.setValue(null);
        state.dragPosition.setValue(null);
        this.adjustment = SelectionAdjustments.DEFAULT;
        state.updateHandles(true);
        SelectionRange range = this.lastSelection;
        // Collapsed is decided from lastSelection when it is present, else from the current
        // snapshot. A collapsed result selects cursor mode, otherwise selection mode.
        boolean isCollapsed = SelectionRange.isCollapsed(range != null ? range.packed : state.currentSnapshot().selection);
        state.setHandleMode(isCollapsed ? SelectionMode.Cursor : SelectionMode.Selection);
        SelectionHandler handleState = state.handleState;
        if (handleState != null) {
            // Start and end handles show only for a non-collapsed selection, and the toolbar only
            // for a collapsed one; each is also gated by canShowHandle.
            handleState.startHandleVisible.setValue(Boolean.valueOf(!isCollapsed && HandleVisibility.canShowHandle(state, true)));
        }
        SelectionHandler handleState2 = state.handleState;
        if (handleState2 != null) {
            handleState2.endHandleVisible.setValue(Boolean.valueOf(!isCollapsed && HandleVisibility.canShowHandle(state, false)));
        }
        SelectionHandler handleState3 = state.handleState;
        if (handleState3 != null) {
            handleState3.toolbarVisible.setValue(Boolean.valueOf(isCollapsed && HandleVisibility.canShowHandle(state, true)));
        }
        if (this.dragging) {
            SelectionState.commitPreview(state, state.previewSelection);
        }
        // The preview is cleared whether or not it was committed.
        state.previewSelection = null;
    }

    @Override
    public void onCancel() {
        endSelection();
    }

    @Override
    public void onDown() {
    }

    @Override
    public void onUp() {
        endSelection();
    }

    @Override
    public void onSettle() {
    }
}
