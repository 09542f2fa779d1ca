/*
 * Replaces the dictionary in field key of obj with the entries of value. invoke sets the field to
 * a dictionary, reads it back as a native map handle, and clears it. It then fills it through a
 * dictionary wrapper built from obj's handler and class info, so no old entries survive.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.json.chroma

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.RealmMapT
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.NativeLibraryInfo
import unnamed.ObjectConverter
import unnamed.ObjectScope
import unnamed.RealmObjectReference
import unnamed.SdkUtils
import unnamed.UpdatePolicy

public class RealmChromaModeEntityDictionarySetter40(private val `obj`: RealmObjectReference<*>, private val key: Long, private val `value`: Any, private val updatePolicy: unnamed.UpdatePolicy, private val cache: MutableMap<Any?, RealmObjectReference<*>>) : Function1<ObjectScope, Unit> {
  override fun invoke(objectScope: ObjectScope) {
    val objectPointer = obj.ptr.ptr
    // Makes sure the native library holder is initialized before the JNI calls
    NativeLibraryInfo.state
    realmcJNI.realm_set_dictionary(objectPointer, key)
    val dictionaryWrapper = LongPointerWrapper<RealmMapT>(realmcJNI.realm_get_dictionary(obj.ptr.ptr, key))
    // Clearing before putAll leaves the field with exactly value's entries rather than a merge
    // with earlier ones.
    realmcJNI.realm_dictionary_clear(dictionaryWrapper.ptr)
    // value must be an ObjectConverter. If it is not, the cast throws ClassCastException after the
    // dictionary has already been cleared.
    SdkUtils.createDictionary(this.obj.handler, this.obj.classInfo, dictionaryWrapper, false, false).putAll((`value` as ObjectConverter).asMap(), updatePolicy, cache)
  }
}
