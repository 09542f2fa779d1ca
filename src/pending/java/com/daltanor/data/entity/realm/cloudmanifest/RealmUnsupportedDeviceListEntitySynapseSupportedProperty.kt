/*
 * Gives untyped, reflection-style get and set access to the nullable synapseSupported property of
 * RealmUnsupportedDeviceListEntity.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import unnamed.MutablePropertyAccessor

internal object RealmUnsupportedDeviceListEntitySynapseSupportedProperty : MutablePropertyAccessor(
     RealmUnsupportedDeviceListEntity::class.java, "synapseSupported", "getSynapseSupported()Ljava/lang/Boolean;", 0
 ) {
     override fun get(receiver: Any?): Any? = (receiver as RealmUnsupportedDeviceListEntity).synapseSupported
 
     /**
      * A receiver of another type, or a non-null value that is not a Boolean, makes a cast throw
      * ClassCastException; null is allowed.
      */
     override fun set(receiver: Any?, value: Any?) {
         (receiver as RealmUnsupportedDeviceListEntity).synapseSupported = value as Boolean?
     }
 }
