/*
 * Disposer for one entry in a SlotRing: under the ring's lock it clears its own slot and trims the
 * head, but only while that slot is still live.
 */
package unnamed;

import kotlin.Unit;

public final class SlotDisposable implements Disposer {
    public final Object item;
    public final RemoveCallback onRemove;
    public final SlotRing owner;
    public final long sequence;

    public SlotDisposable(SlotRing slotRing, long j, Object obj, RemoveCallback removeCallback) {
        this.owner = slotRing;
        this.sequence = j;
        this.item = obj;
        this.onRemove = removeCallback;
    }

    @Override // unnamed.Disposer
    public final void dispose() {
        SlotRing slotRing = this.owner;
        synchronized (slotRing) {
            long j = this.sequence;
            // Sequences below the head are already gone, so nothing is done for them.
            if (j >= slotRing.getHead()) {
                Object[] objArr = slotRing.slots;
                objArr.getClass();
                // Masking with length - 1 maps the sequence onto the array, e.g. sequence 13 in 8
                // slots gives 5; the identity check skips a slot now held by another entry.
                if (objArr[((int) j) & objArr.length - 1] == this) {
                    SlotArrays.clearSlot(objArr, j, SlotArrays.EMPTY);
                    slotRing.trimHead();
                    Unit unit = Unit.INSTANCE;
                    return;
                }
            }
        }
    }
}
