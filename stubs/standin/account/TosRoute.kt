/*
 * Stand-in for the terms-of-service service (`tos`, TOS host): for the service code in the request
 * it answers the terms (`content`, HTML) with a read token and a consent token, new for each
 * request, that the terms screen hands back when the user agrees and the sign-up sends with the new
 * account (see RegisterRoute). A request without a service code is refused (400).
 */
package standin.account

import org.json.JSONObject
import standin.cloud.CloudAnswer
import standin.cloud.CloudRequest
import standin.cloud.CloudRoute
import java.util.UUID

class TosRoute : CloudRoute {

    override fun answer(request: CloudRequest): CloudAnswer? {
        if (request.method != "POST" || request.path != "tos") return null
        val service = JSONObject(String(request.body, Charsets.UTF_8)).optString("service_code")
        if (service.isEmpty()) return CloudAnswer.json("{\"error\":\"service_code required\"}", 400)
        return CloudAnswer.json(
            JSONObject().put("content", TERMS.format(service)).put("read_token", UUID.randomUUID().toString())
                .put("consent_token", UUID.randomUUID().toString()).toString()
        )
    }

    companion object {
        /** The terms, for a service code. */
        private const val TERMS = "<h1>Terms of Service</h1><p>These terms govern your account and your use of " +
            "service %s. By agreeing you accept them and the privacy policy.</p>"
    }
}
