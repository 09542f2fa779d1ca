package com.daltanor.data.mapper

import com.daltanor.audio.cloudmanifest.JsonCopyrightEntity
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.getTempProdUrl
import com.daltanor.data.entity.realm.cloudmanifest.RealmCopyrightEntity

class JsonCopyrightMapper(
    private val appEnvironment: String
) : OneWayMapper<Any, Any> {
    /**
     * Declared to return Any, though the result is a RealmCopyrightEntity. An argument that is not
     * a JsonCopyrightEntity throws ClassCastException.
     */
    override fun mapFromEntity(entity: Any): Any {
        return mapFromEntity(entity as JsonCopyrightEntity)
    }

    override fun mapFromEntities(entities: List<Any>): List<Any> {
        return entities.map {
            mapFromEntity(it as JsonCopyrightEntity)
        }
    }

    fun mapFromEntity(entity: JsonCopyrightEntity): RealmCopyrightEntity {
        return RealmCopyrightEntity().apply {
            // A null image stays null because of the safe call, so getTempProdUrl runs only on
            // present values.
            copyrightImage = entity.copyrightImage?.getTempProdUrl(appEnvironment)
            imageHeight = entity.imageHeight
            copyrightText = entity.copyrightText

        }
    }
}
