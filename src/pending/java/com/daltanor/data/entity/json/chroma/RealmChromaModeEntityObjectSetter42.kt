/*
 * Stores the object carried by objectScope as a link in field key of obj. invoke converts
 * objectScope to a model object. It uses that object as is when it already has an object
 * reference, and otherwise copies it into obj's realm first. The reference is then turned into a
 * native value inside a NativeValueScope and written with realm_set_value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.json.chroma

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ClassReflection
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

public class RealmChromaModeEntityObjectSetter42(private val `obj`: RealmObjectReference<*>, private val key: Long, private val updatePolicy: unnamed.UpdatePolicy, private val cache: MutableMap<Any?, RealmObjectReference<*>>) : Function1<ObjectScope, Unit> {
  override fun invoke(objectScope: ObjectScope) {
    var instance = (objectScope as ObjectConverter).asObject(ClassReflection.instance.kotlinClass(RealmModelObject::class.java))
    obj.checkValid()
    val realm = this.obj.handler
    val mediator = this.obj.classInfo
    val outRef = (instance as ObjectReferenceHolder).io_realm_kotlin_objectReference
    // A non-null reference is used directly, but only when its class info equals obj's. Any other
    // class info is reported through ErrorLogger and rejected with IllegalArgumentException,
    // before anything is written.
    if (outRef != null) {
      if (!(outRef.classInfo == mediator)) {
        ErrorLogger.report("""
              Cannot import an outdated object. Use findLatest(object) to find an
              up-to-date version of the object in the given context before importing
              it.
              """.trimIndent())
        throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
      }
    } else {
      // With no reference, the instance is copied into realm under mediator.latestInfo() with
      // updatePolicy and cache, and the copy takes the place of instance.
      instance = RealmObjectCopier.copyToRealm(realm, mediator.latestInfo(), instance, updatePolicy, cache)
    }
    val element = (instance as ObjectReferenceHolder).io_realm_kotlin_objectReference
    val scope = NativeValueScope(14)
    val rv = scope.toRealmValue(element)
    val objectPointer = obj.ptr.ptr
    // Makes sure the native library holder is initialized before the JNI call
    NativeLibraryInfo.state
    realmcJNI.realm_set_value(objectPointer, key, realm_value_t.getCPtr(rv), rv, false)
    // The scope is closed only after realm_set_value, because rv was produced by it and is read by
    // the native call.
    scope.close()
  }
}
