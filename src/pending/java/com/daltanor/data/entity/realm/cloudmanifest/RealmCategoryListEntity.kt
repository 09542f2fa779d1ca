package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.ext.realmListOf
import io.github.xilinjia.krdb.types.RealmList
import io.github.xilinjia.krdb.types.RealmObject
import io.github.xilinjia.krdb.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId

class RealmCategoryListEntity: RealmObject {
    /**
     * Each new instance gets a fresh ObjectId by default, so unsaved entities never share a
     * primary key.
     */
    @PrimaryKey
    var _id: BsonObjectId = BsonObjectId()

    /**
     * Starts empty rather than null.
     */
    var categoryEntities : RealmList<RealmCategoryEntity> = realmListOf ()

    companion object {}
}
