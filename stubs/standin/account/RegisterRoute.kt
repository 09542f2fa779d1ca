/*
 * Stand-in for the account service's sign-up: `7/user/put` (a COP request in XML with the new
 * account's <email>, <password> and <razer-id>) adds the account to AccountDirectory and answers
 * its registration key; an email that already has an account is refused with COP's
 * ACTIVE_ACCOUNT_ALREADY_EXISTS (4110). The sign-up screen's razer id check (`check?rzrid=`)
 * answers 1 when no account has that razer id, else 0.
 */
package standin.account

import org.w3c.dom.Element
import standin.cloud.CloudAnswer
import standin.cloud.CloudRequest
import standin.cloud.CloudRoute
import java.util.UUID
import javax.xml.parsers.DocumentBuilderFactory

class RegisterRoute : CloudRoute {

    override fun answer(request: CloudRequest): CloudAnswer? = when ("${request.method} ${request.path}") {
        "GET check" -> CloudAnswer(
            200, "text/plain", (if (AccountDirectory.byRazerId(request.query["rzrid"].orEmpty()) == null) "1" else "0").toByteArray()
        )
        "POST 7/user/put" -> register(request)
        else -> null
    }

    private fun register(request: CloudRequest): CloudAnswer {
        val user = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(request.body.inputStream())
            .getElementsByTagName("User").item(0) as Element
        fun text(tag: String) = user.getElementsByTagName(tag).item(0)?.textContent.orEmpty()
        if (AccountDirectory.byEmail(text("email")) != null) {
            return cop("<RequestStatus><ErrorList><Error><ErrorCode>4110</ErrorCode></Error></ErrorList></RequestStatus>")
        }
        AccountDirectory.add(text("email"), text("password"), text("razer-id").ifEmpty { null })
        return cop("<User><registration-key>${UUID.randomUUID()}</registration-key></User>")
    }

    private fun cop(body: String) = CloudAnswer(200, "text/xml", "<COP>$body</COP>".toByteArray())
}
