/*
 * Parcelable list of items whose equality ignores order and repetition: two sets match when each
 * contains all of the other's items, and the hash is computed over a HashSet copy so it agrees
 * with that rule.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public final class ItemSet extends ParcelableBase {
    public static final Parcelable.Creator<ItemSet> CREATOR = new MultiParcelCreator(20);
    public final List items;

    public ItemSet(ArrayList list) {
        Checks.checkNotNull(list);
        this.items = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ItemSet)) {
            return false;
        }
        List list = ((ItemSet) obj).items;
        List list2 = this.items;
        // Containment is checked both ways, so [a, a, b] equals [b, a] but [a] does not equal [a,
        // b].
        return list2.containsAll(list) && list.containsAll(list2);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{new HashSet(this.items)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The list is written as field 1 between opening and finishing the header, and the
        // returned position links those two calls.
        int header = MathUtils2.beginObjectHeader(parcel, 20293);
        MathUtils2.writeList(parcel, 1, this.items);
        MathUtils2.finishObjectHeader(parcel, header);
    }
}
