// LongPointerWrapper.ptr is internal to the interop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.json.chroma

import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ErrorLogger
import unnamed.NativeLibraryInfo
import unnamed.NativeValueScope
import unnamed.ObjectConverter
import unnamed.ObjectReferenceHolder
import unnamed.ObjectScope
import unnamed.RealmModelObject
import unnamed.RealmObjectCopier
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

/**
 * Writes one object-valued property, selected by key, of a managed RealmChromaModeEntity; the
 * target, key, updatePolicy and cache are fixed at construction, and the object to store comes
 * from the scope handed to invoke.
 */
class RealmChromaModeEntitySpecialSetValue6 constructor(
    private val obj: RealmObjectReference<RealmChromaModeEntity>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any?, Any?>
) : Function1<ObjectScope, Unit> {
  public override operator fun invoke(scope: ObjectScope) {
    // The scope must be an ObjectConverter; the object it yields may be replaced below by a
    // managed copy.
    var value = (scope as ObjectConverter).getObjectOf(RealmModelObject::class)
    // The target is checked before its handler and class info are read or any native call is made.
    obj.checkValid()
    val handler = obj.handler
    val classInfo = obj.classInfo
    val valueReference = (value as ObjectReferenceHolder).io_realm_kotlin_objectReference
    // A non-null reference means the value is already managed, so it is linked as-is rather than
    // copied.
    if (valueReference != null) {
      // An object that is already managed must belong to the same realm version
      if (valueReference.classInfo != classInfo) {
        // On a classInfo mismatch the error is reported and invoke returns without writing
        // anything.
        ErrorLogger.illegalArgument("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        return
      }
    } else {
      // Unmanaged values are copied into the realm first, passing the caller's updatePolicy and
      // cache to the copier.
      value = RealmObjectCopier.copyToRealm(handler, classInfo.realmPointer(), value, updatePolicy, cache)
    }
    // The reference is read again because value may now be the managed copy returned by
    // copyToRealm.
    val managedReference = (value as ObjectReferenceHolder).io_realm_kotlin_objectReference
    // The transport struct lives in this native scope, which is freed after the write, so it must
    // not be used past that point.
    val valueScope = NativeValueScope(14)
    val transport = valueScope.objectTransport(managedReference)
    val objPtr = obj.pointer.ptr
    NativeLibraryInfo.libraryVersion
    // transport.a is passed together with the struct it belongs to.
    realmcJNI.realm_set_value(objPtr, key, transport.a, transport, false)
    valueScope.free()
  }
}
