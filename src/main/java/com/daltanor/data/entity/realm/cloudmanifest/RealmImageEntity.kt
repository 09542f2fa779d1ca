/*
 * Holds a set of optional image strings plus an optional device link as a Realm embedded object,
 * which exists only inside a parent object rather than as its own record.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import io.realm.kotlin.types.EmbeddedRealmObject

// Embedded; Realm's compiler plugin adds the managed accessors.
open class RealmImageEntity : EmbeddedRealmObject {
    /**
     * Every field starts null, so an image that was never set reads back as null.
     */
    var productListImage: String? = null
    var icProductImage: String? = null
    var productImageLeft: String? = null
    var productImageRight: String? = null
    var productImageLeftBack: String? = null
    var productImageRightBack: String? = null
    var editionImage: String? = null
    var knownDeviceLinearImage: String? = null
    var knownDeviceGridImage: String? = null
    var deviceInfoImage: String? = null
    var realmDeviceEntity: RealmDeviceEntity? = null
}
