/*
 * Ties a native database pointer to its owner and schema metadata, and opens a read transaction on
 * that pointer through realm_begin_read while constructing. The accessors return the stored values
 * for the RealmClassInfo interface. equals compares owner and schema with EqualityUtils.areEqual
 * but the pointer wrapper by reference, and hashCode mixes all three fields.
 */
package unnamed;

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper;
import io.github.xilinjia.krdb.internal.interop.NativePointer;
import io.github.xilinjia.krdb.internal.interop.realmcJNI;

public final class FrozenRealmReference implements RealmClassInfo {

    public final BaseDeviceControl owner;
    public final LongPointerWrapper dbPointer;
    public final SchemaInfo schemaMetadata;

    public FrozenRealmReference(BaseDeviceControl owner, LongPointerWrapper dbPointer, SchemaInfo schemaMetadata) {
        // Each getClass call throws NullPointerException for a null owner or schema before any
        // field is assigned; a null dbPointer fails a few lines later, when its raw pointer is
        // read.
        owner.getClass();
        schemaMetadata.getClass();
        this.owner = owner;
        this.dbPointer = dbPointer;
        this.schemaMetadata = schemaMetadata;
        // The JNI call takes the raw long address, not the wrapper object.
        long pointer = dbPointer.getPtr$cinterop_release();
        // Reading the static field makes sure its class is initialised before the native call.
        int initMarker = RealmInterop.initMarker;
        realmcJNI.realm_begin_read(pointer);
    }

    @Override
    public final BaseDeviceControl getOwner() {
        return this.owner;
    }

    @Override
    public final NativePointer getNativePointer() {
        return this.dbPointer;
    }

    @Override
    public final SchemaInfo getSchemaMetadata() {
        return this.schemaMetadata;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FrozenRealmReference)) {
            return false;
        }
        FrozenRealmReference frozenRealmReference = (FrozenRealmReference) obj;
        // Two instances wrapping equal addresses in different wrapper objects are unequal, because
        // the pointer is compared with ==.
        return EqualityUtils.areEqual(this.owner, frozenRealmReference.owner) && this.dbPointer == frozenRealmReference.dbPointer && EqualityUtils.areEqual(this.schemaMetadata, frozenRealmReference.schemaMetadata);
    }

    @Override
    public final int hashCode() {
        // Computes ((owner * 31) + dbPointer) * 31 + schema, the usual 31-multiplier mix of the
        // three fields.
        return this.schemaMetadata.hashCode() + ((this.dbPointer.hashCode() + (this.owner.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        LongPointerWrapper longPointerWrapper = this.dbPointer;
        return "FrozenRealmReferenceImpl(owner=" + this.owner + ", dbPointer=" + longPointerWrapper + ", schemaMetadata=" + this.schemaMetadata + ")";
    }
}
