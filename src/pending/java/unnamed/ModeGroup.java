/*
 * A serializable record of one zone, holding a title, its list of modes, the selected mode index,
 * a zone index and an enabled flag. equals and hashCode both use all five fields. toString prints
 * them under the labels ChromaZone, chromaModeList, zoneIndexId and isEnabled. The static
 * serializer table has an entry only for the mode list, and that entry is created lazily.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

@SerializableType
public final class ModeGroup implements Serializable {
    @NotNull
    public static final ChromaZoneCompanion Companion = new ChromaZoneCompanion();
    public static final LazyValueHolder[] childSerializers;

    public ModeGroup(String title, ArrayList chromaModes, int selectedModeIndex, int zoneIndex, boolean enabled) {
        // Calling getClass on the title throws a NullPointerException for a null title before any
        // field is assigned.
        title.getClass();
        this.title = title;
        this.chromaModes = chromaModes;
        this.selectedModeIndex = selectedModeIndex;
        this.zoneIndex = zoneIndex;
        this.enabled = enabled;
    }

    public ModeGroup() {
    }

    @Override
    public String toString() {
        String title = this.title;
        ArrayList chromaModes = this.chromaModes;
        int selectedModeIndex = this.selectedModeIndex;
        int zoneIndex = this.zoneIndex;
        boolean enabled = this.enabled;
        StringBuilder builder = new StringBuilder("ChromaZone(title=");
        builder.append(title);
        builder.append(", chromaModeList=");
        builder.append(chromaModes);
        builder.append(", selectedModeIndex=");
        StringConcat.appendFields(builder, selectedModeIndex, ", zoneIndexId=", zoneIndex, ", isEnabled=");
        return LogFormatter.appendClose(builder, enabled, ")");
    }

    @Override
    public int hashCode() {
        // Combines the fields in declaration order with multiplier 31, in the same order equals
        // compares them, so equal groups produce equal hashes.
        int titleHash = this.title.hashCode();
        int modesHash = this.chromaModes.hashCode();
        int selectedHash = LogFormatter.hashStep(this.selectedModeIndex, (titleHash * 31 + modesHash) * 31, 31);
        int zoneIndex = this.zoneIndex;
        return Boolean.hashCode(this.enabled) + LogFormatter.hashStep(zoneIndex, selectedHash, 31);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ModeGroup)) {
            return false;
        } else {
            ModeGroup group = (ModeGroup)other;
            // The title and mode list are compared by value through areEqual; the two ints and the
            // flag are compared with ==.
            if (!EqualityUtils.areEqual(this.title, group.title)) {
                return false;
            } else if (!EqualityUtils.areEqual(this.chromaModes, group.chromaModes)) {
                return false;
            } else if (this.selectedModeIndex != group.selectedModeIndex) {
                return false;
            } else if (this.zoneIndex != group.zoneIndex) {
                return false;
            } else {
                return this.enabled == group.enabled;
            }
        }
    }

    public String title;
    public ArrayList chromaModes;
    public int selectedModeIndex;
    public int zoneIndex;
    public boolean enabled;

    static {
        // There is one slot per field, in constructor order. Only slot 1, the mode list, has a
        // serializer. It is created lazily in PUBLICATION mode, where concurrent initialisers may
        // run but only one value is published.
        LazyValueHolder[] serializers = new LazyValueHolder[]{null, ChannelFactory.lazyOf(ThreadSafetyMode.PUBLICATION, new DeferredFactory(28)), null, null, null};
        childSerializers = serializers;
    }
}
