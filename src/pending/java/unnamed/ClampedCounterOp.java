/*
 * An Operation that reads a SlotKey from object slot 0 of the progress info. It wraps the
 * RememberState's key set in AtomData, stores that under the key in the state's KeyedTable, and
 * then sends a CompositionKeyed event carrying the AtomData and -1.
 */
package unnamed;

import java.util.Set;

public final class ClampedCounterOp extends Operation {

    public static final ClampedCounterOp DEFAULT = new ClampedCounterOp(0, 1, 1);

    public ClampedCounterOp(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override
    public final void execute(ProgressInfo otherOp, NodeApplier other, SlotTableWriter op, RememberState other2, OperationErrorContext op2) {
        SlotKey slotKey = (SlotKey) otherOp.getObject(0);
        Set set = other2.keys;
        // With no key set, nothing is stored and no event is sent.
        if (set == null) {
            return;
        }
        AtomData fakeByteArray = new AtomData(set);
        KeyedTable other4 = other2.table;
        // The table is created on first use and saved back on the state, so later runs write into
        // the same table.
        if (other4 == null) {
            long[] emptyMetadata = TableDefaults.EMPTY_METADATA;
            other4 = new KeyedTable();
            other2.table = other4;
        }
        other4.put(slotKey, fakeByteArray);
        other2.eventSink.send(new CompositionKeyed(fakeByteArray, -1));
    }
}
