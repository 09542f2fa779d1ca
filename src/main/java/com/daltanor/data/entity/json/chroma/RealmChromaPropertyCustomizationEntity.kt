/*
 * Stores a chroma property customization's id, selected name and icon value as an embedded Realm
 * object owned by a parent.
 */
package com.daltanor.data.entity.json.chroma

import io.realm.kotlin.types.EmbeddedRealmObject

class RealmChromaPropertyCustomizationEntity : EmbeddedRealmObject {
    var id : Int = 0

    var selectedName : String = ""

    var iconDrawable : Int = -1

}
