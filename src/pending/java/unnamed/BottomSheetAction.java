/*
 * Runs one of four sheet actions, chosen by stage, each time it is invoked, and always returns
 * Unit. Each action reads the shared SheetState and either calls onDone directly or launches a
 * numbered SheetAnimationTask in scope. Some launches attach a completion callback that is handed
 * onDone. Stage 0 and the default branch launch only if confirmValueChange accepts Hidden, while
 * stages 1 and 2 branch on the sheet's current value.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BottomSheetAction implements Function0 {

    public final SheetState sheetState;
    public final CoroutineScope scope;
    public final Function0 onDone;
    public final int stage;

    public BottomSheetAction(SheetState sheetState, CoroutineScope scope, Function0 onDone, int stage) {
        this.stage = stage;
        this.sheetState = sheetState;
        this.scope = scope;
        this.onDone = onDone;
    }

    /**
     * Shorter form that fixes stage at 2, the branch that acts on the sheet's current value.
     */
    public BottomSheetAction(SheetState sheetState, Function0 onDone, CoroutineScope scope) {
        this.stage = 2;
        this.sheetState = sheetState;
        this.onDone = onDone;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        int idx = stage;
        final Function0 onDone = this.onDone;
        final CoroutineScope scope = this.scope;
        final SheetState sheetState = this.sheetState;
        switch (idx) {
            case 0: {
                // only when the sheet may become hidden
                final boolean allowHidden = (Boolean) sheetState.confirmValueChange.invoke(SheetValue.Hidden);
                if (allowHidden) {
                    // The completion callback gets the state and onDone, with flag 0 here and 1 in
                    // the default branch; otherwise the two branches differ only in task number.
                    CoroutineBuilders.launch(scope, null, null, new SheetAnimationTask(sheetState, null, 1), 3)
                            .invokeOnCompletion(new BottomSheetCallback2(sheetState, onDone, 0));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Both conditions must hold to take this branch, and it attaches no callback. An
                // Expanded sheet without a PartiallyExpanded anchor goes to the else branch, which
                // launches task 3 and passes onDone to the completion callback.
                if ((sheetState.currentValue() == SheetValue.Expanded) && (sheetState.anchoredDraggableState.getAnchors().hasAnchorFor(SheetValue.PartiallyExpanded))) {
                    CoroutineBuilders.launch(scope, null, null, new SheetAnimationTask(sheetState, null, 2), 3);
                } else {
                    CoroutineBuilders.launch(scope, null, null, new SheetAnimationTask(sheetState, null, 3), 3)
                            .invokeOnCompletion(new BottomSheetCallback5(5, onDone));
                }
                return Unit.INSTANCE;
            }
            case 2:
                // act on the sheet's current value
                switch (sheetState.currentValue()) {
                    case PartiallyExpanded: {
                        CoroutineBuilders.launch(scope, null, null, new SheetAnimationTask(sheetState, null, 6), 3);
                        break;
                    }
                    case Expanded:
                        // Expanded is the only case that calls onDone synchronously, before invoke
                        // returns; any value other than PartiallyExpanded or Expanded goes to the
                        // default branch.
                        onDone.invoke();
                        break;
                    default: {
                        CoroutineBuilders.launch(scope, null, null, new SheetAnimationTask(sheetState, null, 7), 3);
                        break;
                    }
                }
                return Unit.INSTANCE;

            default: {
                // only when the sheet may become hidden
                final boolean allowHidden = (Boolean) sheetState.confirmValueChange.invoke(SheetValue.Hidden);
                if (allowHidden) {
                    CoroutineBuilders.launch(scope, null, null, new SheetAnimationTask(sheetState, null, 10), 3)
                            .invokeOnCompletion(new BottomSheetCallback2(sheetState, onDone, 1));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
