/*
 * Translates a chroma property level between the stored integer and the ChromaPropertyLevel enum,
 * using JsonChromaModePropertyLevelEntity as the bridge both ways.
 */
package com.daltanor.data.mapper

import com.daltanor.common.core.mapper.Mapper
import com.daltanor.data.entity.json.chroma.JsonChromaModePropertyLevelEntity
import unnamed.ChromaPropertyLevel

class RealmChromaPropertyLevelMapper : Mapper<Int, ChromaPropertyLevel> {
    override fun mapFromEntity(entity: Int): ChromaPropertyLevel {
        // The integer is first resolved to a JsonChromaModePropertyLevelEntity constant, then LOW,
        // MEDIUM and HIGH map onto the same-named enum constants.
        return when (JsonChromaModePropertyLevelEntity.fromInt(entity)) {
            JsonChromaModePropertyLevelEntity.LOW -> ChromaPropertyLevel.LOW
            JsonChromaModePropertyLevelEntity.MEDIUM -> ChromaPropertyLevel.MEDIUM
            JsonChromaModePropertyLevelEntity.HIGH -> ChromaPropertyLevel.HIGH
        }
    }

    override fun mapToEntity(model: ChromaPropertyLevel): Int {
        // Each level is written as the id of the same-named JsonChromaModePropertyLevelEntity
        // constant.
        return when (model) {
            ChromaPropertyLevel.LOW -> JsonChromaModePropertyLevelEntity.LOW.id
            ChromaPropertyLevel.MEDIUM -> JsonChromaModePropertyLevelEntity.MEDIUM.id
            ChromaPropertyLevel.HIGH -> JsonChromaModePropertyLevelEntity.HIGH.id
        }
    }
}
