/*
 * Stand-in for the analytics token service that RazerAnalyticsWorker asks for upload credentials (both
 * apps name it `analytics/token` on the `cloud.base.url` setting): a POST of {"uuid"} with an `X-Api-Key`
 * header and `authorizationToken: uuid&jwt`. It issues new session credentials for the stream service
 * (KinesisRoute accepts them) and keeps them; a request without the key header, or whose token names
 * another uuid or carries no JWT, is refused (403).
 */
package standin.cloud

import org.json.JSONObject
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class AnalyticsTokenRoute : CloudRoute {

    override fun answer(request: CloudRequest): CloudAnswer? {
        if (request.method != "POST" || request.path != "analytics/token") return null
        val uuid = JSONObject(String(request.body)).optString("uuid")
        val token = request.headers.getFirst("authorizationToken").orEmpty()
        if (request.headers.getFirst("X-Api-Key") == null || uuid.isEmpty() || token.substringBefore('&') != uuid ||
            token.substringAfter('&', "").isEmpty()
        ) {
            return CloudAnswer.json("{\"message\":\"Forbidden\"}", 403)
        }
        val accessKeyId = "ASIA" + UUID.randomUUID().toString().replace("-", "").take(16).uppercase()
        val sessionToken = random(96)
        issued[accessKeyId] = sessionToken
        val body = JSONObject().put("AccessKeyId", accessKeyId).put("SecretAccessKey", random(30)).put("SessionToken", sessionToken)
        return CloudAnswer.json(JSONObject().put("body", body).toString())
    }

    private fun random(bytes: Int): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(bytes).also { SecureRandom().nextBytes(it) })

    companion object {
        /** The session token of each access key id issued so far. */
        val issued: MutableMap<String, String> = ConcurrentHashMap()
    }
}
