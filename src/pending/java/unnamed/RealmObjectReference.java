/*
 * Refers to one stored object through a native object pointer, together with its realm, class name
 * and metadata. The class schema is looked up by name when the reference is created. checkValid
 * and delete both require the pointer to be unreleased and the native object to report valid.
 * delete also first rejects a frozen owning realm and only then deletes through native code.
 */
package unnamed;

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper;
import io.github.xilinjia.krdb.internal.interop.NativePointer;
import io.github.xilinjia.krdb.internal.interop.realmcJNI;

public final class RealmObjectReference implements mw6, qz3, StateProvider {
   public final String className;
   public final TypeKey metadata;
   public final RealmClassInfo realm;
   public final DelegatingHandler mediator;
   public final LongPointerWrapper objectPointer;
   public final ClassSchema table;

   public RealmObjectReference(String className, TypeKey metadata, RealmClassInfo realm, DelegatingHandler mediator, LongPointerWrapper objectPointer) {
      super();
      this.className = className;
      this.metadata = metadata;
      this.realm = realm;
      this.mediator = mediator;
      this.objectPointer = objectPointer;
      // The schema lookup happens once, here, so realm.l() must already be usable while this
      // reference is being constructed.
      this.table = realm.l().a(this.className);
   }

   @Override
   public final RealmClassInfo M() {
      return this.realm;
   }

   public final void checkValid() {
      // A released pointer is never passed to native code. The released case and the invalid case
      // end at the same error call.
      if (!this.objectPointer.isReleased()) {
         long pointer = this.objectPointer.getPtr$cinterop_release();
         int libraryState = NativeLibraryInfo.a;
         if (realmcJNI.realm_object_is_valid(pointer)) {
            return;
         }
      }

      CoroutineErrors.x("Cannot perform this operation on an invalid/deleted object");
   }

   @Override
   public final void delete() {
      RealmClassInfo owner = this.M();
      // c0 runs on the owner before any check. Whether the realm is frozen is read from the
      // realm's own pointer, not the object's.
      owner.c0();
      NativePointer realmPointer = owner.V();
      long pointer = ((LongPointerWrapper)realmPointer).getPtr$cinterop_release();
      int libraryState = NativeLibraryInfo.a;
      if (realmcJNI.realm_is_frozen(pointer)) {
         // The frozen check comes first, so an invalid object in a frozen realm gets the frozen
         // message rather than the invalid one.
         ErrorLogger.n("Frozen objects cannot be deleted. They must be converted to live objects first by using `MutableRealm/DynamicMutableRealm.findLatest(frozenObject)`.");
      } else if (!this.objectPointer.isReleased()) {
         pointer = this.objectPointer.getPtr$cinterop_release();
         libraryState = NativeLibraryInfo.a;
         if (realmcJNI.realm_object_is_valid(pointer)) {
            // The pointer is read again for the native delete call itself.
            realmcJNI.realm_object_delete(this.objectPointer.getPtr$cinterop_release());
            return;
         }
         ErrorLogger.n("Cannot perform this operation on an invalid/deleted object");
      } else {
         ErrorLogger.n("Cannot perform this operation on an invalid/deleted object");
      }
   }
}
