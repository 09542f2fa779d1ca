/*
 * Writes a dictionary property of a native object when invoked with a scope: the property is
 * reset, its dictionary handle is fetched and cleared, and the new value is assigned through a
 * request built from the object's context and schema.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ObjectConverter
import unnamed.ObjectScope
import unnamed.RealmObjectReference
import unnamed.SdkUtils
import unnamed.UpdatePolicy

class RealmDeviceEntitySetValueLambda80(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: Map<*, *>) : (ObjectScope) -> Unit {


    override fun invoke(scope: ObjectScope) {
        val propertyObj = this.obj
        // Replace the dictionary property with an empty one, then copy the new value into it
        realmcJNI.realm_set_dictionary(propertyObj.pointer.ptr, this.key)
        val lptr = LongPointerWrapper(realmcJNI.realm_get_dictionary(propertyObj.pointer.ptr, this.key), false)
        realmcJNI.realm_dictionary_clear(lptr.ptr)
        // The value must be both an ObjectScope and an ObjectConverter, or the casts throw
        // ClassCastException after the dictionary has already been cleared.
        SdkUtils.createRequest(propertyObj.context, propertyObj.schema, lptr, forUpdate = false, allowCopy = false).assign((this.value as ObjectScope as ObjectConverter).unwrap(), this.updatePolicy, this.cache)
    }
}
