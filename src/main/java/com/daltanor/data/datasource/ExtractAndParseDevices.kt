/*
 * Walks a ZIP archive entry by entry and decodes each JSON file under devices/ into a device
 * entity. It keeps only entities whose key is in the whitelist and whose minimum app version is
 * not above the current one. Both caller-supplied lists are appended to: every matching path goes
 * into deviceJsonFiles and each accepted, mapped entity goes into devicesToCache. The accepted
 * entities are written to the disk cache in one batch only after the whole archive has been read.
 */
package com.daltanor.data.datasource

import timber.log.Timber
import com.daltanor.audio.cloudmanifest.JsonCloudWhiteListEntity
import com.daltanor.audio.cloudmanifest.JsonDeviceEntity
import com.daltanor.data.entity.realm.cloudmanifest.RealmDeviceEntity
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

internal suspend fun extractAndParseDevices(
    zipFile: File,
    deviceJsonFiles: MutableList<String>,
    devicesToCache: MutableList<RealmDeviceEntity>,
    impl: DataRepositoryImpl,
    whiteList: JsonCloudWhiteListEntity
) {
        ZipInputStream(zipFile.inputStream()).use { zipInputStream ->
            var entry: ZipEntry? = zipInputStream.nextEntry
            while (entry != null) {
                val entryPath = entry.name  // Capture local value

                // Get all JSON files from devices/ folder
                if (!entry.isDirectory && entryPath.startsWith("devices/") && entryPath.endsWith(".json") && !entryPath.startsWith("__MACOSX")) {
                        // The path is recorded before parsing, so files that fail to decode still
                        // count toward the logged total.
                        deviceJsonFiles.add(entryPath)

                        // Stream parse each file individually
                        try {
                            // The ZIP stream reads only up to the end of the current entry. The
                            // reader is left unclosed because closing it would close the whole
                            // archive stream.
                            val entryContent = zipInputStream.bufferedReader()
                                .readText()  // Read content before decoding

                            val deviceEntity = impl.json.decodeFromString(JsonDeviceEntity.serializer(), entryContent)

                            if (deviceEntity.deviceKey != null) {
                                Timber.d("Found device entity in $entryPath: ${deviceEntity.deviceKey}")

                                // Check if device is in whitelist and get complete metadata
                                val whitelistDevice = whiteList.jsonDeviceListEntity?.find { it.deviceKey == deviceEntity.deviceKey }
                                val minAppVersion = whitelistDevice?.minAppVersion

                                // Check compatibility and app version
                                if (whitelistDevice != null && minAppVersion != null && minAppVersion.toInt() <= impl.currentAppVersion) {
                                    val realmDevice = impl.jsonDeviceMapper.mapFromEntity(deviceEntity)
                                    // This overwrites whatever lastUpdated the mapper produced
                                    // with the whitelist entry's value.
                                    realmDevice.lastUpdated = whitelistDevice.lastUpdated
                                    devicesToCache.add(realmDevice)
                                    Timber.d("Queued device for caching: ${deviceEntity.deviceKey}")
                                } else {
                                    Timber.d("Skipping device ${deviceEntity.deviceKey}: not in whitelist or incompatible app version")
                                }
                            } else {
                                Timber.w("File $entryPath could not be parsed as device entity")
                            }
                        } catch (e: Exception) {
                            // A failure while reading, decoding or mapping one entry is logged,
                            // and the loop moves on to the next entry.
                            Timber.e(e, "Error parsing device JSON from $entryPath")
                        }
                }

                // closeEntry skips any unread bytes of the current entry so that nextEntry starts
                // at the following entry.
                zipInputStream.closeEntry()
                entry = zipInputStream.nextEntry
            }
        }

        Timber.d("ZIP contained ${deviceJsonFiles.size} device JSON files")

        // Now cache all devices in a single batch
        if (devicesToCache.isNotEmpty()) {
            // One setCacheBatch call writes the whole list, including any entries the caller had
            // already placed in it.
            Timber.d("Batch caching ${devicesToCache.size} devices in single transaction")
            impl.cloudDeviceDiskCache.setCacheBatch(devicesToCache)
            Timber.d("Successfully cached ${devicesToCache.size} devices")
        }
    }
