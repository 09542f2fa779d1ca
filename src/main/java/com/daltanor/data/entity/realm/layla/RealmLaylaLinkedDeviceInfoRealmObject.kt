/*
 * Stores a linked device's record in Realm: numeric identifiers, a default-settings flag, and
 * Realm lists of name key-value pairs and supported actions.
 */
package com.daltanor.data.entity.realm.layla

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

open class RealmLaylaLinkedDeviceInfoRealmObject : RealmObject {
    var isUsingDefaultSettings: Boolean = false
    var profileId: Int = 0
    var deviceName: RealmList<RealmKeyValuePairRealmObject> = realmListOf()
    var supportedActions: RealmList<RealmSupportedActionRealmObject> = realmListOf()
    /**
     * The product, edition and model ids default to -1 until assigned, unlike profileId, which
     * defaults to 0.
     */
    var productType: Int = -1
    var editionId: Int = -1
    var modelId: Int = -1
}
