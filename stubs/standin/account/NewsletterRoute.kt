/*
 * Stand-in for the email-preference service's newsletter list (`api/v1/appname`, and
 * `api/v1/appname/lang/{lang}/limit/{n}` for at most n of them): the newsletters that an account
 * can choose from on the consent screen, this stand-in's own small list (in English, whatever the
 * language), each with its name, title, description, order and whether it starts checked. Like
 * ConsentRoute, it takes the SDK's token or an access token of TokenRoute as the account (else 401).
 */
package standin.account

import org.json.JSONArray
import org.json.JSONObject
import standin.cloud.CloudAnswer
import standin.cloud.CloudRequest
import standin.cloud.CloudRoute

class NewsletterRoute : CloudRoute {

    override fun answer(request: CloudRequest): CloudAnswer? {
        val path = request.path.split('/')
        val limit = when {
            request.method != "GET" || path.take(3) != listOf("api", "v1", "appname") -> return null
            path.size == 3 -> NEWSLETTERS.size
            path.size == 7 && path[3] == "lang" && path[5] == "limit" -> path[6].toIntOrNull() ?: return null
            else -> return null
        }
        val token = request.headers.getFirst("Authorization").orEmpty().removePrefix("Bearer ")
        (CertRoute.holder(token) ?: TokenRoute.issued[token])?.let { AccountDirectory.byUuid(it) }
            ?: return CloudAnswer.json("{\"error\":\"unauthorized\"}", 401)
        val list = JSONArray()
        NEWSLETTERS.take(limit).forEachIndexed { order, (name, title, description) ->
            list.put(
                JSONObject().put("name", name).put("description", title).put("addition_description", description)
                    .put("order", order).put("default_checked", 0)
            )
        }
        return CloudAnswer.json(list.toString())
    }

    companion object {
        /** The newsletters: name, title and description. */
        private val NEWSLETTERS = listOf(
            Triple("audio_news", "Product news", "New headsets, features and firmware for your audio gear"),
            Triple("audio_offers", "Offers", "Discounts and early access to sales"),
            Triple("audio_events", "Events", "Tournaments, launches and community events near you"),
        )
    }
}
