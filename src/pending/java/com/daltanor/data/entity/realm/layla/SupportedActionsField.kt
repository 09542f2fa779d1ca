/*
 * Reads and replaces the supportedActions list of RealmLaylaLinkedDeviceInfoRealmObject through
 * rm5's get and set, casting the receiver first.
 */
package com.daltanor.data.entity.realm.layla

import unnamed.ev6
import unnamed.rm5

internal object SupportedActionsField : rm5(
    RealmLaylaLinkedDeviceInfoRealmObject::class.java, "supportedActions", "getSupportedActions()Lio/github/xilinjia/krdb/types/RealmList;", 0
) {
    override fun get(o: Any): Any? {
        return (o as RealmLaylaLinkedDeviceInfoRealmObject).supportedActions
    }

    /**
     * Only the ev6 class is checked at runtime; the RealmInt elements are not verified by this
     * cast.
     */
    override fun set(o: Any, other: Any?) {
        (o as RealmLaylaLinkedDeviceInfoRealmObject).supportedActions = other as ev6<RealmInt>
    }
}
