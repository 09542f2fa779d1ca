/*
 * Overwrites a dictionary property of a managed object with the entries of value. The property at
 * key on obj is set to a dictionary and that dictionary is fetched. It is emptied, and
 * value.asDictionary() is then put into it through SdkUtils.createRequest with updatePolicy and
 * cache.
 */
package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.RealmMapT
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.NativeLibraryInfo
import unnamed.ObjectConverter
import unnamed.ObjectScope
import unnamed.RealmObjectReference
import unnamed.SdkUtils
import unnamed.UpdatePolicy

internal class RealmV2EqualizerListSpecialSetValue8(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: Map<*,*>,
) : (ObjectScope) -> Unit {
    override fun invoke(
        scope: ObjectScope,
    ) {
        val classKey = key
        // read only for its class initialization
        NativeLibraryInfo.status
        realmcJNI.realm_set_dictionary(
            obj.pointer.ptr,
            classKey
        )
        // Fetching comes after realm_set_dictionary, so the handle points at the dictionary just
        // set for key.
        LongPointerWrapper<RealmMapT>(realmcJNI.realm_get_dictionary(obj.pointer.ptr, classKey))
            .let {
                // Emptying first means no old key survives: {a,b} then {b,c} gives {b,c}.
                realmcJNI.realm_dictionary_clear(it.ptr)
                SdkUtils.createRequest(
                    obj.handler,
                    obj.classInfo,
                    it,
                    false,
                    false
                ).putAll(
                    (value as ObjectConverter).asDictionary(),
                    updatePolicy,
                    cache
                )
            }
    }

}
