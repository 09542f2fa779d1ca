package com.daltanor.data.entity.realm.layla

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ColorMath
import unnamed.NativeLibraryInfo
import unnamed.ObjectConverter
import unnamed.ObjectScope
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

/**
 * Sets a list property: replaces its contents with the elements of the given value.
 */
@Suppress("UNCHECKED_CAST", "ReturnCount", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class RealmLaylaLinkedDeviceInfoRealmObjectSpecialSetValue7(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any?, Any?>
) : Function1<ObjectScope, Any?> {
    /**
     * Returns whatever insertValueAt reports; the list is cleared even when value converts to an
     * empty list.
     */
    override fun invoke(scope: ObjectScope): Any? {
        // Ensures NativeLibraryInfo is initialized before the native calls
        NativeLibraryInfo.status
        // Resets the property to an empty list so realm_get_list returns a valid handle.
        realmcJNI.realm_set_list(obj.`$realm$Pointer`.ptr, key)
        with(
            LongPointerWrapper<Nothing>(realmcJNI.realm_get_list(obj.`$realm$Pointer`.ptr, key))
        ) {
            // Clear the list before inserting the new elements
            realmcJNI.realm_list_clear(this.ptr)
            // Inserting at 0 into the cleared list keeps the source order: elements a, b, c end up
            // at 0, 1, 2.
            return ColorMath.createList(
                segmentedRealm = obj.handler,
                operator = obj.classInfo,
                ptr = this,
                issueNotification = false,
                updatePolicy = false
            ).insertValueAt(0, (value as ObjectConverter).asList(), updatePolicy, cache)
        }
    }
}
