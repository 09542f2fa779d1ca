/*
 * Stand-in for the account service's OAuth token grant (`token`, OAuth host, a form body): for the
 * grant `razer_jwt_bearer` whose assertion is a token that proves an account (see CertRoute.holder),
 * it issues that account an access and a refresh token; any other grant is refused (401). The access
 * tokens it issued prove their account to the email-preference service (see ConsentRoute).
 */
package standin.account

import org.json.JSONObject
import standin.cloud.CloudAnswer
import standin.cloud.CloudRequest
import standin.cloud.CloudRoute
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class TokenRoute : CloudRoute {

    override fun answer(request: CloudRequest): CloudAnswer? {
        if (request.method != "POST" || request.path != "token") return null
        val form = String(request.body, Charsets.UTF_8).split('&').associate {
            val (k, v) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
        val uuid = CertRoute.holder(form["assertion"].orEmpty())
        if (form["grant_type"] != "razer_jwt_bearer" || uuid == null) {
            return CloudAnswer.json("{\"error\":\"invalid_grant\"}", 401)
        }
        val access = UUID.randomUUID().toString().also { issued[it] = uuid }
        return CloudAnswer.json(
            JSONObject().put("access_token", access).put("refresh_token", UUID.randomUUID().toString())
                .put("token_type", "Bearer").put("expires_in", 3600).toString()
        )
    }

    companion object {
        /** The access tokens issued, each with its account's uuid. */
        val issued = ConcurrentHashMap<String, String>()
    }
}
