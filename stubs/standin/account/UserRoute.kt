/*
 * Stand-in for the account service's user data (`7/user/get`, a COP request in XML with the user's
 * <ID> and <Token>): when the token (see CertRoute.holder) proves that ID, it answers the account's
 * record from AccountDirectory, its id, its razer id and nickname (when it has one) and its email (the
 * primary one, that it signs in with, and when it was added); any other token is refused with COP's
 * AUTHENTICATION_FAILED (4114).
 */
package standin.account

import org.w3c.dom.Element
import standin.cloud.CloudAnswer
import standin.cloud.CloudRequest
import standin.cloud.CloudRoute
import javax.xml.parsers.DocumentBuilderFactory

class UserRoute : CloudRoute {

    override fun answer(request: CloudRequest): CloudAnswer? {
        if (request.method != "POST" || request.path != "7/user/get") return null
        val user = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(request.body.inputStream())
            .getElementsByTagName("User").item(0) as Element
        fun text(tag: String) = user.getElementsByTagName(tag).item(0)?.textContent.orEmpty()
        val account = CertRoute.holder(text("Token"))?.takeIf { it == text("ID") }?.let { AccountDirectory.byUuid(it) }
            ?: return cop("<RequestStatus><ErrorList><Error><ErrorCode>4114</ErrorCode></Error></ErrorList></RequestStatus>")
        val name = account.razerId?.let { "<razer-id>$it</razer-id><Nickname>$it</Nickname>" }.orEmpty()
        return cop(
            "<User><ID>${account.uuid}</ID>$name<login><emails><email><address>${account.email}</address>" +
                "<primary>1</primary><current-login>1</current-login><create-ts>${account.created}</create-ts>" +
                "</email></emails></login></User>"
        )
    }

    private fun cop(body: String) = CloudAnswer(200, "text/xml", "<COP>$body</COP>".toByteArray())
}
