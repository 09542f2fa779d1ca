package com.daltanor.data.mapper

import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.data.entity.realm.cloudmanifest.RealmCopyrightEntity
import com.daltanor.domain.model.cloudmanifest.Copyright

class RealmCopyrightMapper: OneWayMapper<RealmCopyrightEntity, Copyright> {
    override fun mapFromEntities(entities: List<RealmCopyrightEntity>): List<Copyright> {
        return entities.map { mapFromEntity(it) }
    }

    /**
     * A missing image or text becomes an empty string and a missing height becomes -1.
     */
    override fun mapFromEntity(entity: RealmCopyrightEntity): Copyright {
        return Copyright(
            copyrightImage = entity?.copyrightImage ?: "",
            imageHeight = entity?.imageHeight ?: -1,
            copyrightText = entity?.copyrightText ?: "",
        )
    }

}
