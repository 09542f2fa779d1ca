package com.daltanor.data.entity.realm.layla

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.NativeLibraryInfo
import unnamed.ObjectConverter
import unnamed.ObjectScope
import unnamed.RealmObjectReference
import unnamed.SdkUtils
import unnamed.UpdatePolicy

/**
 * Sets a dictionary property: replaces its contents with the entries of the given value.
 */
@Suppress("UNCHECKED_CAST", "ReturnCount", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class RealmLaylaLinkedDeviceInfoRealmObjectSpecialSetValue20(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any?, Any?>
) : Function1<ObjectScope, Unit> {
    /**
     * The property key must name a dictionary property, and value must be an ObjectConverter, or
     * the cast below throws before any entry is written.
     */
    override fun invoke(scope: ObjectScope) {
        // Ensures NativeLibraryInfo is initialized before the native calls
        NativeLibraryInfo.status
        // The property is reset to an empty dictionary first, so the handle fetched next always
        // refers to a live dictionary even if the property was unset.
        realmcJNI.realm_set_dictionary(obj.`$realm$Pointer`.ptr, key)
        with(
            LongPointerWrapper<Nothing>(realmcJNI.realm_get_dictionary(obj.`$realm$Pointer`.ptr, key))
        ) {
            // Clear the dictionary before inserting the new entries
            realmcJNI.realm_dictionary_clear(this.ptr)
            // Notifications are not issued here; the new entries go in after the clear, so nothing
            // from the old contents survives.
            SdkUtils.createRequest(
                segmentedRealm = obj.handler,
                operator = obj.classInfo,
                ptr = this,
                issueNotification = false,
                updatePolicy = false
            ).insertValue((value as ObjectConverter).asDictionary(), updatePolicy = updatePolicy, cache = cache)
        }
    }
}
