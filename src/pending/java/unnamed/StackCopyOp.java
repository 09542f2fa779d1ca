/*
 * Edit operation that reads a location from argument 0 and makes the slot editor start at that
 * location's index.
 */
package unnamed;

public final class StackCopyOp extends EditOperation {
    public static final StackCopyOp INSTANCE = new StackCopyOp(0, 1, 1);

    public StackCopyOp(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override
    public final void execute(ProgressInfo progressInfo, NodeApplier nodeApplier, SlotEditor slotEditor, RememberTracker rememberTracker, OperationContext operationContext) {
        LocationInfo locationInfo = (LocationInfo) progressInfo.getArgument(0);
        // getClass() here only forces a null check on the argument.
        locationInfo.getClass();
        slotEditor.ensureStarted(slotEditor.indexOf(locationInfo));
    }
}
