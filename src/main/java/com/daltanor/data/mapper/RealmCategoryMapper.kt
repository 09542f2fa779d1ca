/*
 * Converts a stored category entity into a CloudCategory, turning a null id or sort weight into an
 * empty string and handing its string entities to RealmStringDataMapper.
 */
package com.daltanor.data.mapper

import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.data.entity.realm.cloudmanifest.RealmCategoryEntity
import com.daltanor.domain.model.cloudmanifest.CloudCategory

class RealmCategoryMapper(
        private val realmStringDataMapper: RealmStringDataMapper
) : OneWayMapper<RealmCategoryEntity, CloudCategory> {
    override fun mapFromEntity(entity: RealmCategoryEntity): CloudCategory {
        return CloudCategory(
                catId = entity.catId ?: "",
                sortWeight = entity.sortWeight ?: "",
                strings = realmStringDataMapper.mapFromEntities(entity.stringEntities)
        )
    }
}
