package com.daltanor.data.entity.realm.cloudmanifest

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * Embedded model with four nullable properties; Realm's compiler plugin adds the managed accessors.
 */
class RealmUnsupportedDeviceListEntity : EmbeddedRealmObject {
  var marketingName: String? = null
  var bluetoothName: String? = null
  var synapseSupported: Boolean? = false
  var xboxSupported: Boolean? = false
}
