package com.daltanor.data.entity.json.chroma

import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.ext.realmListOf

// Embedded object; the Realm compiler plugin generates the managed accessors and the schema companion.
open class RealmChromaModePropertyEntity : EmbeddedRealmObject {

    /**
     * Defaults of -1 and empty lists are placeholders; the embedded Realm object needs a
     * no-argument constructor.
     */
    var id: Int = -1

    var modeName: String = ""

    var value: Int = -1

    var maxValue: Int = -1

    var colors: RealmList<Int> = realmListOf()

    /**
     * Holds RealmChromaPropertyCustomizationEntity entries per mode property.
     */
    var tempCustomization: RealmList<RealmChromaPropertyCustomizationEntity> = realmListOf()
}
