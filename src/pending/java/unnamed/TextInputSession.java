/*
 * Connects a text input modifier node to an IME session. draw and reset launch a session coroutine
 * on the node. configure and copyFrom push layout data and selection snapshots into the
 * ImeSession. finish and release show or hide the keyboard through the node's keyboard controller.
 * Each method that needs session or textInputNode does nothing while that field is null.
 * pendingJob holds the latest launched coroutine, which start cancels, and eventChannel is a flow
 * created on demand whose buffer start updates.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.ExtractedText;

import java.lang.ref.WeakReference;

import kotlin.Unit;

public final class TextInputSession implements SessionCallbacks {
    public TextInputModifierNode textInputNode;
    public ImeSession session;
    /**
     * The job from the last launch on an attached node; null after start or after a launch on a
     * detached node.
     */
    public CoroutineJob pendingJob;
    public BufferedEventFlow eventChannel;

    @Override
    public void reset() {
        // Uses the same attach check as draw, but with no start request.
        launchSession(null);
    }

    @Override
    public void start() {
        // Cancels a running session coroutine, then drops the reference so a later start does not
        // cancel it again.
        CoroutineJob deferredJob = this.pendingJob;
        if (deferredJob != null) {
            deferredJob.cancel(null);
        }
        this.pendingJob = null;
        EventFlow channel = getEventChannel();
        if (channel != null) {
            BufferedEventFlow flow = (BufferedEventFlow) channel;
            // moves the replay index to the end of the buffer, keeping queued entries
            synchronized (flow) {
                flow.updateBufferLocked(flow.getHead() + flow.bufferSize, flow.minCollectorIndex, flow.getHead() + flow.bufferSize, flow.getHead() + flow.bufferSize + flow.queueSize);
                Unit x = Unit.INSTANCE;
            }
        }
    }

    @Override
    public void configure(SelectionSnapshot selectionSnapshot, OffsetTranslator offsetTranslator, TextLayoutInfo textLayoutResult, PositionTransform positionTransform, RectValue rectValue, RectValue rectValue2) {
        // Stores the five layout inputs under the updater's lock and, if an update is pending or
        // the text changed, recomputes anchor info while still holding that lock. With no session
        // everything is ignored.
        ImeSession imeSession = this.session;
        if (imeSession != null) {
            CursorAnchorUpdater updater = imeSession.anchorUpdater;
            synchronized (updater.lock) {
                updater.textLayout = selectionSnapshot;
                updater.textSelectionLayout = offsetTranslator;
                updater.textLayoutResult = textLayoutResult;
                updater.innerTextBounds = rectValue;
                updater.visibleBounds = rectValue2;
                if (updater.updatePending || updater.isTextChanged) {
                    updater.updateAnchorInfo();
                }
                Unit unit = Unit.INSTANCE;
            }
        } else {
            return;
        }
    }

    @Override
    public void copyFrom(SelectionSnapshot previous, SelectionSnapshot next) {
        ImeSession imeSession = this.session;
        if (imeSession != null) {
            boolean snapshotChanged;
            // Compared with the session's old state before it is replaced, so the change is known
            // even when previous is null.
            snapshotChanged = !SelectionRange.equalsPacked(imeSession.state.selection, next.selection) || !EqualityUtils.areEqual(imeSession.state.composition, next.composition);
            imeSession.state = next;
            int size = imeSession.connections.size();
            for (int i = 0; i < size; i++) {
                TrackedInputConnection connection = (TrackedInputConnection) ((WeakReference) imeSession.connections.get(i)).get();
                if (connection != null) {
                    connection.state = next;
                }
            }
            // Layout data from the old snapshot is discarded here; configure supplies fresh values
            // later.
            CursorAnchorUpdater updater = imeSession.anchorUpdater;
            synchronized (updater.lock) {
                updater.textLayout = null;
                updater.textSelectionLayout = null;
                updater.textLayoutResult = null;
                updater.innerTextBounds = null;
                updater.visibleBounds = null;
            }
            // For identical snapshots, only a changed selection or composition is reported, with
            // -1 for both composition ends when there is no composition.
            if (EqualityUtils.areEqual(previous, next)) {
                if (snapshotChanged) {
                    ProgressHolder inputMethod = imeSession.inputMethod;
                    int start = SelectionRange.min(next.selection);
                    int end = SelectionRange.max(next.selection);
                    SelectionRange composition = imeSession.state.composition;
                    int compositionStart = composition != null ? SelectionRange.min(composition.packed) : -1;
                    SelectionRange composition2 = imeSession.state.composition;
                    int compositionEnd = composition2 != null ? SelectionRange.max(composition2.packed) : -1;
                    inputMethod.getInputMethodManager().updateSelection((View) inputMethod.view, start, end, compositionStart, compositionEnd);
                    return;
                }
                return;
            } else if (previous != null && (!EqualityUtils.areEqual(previous.annotated.text, next.annotated.text) || (SelectionRange.equalsPacked(previous.selection, next.selection) && !EqualityUtils.areEqual(previous.composition, next.composition)))) {
                ProgressHolder inputMethod2 = imeSession.inputMethod;
                inputMethod2.getInputMethodManager().restartInput((View) inputMethod2.view);
                return;
            } else {
                // The remaining cases, including a null previous, push the state to each live,
                // active connection, refreshing extracted text for monitoring ones before calling
                // updateSelection.
                int size2 = imeSession.connections.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    TrackedInputConnection connection2 = (TrackedInputConnection) ((WeakReference) imeSession.connections.get(i2)).get();
                    if (connection2 != null) {
                        SelectionSnapshot value = imeSession.state;
                        ProgressHolder inputMethod3 = imeSession.inputMethod;
                        if (connection2.active) {
                            connection2.state = value;
                            if (connection2.monitorExtractedText) {
                                int token = connection2.extractedTextToken;
                                ExtractedText extractedText = PersistentMapAccess.toExtractedText(value);
                                inputMethod3.getInputMethodManager().updateExtractedText((View) inputMethod3.view, token, extractedText);
                            }
                            SelectionRange composition3 = value.composition;
                            long selection = value.selection;
                            int compositionStart2 = composition3 != null ? SelectionRange.min(composition3.packed) : -1;
                            SelectionRange composition4 = value.composition;
                            int compositionEnd2 = composition4 != null ? SelectionRange.max(composition4.packed) : -1;
                            int start2 = SelectionRange.min(selection);
                            int end2 = SelectionRange.max(selection);
                            inputMethod3.getInputMethodManager().updateSelection((View) inputMethod3.view, start2, end2, compositionStart2, compositionEnd2);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void finish() {
        TextInputModifierNode node = this.textInputNode;
        if (node != null) {
            // Looks the controller up through the node's locals; nothing happens when it is
            // absent.
            KeyboardController controller = (KeyboardController) ViewModelLookup.lookup(node, UiLocals.keyboardController);
            if (controller != null) {
                ((DelegatingKeyboardController) controller).show();
            }
        }
    }

    @Override
    public void bindTarget(RectValue rectValue) {
        ImeSession imeSession = this.session;
        if (imeSession != null) {
            // Rounds each edge to an int and keeps the rect. It is requested on screen only while
            // no connection is tracked, and a copy is passed so the stored rect is not handed out.
            imeSession.focusedRect = new Rect(CoroutineDelay.roundToInt(rectValue.left), CoroutineDelay.roundToInt(rectValue.top), CoroutineDelay.roundToInt(rectValue.right), CoroutineDelay.roundToInt(rectValue.bottom));
            if (imeSession.connections.isEmpty()) {
                Rect rect = imeSession.focusedRect;
                if (rect != null) {
                    imeSession.view.requestRectangleOnScreen(new Rect(rect));
                }
            } else {
                return;
            }
        } else {
            return;
        }
    }

    @Override
    public void draw(SelectionSnapshot snapshot, InputOptions inputOptions, CompositeCallback viewportCallback, ValueCallback scrollCallback) {
        // Packs the snapshot, options and both callbacks into a StartInputAction and launches it.
        launchSession(new StartInputAction(snapshot, this, inputOptions, viewportCallback, scrollCallback, 1));
    }

    @Override
    public void release() {
        TextInputModifierNode node = this.textInputNode;
        if (node != null) {
            // Mirrors finish but hides the keyboard.
            KeyboardController controller = (KeyboardController) ViewModelLookup.lookup(node, UiLocals.keyboardController);
            if (controller != null) {
                ((DelegatingKeyboardController) controller).hide();
            }
        }
    }

    public final EventFlow getEventChannel() {
        BufferedEventFlow flow = this.eventChannel;
        if (flow != null) {
            return flow;
        }
        // The flow is created once, on first use while eventFlowEnabled is set, with DROP_LATEST
        // overflow, and reused afterwards. While the flag is off and nothing is cached, the result
        // is null and start skips the buffer update.
        if (!TextInputFlags.eventFlowEnabled) {
            return null;
        }
        BufferedEventFlow created = ChannelFactory.create(0, 2, OverflowPolicy.DROP_LATEST);
        this.eventChannel = created;
        return created;
    }

    public final void launchSession(StartInputAction request) {
        ModifierNode node = this.textInputNode;
        if (node != null) {
            SessionLaunchBlock block = new SessionLaunchBlock(request, this, node, null, 0);
            if (node.isAttached()) {
                // Launched in the node's coroutine scope with UNDISPATCHED start mode; the
                // returned job replaces pendingJob.
                this.pendingJob = CoroutineBuilders.launch(node.getCoroutineScope(), null, StartMode.UNDISPATCHED, new SuspendBlock2(node, block, null, 29), 1);
                return;
            }
            // On a detached node nothing launches and any old job reference is dropped.
            this.pendingJob = null;
        }
    }

    public final void clearInputNode(TextInputModifierNode node) {
        if (!(this.textInputNode == node)) {
            // Precondition: the argument must be the node currently held; a mismatch reports both
            // nodes through StateChecks.fail.
            StateChecks.fail("Expected textInputModifierNode to be " + node + " but was " + this.textInputNode);
        }
        this.textInputNode = null;
    }
}
