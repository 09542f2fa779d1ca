package com.daltanor.data.mapper

import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.data.entity.json.appupdate.JsonAppUpdateEntity
import com.daltanor.domain.model.AppUpdateManifest

/**
 * Maps the cloud's app update manifest to the domain model; a missing field becomes an empty string.
 */
class JsonAppUpdateMapper : OneWayMapper<JsonAppUpdateEntity, AppUpdateManifest> {

    override fun mapFromEntity(entity: JsonAppUpdateEntity): AppUpdateManifest {
        return AppUpdateManifest(
            minAndroidBuildVersion = entity.minAndroidBuildVersion ?: "",
            androidMarketUrl = entity.androidMarketUrl ?: "",
            androidDirectDownloadUrl = entity.androidDirectDownloadUrl ?: "",
            minIosBuildVersion = entity.minIosBuildVersion ?: "",
            iosAppstoreUri = entity.iosAppstoreUri ?: "",
            iosDirectUrl = entity.iosDirectUrl ?: ""
        )
    }
}
