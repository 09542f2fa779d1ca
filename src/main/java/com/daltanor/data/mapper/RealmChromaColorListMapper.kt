/*
 * Copies chroma colour integers between a stored list entity and a plain ArrayList in both
 * directions, building a new list each way so the result does not reuse the source list object.
 */
package com.daltanor.data.mapper

import com.daltanor.common.core.mapper.Mapper
import com.daltanor.data.entity.json.chroma.RealmChromaColorListEntity
import io.realm.kotlin.ext.toRealmList

class RealmChromaColorListMapper : Mapper<RealmChromaColorListEntity, ArrayList<Int>> {
    override fun mapFromEntity(entity: RealmChromaColorListEntity): ArrayList<Int> {
        return arrayListOf<Int>().apply {
            addAll(entity.chromaColorList)
        }
    }

    override fun mapToEntity(model: ArrayList<Int>): RealmChromaColorListEntity {
        return RealmChromaColorListEntity().apply {
            chromaColorList = model.toRealmList()
        }
    }
}
