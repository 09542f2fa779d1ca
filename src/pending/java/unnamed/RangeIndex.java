/*
 * Indexes the entries by key. Each key's GroupEntry holds the entry's list position, its starting
 * node offset (the running sum of node counts before it) and its node count. For node counts 2, 3
 * and 1 the offsets are 0, 2 and 5. updateCount changes one count and moves the offsets that
 * follow it: raising the second entry to 5 gives a delta of 2, so the third entry's offset goes
 * from 5 to 7.
 */
package unnamed;

import java.util.ArrayList;

public final class RangeIndex {

    public final ArrayList entries;

    public final int startIndex;

    public final ArrayList usedEntries;

    public final IntKeyMap entryMap;

    public final LazyValue lazyIndex;

    public int currentIndex = 0;

    public RangeIndex(int i, ArrayList arrayList) {
        this.entries = arrayList;
        this.startIndex = i;
        // A negative start index is rejected through Checks.fail. The entries and the start index
        // are already stored by then.
        if (i < 0) {
            Checks.fail("Invalid start index");
        }
        this.usedEntries = new ArrayList();
        IntKeyMap intKeyMap = new IntKeyMap();
        int size = arrayList.size();
        int i2 = 0;
        for (int i3 = 0; i3 < size; i3++) {
            KeyEntry keyEntry = (KeyEntry) this.entries.get(i3);
            intKeyMap.put(keyEntry.key, new GroupEntry(i3, i2, keyEntry.nodes));
            i2 += keyEntry.nodes;
        }
        this.entryMap = intKeyMap;
        this.lazyIndex = new LazyValue(new SwitchLambda(21, this));
    }

    /**
     * Returns false only for an unknown key. It returns true whenever the key exists, including
     * when the count is unchanged and nothing is shifted.
     */
    public final boolean updateCount(int i, int i2) {
        IntKeyMapBase map = this.entryMap;
        GroupEntry groupEntry = (GroupEntry) map.get(i);
        if (groupEntry == null) {
            return false;
        }
        int nodeIndex = groupEntry.nodeIndex;
        int delta = i2 - groupEntry.nodeCount;
        groupEntry.nodeCount = i2;
        if (delta != 0) {
            // Walk the occupied slots of the map's metadata and shift every later entry by the change.
            Object[] values = map.values;
            long[] metadata = map.metadata;
            // Metadata words 0 through length-2 are scanned, and the final word is never visited.
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                int group = 0;
                while (true) {
                    long word = metadata[group];
                    // The negative constant has the same bit pattern as 0x8080808080808080L. A
                    // word is skipped only when every byte has its high bit set and its low bit
                    // clear.
                    if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                        // For any group before the last, group-lastGroup is negative and the
                        // expression gives 8 slots. For the last group it gives 1, so only 7 slots
                        // are read there, and the slots != 8 check then ends the walk.
                        int slots = 8 - (~(group - lastGroup) >>> 31);
                        for (int slot = 0; slot < slots; slot++) {
                            // A byte below 128, meaning its high bit is clear, marks a filled slot
                            // whose value is read at group*8+slot.
                            if ((0xffL & word) < 128L) {
                                GroupEntry other = (GroupEntry) values[(group << 3) + slot];
                                int otherIndex = other.nodeIndex;
                                // Every other entry whose offset is at or past the updated one's
                                // moves by the delta. A move that would go below 0 is not applied.
                                if (otherIndex >= nodeIndex && other != groupEntry) {
                                    int shifted = otherIndex + delta;
                                    if (shifted >= 0) {
                                        other.nodeIndex = shifted;
                                    }
                                }
                            }
                            // The shift brings the next slot's byte into the low 8 bits.
                            word >>= 8;
                        }
                        if (slots != 8) {
                            return true;
                        }
                    }
                    if (group == lastGroup) {
                        return true;
                    }
                    group++;
                }
            }
        }
        return true;
    }
}
