/*
 * Stand-in for the email-preference service's marketing consent (`api/v1/user/newsletter_consent/`
 * and `api/v1/newsletter/internal`): the bearer token, the SDK's token (see CertRoute.holder) or an
 * access token that TokenRoute issued, names the account of AccountDirectory. GET answers whether
 * that account agreed to marketing email; POST saves the user's choice, the newsletters of `apps`
 * each checked (1) or not: agreed when any is checked. Without such a token, refused (401).
 */
package standin.account

import org.json.JSONObject
import standin.cloud.CloudAnswer
import standin.cloud.CloudRequest
import standin.cloud.CloudRoute

class ConsentRoute : CloudRoute {

    override fun answer(request: CloudRequest): CloudAnswer? {
        val save = when ("${request.method} ${request.path}") {
            "GET api/v1/user/newsletter_consent/" -> false
            "POST api/v1/newsletter/internal" -> true
            else -> return null
        }
        val token = request.headers.getFirst("Authorization").orEmpty().removePrefix("Bearer ")
        val account = (CertRoute.holder(token) ?: TokenRoute.issued[token])?.let { AccountDirectory.byUuid(it) }
            ?: return CloudAnswer.json("{\"error\":\"unauthorized\"}", 401)
        if (!save) return CloudAnswer.json(JSONObject().put("has_consent", account.consent).toString())
        val apps = JSONObject(String(request.body, Charsets.UTF_8)).getJSONArray("apps")
        account.consent = (0 until apps.length()).any { apps.getJSONObject(it).optInt("check") == 1 }
        return CloudAnswer.json("{}")
    }
}
