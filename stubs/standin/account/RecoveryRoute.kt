/*
 * Stand-in for the account service's password recovery (`7/recovery/get`, a COP request in XML
 * with the address in <recovery><email>): for an address of AccountDirectory it answers success
 * (the service then mails that address a reset link; the stand-in sends no mail); any other
 * address is refused with COP's INVALID_EMAIL (4013) and the message "Invalid Email".
 */
package standin.account

import standin.cloud.CloudAnswer
import standin.cloud.CloudRequest
import standin.cloud.CloudRoute
import javax.xml.parsers.DocumentBuilderFactory

class RecoveryRoute : CloudRoute {

    override fun answer(request: CloudRequest): CloudAnswer? {
        if (request.method != "POST" || request.path != "7/recovery/get") return null
        val email = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(request.body.inputStream())
            .getElementsByTagName("email").item(0)?.textContent.orEmpty()
        val body = if (AccountDirectory.byEmail(email) != null) "" else
            "<RequestStatus><Message>Invalid Email</Message><ErrorList><Error><ErrorCode>4013</ErrorCode></Error></ErrorList></RequestStatus>"
        return CloudAnswer(200, "text/xml", "<COP>$body</COP>".toByteArray())
    }
}
