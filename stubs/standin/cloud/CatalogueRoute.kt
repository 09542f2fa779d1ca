/*
 * Stand-in for the asset CDN and the time API that the app's Retrofit services ask
 * (RazerCloudService, AppUpdateService, LaylaManifestService, FirmwareManifestService,
 * V2EqualizerManifestService, WorldTimeService) and the CFU and firmware downloads. The files it
 * holds sit under standin/cloud/files at the request's path; `{host}` in a text file becomes the
 * Host the request was sent to, so the links in a manifest lead back to this server.
 */
package standin.cloud

import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class CatalogueRoute : CloudRoute {

    override fun answer(request: CloudRequest): CloudAnswer? {
        if (request.method != "GET") return null
        val path = request.path
        return when {
            path == "time/api/utc" -> utcTime(request.query["format"])
            // Audio/{environment_path}/{environment}.zip: the environment's whitelisted device files
            path.startsWith("Audio/") && path.endsWith(".zip") && file(path) == null ->
                devicesZip(path.removeSuffix(".zip"), request.host)
            path == FORCE_UPDATE && minAndroidBuild != null ->
                CloudAnswer.json(String(file(path)!!).replace(MIN_ANDROID_BUILD, "$1$minAndroidBuild"))
            else -> file(path)?.let { bytes ->
                if (path.endsWith(".json")) CloudAnswer.json(withHost(bytes, request.host))
                else CloudAnswer(200, "application/octet-stream", bytes)
            }
        }
    }

    private fun utcTime(format: String?): CloudAnswer {
        val now = System.currentTimeMillis()
        val value = when (format) {
            "seconds" -> now / 1000
            null, "milliseconds" -> now
            else -> return CloudAnswer.json("{\"error\":\"unknown format $format\"}", 400)
        }
        return CloudAnswer.json("{\"utctime\":$value}")
    }

    private fun devicesZip(environmentDir: String, host: String): CloudAnswer? {
        val whitelist = file("$environmentDir/whitelist.json") ?: return null
        val keys = DEVICE_KEY.findAll(String(whitelist)).map { it.groupValues[1] }.toList()
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            for (key in keys) {
                val device = file("$environmentDir/devices/$key.json") ?: continue
                zip.putNextEntry(ZipEntry("devices/$key.json"))
                zip.write(withHost(device, host).toByteArray())
                zip.closeEntry()
            }
        }
        return CloudAnswer(200, "application/zip", out.toByteArray())
    }

    private fun withHost(bytes: ByteArray, host: String) = String(bytes).replace("{host}", host)

    private fun file(path: String): ByteArray? {
        if (!path.substringAfterLast('/').contains('.') || path.split('/').any { it == ".." }) return null
        return javaClass.classLoader.getResourceAsStream("standin/cloud/files/$path")?.use { it.readBytes() }
    }

    companion object {
        /** The minimum Android build that the forced-update file publishes, when set; otherwise the file's own. */
        @Volatile var minAndroidBuild: Int? = null

        private const val FORCE_UPDATE = "forceupdate/audio_app_force_update.json"
        private val MIN_ANDROID_BUILD = Regex("(\"min_android_build_version\"\\s*:\\s*\")\\d+")
        val DEVICE_KEY = Regex("\"device_key\"\\s*:\\s*\"([^\"]+)\"")
    }
}
