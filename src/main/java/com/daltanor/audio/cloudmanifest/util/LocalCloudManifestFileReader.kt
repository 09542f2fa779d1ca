/*
 * Reads bundled JSON from the app's assets and decodes it with the injected Json into cloud
 * manifest models. Each public getter names an asset path and hands it to loadData, which opens
 * the asset and returns its text through FileReader. The getter's declared return type then
 * selects the type that decodeFromString produces.
 */
package com.daltanor.audio.cloudmanifest.util

import android.content.Context
import com.daltanor.audio.cloudmanifest.CustomEqualizerListEntity
import com.daltanor.audio.cloudmanifest.JsonCategoryListEntity
import com.daltanor.audio.cloudmanifest.JsonCloudWhiteListEntity
import com.daltanor.audio.cloudmanifest.JsonDeviceEntity
import com.daltanor.common.utils.FileReader
import javax.inject.Inject
import kotlinx.serialization.json.Json

/**
 * Reader to read cloud manifest data from local file
 */
class LocalCloudManifestFileReader @Inject constructor(
    private val context: Context,
    private val json: Json,
    private val fileReader: FileReader
) {

    /**
     * Paths are relative to the assets root, and a missing asset makes AssetManager.open throw.
     */
    private fun loadData(fileName: String): String {
        return context.assets.open(fileName).run {
            fileReader.loadData(this)
        }
    }

    fun getCategories(): JsonCategoryListEntity {
        return loadData("device_categories.json").run {
            // Malformed JSON, or JSON that does not fit the target type, throws from
            // decodeFromString.
            json.decodeFromString(this)
        }
    }

    fun getCustomEqualizerList(): CustomEqualizerListEntity {
        return loadData("audio_eq.json").run {
            json.decodeFromString(this)
        }
    }

    fun getLocalCloudDevice(deviceKey: String): JsonDeviceEntity {
        // The key goes into the path as given, so the key "abc" reads "devices/abc.json".
        return loadData("devices/$deviceKey.json").run {
            json.decodeFromString(this)
        }
    }

    fun getLocalCloudWhitelist(): JsonCloudWhiteListEntity {
        return loadData("whitelist.json").run {
            json.decodeFromString(this)
        }
    }
}
