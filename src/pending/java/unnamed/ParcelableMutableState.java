/*
 * A snapshot-backed mutable value that can be written to a Parcel. The value lives in a chain of
 * ValueRecords starting at firstStateRecord. getValue reads the record that SnapshotManager deems
 * readable. setValue writes only when the MutationPolicy says the new value differs: it updates an
 * overwritable record under SnapshotManager.lock and then reports the write. mergeRecords keeps
 * the current record only when the policy finds the current and applied values equivalent.
 * writeToParcel stores the value followed by an int naming the policy.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class ParcelableMutableState extends StateObject implements Parcelable, SnapshotState {
    @NotNull
    public static final Parcelable.Creator<ParcelableMutableState> CREATOR = new StateParcelCreator(0);
    public final MutationPolicy policy;
    /**
     * Head of the ValueRecord chain that SnapshotManager walks for reads and writes.
     */
    public ValueRecord firstStateRecord;

    public ParcelableMutableState(Object obj, MutationPolicy policy) {
        this.policy = policy;
        // The first record carries the current snapshot's id. Outside a GlobalSnapshot, a second
        // record with id 1 and the same value is chained behind it.
        Snapshot snapshot = SnapshotManager.currentSnapshot();
        ValueRecord record = new ValueRecord(snapshot.getId(), obj);
        if (!(snapshot instanceof GlobalSnapshot)) {
            record.next = new ValueRecord(1L, obj);
        }
        this.firstStateRecord = record;
    }

    @Override // unnamed.StateObject
    public final void setFirstStateRecord(StateRecord value) {
        // getClass throws NullPointerException on null before the cast, and a record of another
        // type fails the cast.
        value.getClass();
        this.firstStateRecord = (ValueRecord) value;
    }

    @Override // unnamed.StateObject
    public final StateRecord getFirstStateRecord() {
        return this.firstStateRecord;
    }

    @Override // unnamed.StateObject
    public final StateRecord mergeRecords(StateRecord previous, StateRecord current, StateRecord applied) {
        ValueRecord previousRecord = (ValueRecord) previous;
        ValueRecord currentRecord = (ValueRecord) current;
        ValueRecord appliedRecord = (ValueRecord) applied;
        Object currentValue = currentRecord.value;
        Object appliedValue = appliedRecord.value;
        if (this.policy.equivalent(currentValue, appliedValue)) {
            return current;
        }
        return null;
    }

    @Override // unnamed.SnapshotState
    public final MutationPolicy getPolicy() {
        return this.policy;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // unnamed.SnapshotState
    public final Object getValue() {
        return ((ValueRecord) SnapshotManager.readable(this.firstStateRecord, this)).value;
    }

    @Override // unnamed.SnapshotState
    public final void setValue(Object obj) {
        // Equivalent values return here without taking the lock or notifying anyone.
        ValueRecord record = (ValueRecord) SnapshotManager.current(this.firstStateRecord);
        if (!this.policy.equivalent(record.value, obj)) {
            ValueRecord firstRecord = this.firstStateRecord;
            Snapshot snapshot;
            synchronized (SnapshotManager.lock) {
                // The snapshot is read inside the lock, so notifyWrite reports the snapshot whose
                // record was written.
                snapshot = SnapshotManager.currentSnapshot();
                ((ValueRecord) SnapshotManager.overwritable(firstRecord, this, snapshot, record)).value = obj;
                Unit unit = Unit.INSTANCE;
            }
            SnapshotManager.notifyWrite(snapshot, this);
        }
    }

    @Override
    public final String toString() {
        return "MutableState(value=" + ((ValueRecord) SnapshotManager.current(this.firstStateRecord)).value + ")@" + hashCode();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(getValue());
        IdentityPolicy identityPolicy = IdentityPolicy.INSTANCE;
        MutationPolicy policy = this.policy;
        // the policy is written as its index among the known policies
        int policyType = 2;
        // Policies are matched with ObjectEquality.areEqual. SwitchableSingleton.ITEM_4 keeps 2;
        // any other policy goes to CoroutineErrors.illegalState, and no int is written.
        if (ObjectEquality.areEqual(policy, identityPolicy)) {
            policyType = 0;
        } else if (ObjectEquality.areEqual(policy, EqualityPolicy.INSTANCE)) {
            policyType = 1;
        } else if (!ObjectEquality.areEqual(policy, SwitchableSingleton.ITEM_4)) {
            CoroutineErrors.illegalState("Only known types of MutableState's SnapshotMutationPolicy are supported");
            return;
        }
        parcel.writeInt(policyType);
    }
}
