/*
 * Chroma mode entity adding a wave pattern list, empty by default, and a selected index starting
 * at -1.
 */
package com.daltanor.data.entity.json.chroma

import unnamed.CharMatcher
import io.realm.kotlin.types.RealmList

class RealmChromaModeWaveEntity : RealmChromaModeEntity() {
    var wavePatternList: RealmList<JsonColorPatternEntity> = CharMatcher.realmListOf()
    var selectedWavePatternIndex = -1
}
