/*
 * Stand-in for the account service's third-party link step (`thirdparty_link`, OAuth host): it links
 * the third-party sign-in waiting under `link_key` to the account whose token (see CertRoute.holder)
 * comes with it, and answers that account's uuid. AccountDirectory keeps no waiting third-party
 * sign-ins, so only the empty key that the SDK sends after an email sign-in (nothing to link) is
 * taken; another key is unknown (400), a token without a certificate of CertRoute is refused (401).
 */
package standin.account

import org.json.JSONObject
import standin.cloud.CloudAnswer
import standin.cloud.CloudRequest
import standin.cloud.CloudRoute

class LinkRoute : CloudRoute {

    override fun answer(request: CloudRequest): CloudAnswer? {
        if (request.method != "POST" || request.path != "thirdparty_link") return null
        val body = JSONObject(String(request.body, Charsets.UTF_8))
        val uuid = CertRoute.holder(body.optString("token"))
            ?: return CloudAnswer.json("{\"error\":\"invalid_token\",\"error_type\":\"Invalid token\"}", 401)
        if (body.optString("link_key").isNotEmpty()) {
            return CloudAnswer.json("{\"error\":\"invalid_link_key\",\"error_type\":\"Unknown link key\"}", 400)
        }
        return CloudAnswer.json(JSONObject().put("uuid", uuid).toString())
    }
}
