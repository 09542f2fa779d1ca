/*
 * Replays recorded fixup operations into a separate slot array, then moves the resulting group
 * into the current slot editor. insertNode2 takes the slot array, the location and the fixups from
 * info slots 1, 0 and 2, and runs the operations through a writer. Only after that writer closes
 * successfully does it move the group at the location's anchor.
 */
package unnamed;

import kotlin.Unit;

public final class FixupNodeInserter extends BaseInserter {
    public static final FixupNodeInserter INSTANCE = new FixupNodeInserter(0, 3, 1);

    @Override
    public final void insertNode2(ProgressInfo info, NodeApplier applier, SlotEditor slots, SlotScope rememberManager,
            NodeCallback errorContext) {
        SlotArray slotArray = (SlotArray) info.get(1);
        LocationInfo location = (LocationInfo) info.get(0);
        PendingFixups fixups = (PendingFixups) info.get(2);
        SlotEditor writer = slotArray.openWriter();
        try {
            ErrorContextLambda context = errorContext != null ? new ErrorContextLambda(17, errorContext, slots) : null;
            if (!fixups.pending.isEmpty()) {
                FixupChecks.warn("FixupList has pending fixup operations that were not realized. Were there mismatched insertNode() and endNodeInsert() calls?");
            }
            fixups.operations.executeAndFlush(applier, writer, rememberManager, context);
            Unit unit = Unit.INSTANCE;
        } catch (Throwable e) {
            writer.close(false);
            throw e;
        }
        writer.close(true);
        slots.startGroup();
        location.getClass();
        slots.moveFrom(slotArray, slotArray.anchorIndex(location));
        slots.endGroup();
    }

    public FixupNodeInserter(int ints, int objects, int flags) {
        super(ints, objects, flags);
    }
}
