/*
 * Stores one chroma mode's settings as a Realm embedded object, which lives only inside a parent
 * object: ids, icons, color and intensity lists, nested properties and user-selection flags.
 */
package com.daltanor.data.entity.json.chroma

import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.ext.realmListOf

class RealmChromaModeEntity : EmbeddedRealmObject {

    /**
     * Starts at -1 until a real mode id is set.
     */
    var modeId: Int = -1

    var chromaName: String = ""

    var iconDashboard: Int = -1

    var iconDefault: Int = -1

    var colors: RealmList<Int> = realmListOf()

    var intensities: RealmList<Int> = realmListOf()

    var modeProperties: RealmList<RealmChromaModePropertyEntity> = realmListOf()

    /**
     * Defaults to the id of the MEDIUM level in JsonChromaModePropertyLevelEntity.
     */
    var ledBrightness: Int = JsonChromaModePropertyLevelEntity.MEDIUM.id

    var hasFirmwareColor: Boolean = false

    var hasUserSelection: Boolean = false

    var isUserColorModeActivated: Boolean = false

    var isSecondColorMuted: Boolean = false

    var selectedColorPosition: Int = 0

    var classNameToMatch: String = ""
}
