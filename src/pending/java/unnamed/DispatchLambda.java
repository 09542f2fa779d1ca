/*
 * Runs one of 25 small actions picked by the kind fixed at construction, so a single class can
 * serve as many different no-argument callbacks. Each branch casts target to the type it needs,
 * and those casts happen only when invoke runs, so the caller must pair every kind with a matching
 * target. Most branches perform a side effect and return Unit.INSTANCE. The rest return a value: a
 * Boolean check, the target itself, a size box, a system service, an input connection, a float or
 * an array. Kinds outside 0 to 24 fall to the default branch.
 */
package unnamed;

import android.os.Trace;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchLambda extends LambdaBase implements Function0 {

    /**
     * Selects the switch branch in invoke; it never changes after construction.
     */
    public final int kind;
    /**
     * Its runtime type must match what the branch for kind casts it to, or invoke throws
     * ClassCastException.
     */
    public final Object target;

	public DispatchLambda(int i, Object obj) {
		super(0);
		this.kind = i;
		this.target = obj;
	}

	@Override
    public final Object invoke() {
        int i = this.kind;
        switch (i) {
        case 0:
            // Clears the owner's registration by storing null for it.
            OwnerRegistry.set(((OwnerHost) this.target).owner, null);
            return Unit.INSTANCE;
        case 1:
            PaddingModifier.close((ScopedHandle) this.target);
            return Unit.INSTANCE;
        case 2:
            // Kind 2 has no effect beyond returning Unit.
            return Unit.INSTANCE;
        case 3: {
            ExitTransitionState exitState = (ExitTransitionState) this.target;
            Object current = exitState.transition.getCurrentState();
            VisibilityPhase postExit = VisibilityPhase.PostExit;
            // True only when both the transition's current state and the target state are
            // PostExit; any other pair gives false.
            return current == postExit && exitState.targetState.getValue() == postExit;
        }
        case 4:
            // Hands back the target itself, so a target that is not a RectValue fails here rather
            // than at construction.
            return (RectValue) this.target;
        case 5: {
            ViewSizeSource source = (ViewSizeSource) this.target;
            // If isEqual reports a match, the box comes from the view's bounds; otherwise it is a
            // SizeBox whose size is converted through the view's density.
            boolean sizeMatches = PackedSize.isEqual(0L, 0L);
            View view = source.view;
            SizeBox box;
            if (sizeMatches) {
                box = ListUtils.boundsOf(view);
            } else {
                long size = PaddingModifier.densityOf(view.getContext()).convert(ComposableLambdaHelper.swapFloatHalves(0L));
                box = new SizeBox(0L, size);
            }
            return box;
        }
        case 6: {
            BackgroundWorker worker = (BackgroundWorker) this.target;
            // Only schedules the work on the worker's own executor, so the task runs there and not
            // on the calling thread.
            worker.getExecutor().execute(new RunnableTask(16, worker));
            return Unit.INSTANCE;
        }
        case 7:
            ((CredentialCallback) this.target).onError(new CredentialError((CharSequence) "Your device doesn't support credential manager", "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION"));
            return Unit.INSTANCE;
        case 8: {
            Object lock = ActiveFileRegistry.lock;
            File file = (File) this.target;
            // Removal happens under the shared lock, and the key is the absolute path, so the
            // entry only goes away if the file resolves to the path it was stored under.
            synchronized (lock) {
                ActiveFileRegistry.activeFiles.remove(file.getAbsolutePath());
            }
            return Unit.INSTANCE;
        }
        case 9:
            ((ReleasableNode) this.target).release();
            return Unit.INSTANCE;
        case 10: {
            Object systemService = ((View) ((CountdownHandler) this.target).view).getContext().getSystemService("input_method");
            // Null check: getClass throws NullPointerException if the service lookup returned
            // null.
            systemService.getClass();
            return (InputMethodManager) systemService;
        }
        case 11: {
            LayoutDelegate delegate = ((SemanticsNodeHolder) this.target).layoutDelegate;
            // Flags the measure pass for relayout, and also the lookahead pass when one exists.
            delegate.measurePass.needsRelayout = true;
            LookaheadPass lookahead = delegate.lookaheadPass;
            if (lookahead != null) {
                lookahead.needsRelayout = true;
            }
            return Unit.INSTANCE;
        }
        case 12: {
            SlotState slot = (SlotState) this.target;
            // Deactivates the composition only while the slot is inactive; a missing composition
            // is skipped.
            if (!(Boolean) slot.active.getValue()) {
                SlotComposition composition = slot.composition;
                if (composition != null) {
                    composition.deactivate();
                }
            }
            return Unit.INSTANCE;
        }
        case 13: {
            ValuesStore store = (ValuesStore) ((StoreHolder) this.target).storeRef.value;
            // A released store is left alone; entering an already entered store reaches
            // ComposeChecks.fail before enter is called.
            if (!store.released) {
                if (store.entered) {
                    ComposeChecks.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
                }
                store.enter();
                // Set after enter so that a later invoke on the same store detects the repeat.
                store.entered = true;
            }
            return Unit.INSTANCE;
        }
        case 14:
            // Unboxes the state's Number value to a float.
            return ((Number) ((FloatStateImpl) (FloatStateSource) this.target).getValue()).floatValue();
        case 15:
            ((DisposableResource) this.target).dispose();
            return Unit.INSTANCE;
        case 16:
            return ((ValueBox) this.target).value;
        case 17:
            return ((ValueProvider) this.target).compute();
        case 18: {
            PopupWindowLayout popup = (PopupWindowLayout) this.target;
            NodeCoordinates coordinates = PopupWindowLayout.parentCoordinates(popup);
            // True only if the parent coordinates exist and are attached and the popup content
            // size is non-null.
            return (coordinates != null && coordinates.isAttached() ? coordinates : null) != null && popup.getPopupContentSize_bOM6tXw() != null;
        }
        case 19: {
            File file = (File) ((FloatSupplier) this.target).invoke();
            String name = file.getName();
            name.getClass();
            // Example: "data.preferences_pb" passes and returns the absolute file; "data.pb"
            // fails; a name with no dot yields "" and also fails.
            if (StringSplitter.substringAfterLast('.', name, "").equals("preferences_pb")) {
                return file.getAbsoluteFile();
            }
            UnreachableCode.fail("File extension for file: ", file, " does not match required extension for Preferences file: preferences_pb");
            return (File) null;
        }
        case 20: {
            FocusTracker tracker = (FocusTracker) this.target;
            // The pending dispatch is cleared first, and the trace section is closed in finally
            // even if dispatchOnPositioned throws.
            tracker.pendingDispatch = null;
            Trace.beginSection("OnPositionedDispatch");
            try {
                tracker.dispatchOnPositioned();
            } finally {
                Trace.endSection();
            }
            return Unit.INSTANCE;
        }
        case 21: {
            long packed = ((OffsetMath) ((MutableValueState) this.target).getValue()).packedValue;
            // Copies the packed offset into a new OffsetMath rather than returning the stored
            // instance.
            return new OffsetMath(packed);
        }
        case 22: {
            SubcomposeState state = ((SubcomposeHost) this.target).getState();
            SemanticsNodeHolder root = state.root;
            int childCount = ((NodeVector) ((NodeChildren) root.getFoldedChildren()).vector).size;
            // Slots are flagged and a remeasure is requested only when currentIndex differs from
            // the root's folded child count.
            if (state.currentIndex != childCount) {
                HashSlotMap map = state.nodeStates;
                Object[] values = map.values;
                long[] metadata = map.metadata;
                int length = metadata.length - 2;
                if (length >= 0) {
                    int i2 = 0;
                    // walks the metadata groups and flags every occupied slot
                    for (;;) {
                        long j2 = metadata[i2];
                        if (((((~j2) << 7) & j2) & -9187201950435737472L) != -9187201950435737472L) {
                            // Each group holds 8 slots, but the last group scans 7: when i2 equals
                            // length, ~0 >>> 31 is 1, giving 8 - 1; earlier groups give 8.
                            int i3 = 8 - (~(i2 - length) >>> 31);
                            for (int j3 = 0;
                                    j3 < i3;
                                    ++j3) {
                                if ((0xffL & j2) < 128L) {
                                    ((SlotState) values[(i2 << 3) + j3]).forceRecompose = true;
                                }
                                j2 >>= 8;
                            }
                            if (i3 != 8) {
                                break;
                            }
                        }
                        if (i2 == length) break;
                        ++i2;
                    }
                }
                // A lookahead root gets a lookahead remeasure unless one is already pending, in
                // which case invoke returns early; other roots get a plain remeasure unless a
                // measure is pending.
                if (root.lookaheadRoot != null) {
                    if (root.layoutDelegate.lookaheadMeasurePending)
                        return Unit.INSTANCE;
                    SemanticsNodeHolder.requestLookaheadRemeasure(root, false, 7);
                } else if (!root.getMeasurePending()) {
                    SemanticsNodeHolder.requestRemeasure(root, false, 7);
                }
            }
            return Unit.INSTANCE;
        }
        case 23:
            // Builds a platform input connection on the holder's view with fullEditor set to
            // false.
            return new BaseInputConnection(((InputViewHolder) this.target).view, false);
        case 24: {
            Unit unit3 = Unit.INSTANCE;
            ((InvalidationSignal) this.target).trigger.setValue(unit3);
            return unit3;
        }
        default:
            // The new array is sized to the number of flows and holds only nulls.
            return new CombinedValue[((ValueFlow[]) this.target).length];
        }
    }
}
