/*
 * Holds a Realm-persisted list of integer colors under a generated object-id key, and renders them
 * as hex in toString.
 */
package com.daltanor.data.entity.json.chroma

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

import org.mongodb.kbson.BsonObjectId

open class RealmChromaColorListEntity : RealmObject {

    @PrimaryKey
    var _id: BsonObjectId = BsonObjectId()

    var chromaColorList: RealmList<Int> = realmListOf()

    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String {
        // toHexString pads each Int to eight digits, so 255 prints as 000000ff.
        return "RealmChromaColorListEntity(chromaColorList=${chromaColorList.map { it.toHexString() }})"
    }
}
