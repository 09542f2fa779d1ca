/*
 * Stand-in for the feedback service that the account SDK's Feedback and CustomerSupport post their
 * reports to (`https://feedback.service.example/report/submit`, a multipart form). It keeps each
 * report it accepts and answers its id; a report without a description is refused with a message.
 */
package standin.cloud

import java.util.Collections

class FeedbackRoute : CloudRoute {

    override fun answer(request: CloudRequest): CloudAnswer? {
        if (request.method != "POST" || request.path != "report/submit") return null
        val fields = multipartFields(request.body)
        val description = fields["description"]
        if (description.isNullOrBlank() || description == NOT_DEFINED) {
            return CloudAnswer.json("{\"error\":\"A report needs a description\"}", 400)
        }
        val id = synchronized(reports) {
            reports.add(fields)
            "FB-${reports.size}"
        }
        return CloudAnswer.json("{\"id\":\"$id\"}")
    }

    companion object {
        private const val NOT_DEFINED = "--notdefined"

        /** The text fields of every report accepted so far, in order. */
        val reports: MutableList<Map<String, String>> = Collections.synchronizedList(mutableListOf())

        /**
         * The text parts of a multipart/form-data body by name; file parts are kept as their file
         * names. The boundary is the body's first line.
         */
        fun multipartFields(body: ByteArray): Map<String, String> {
            val text = String(body, Charsets.ISO_8859_1)
            val boundary = text.substringBefore("\r\n")
            if (!boundary.startsWith("--")) return emptyMap()
            val fields = LinkedHashMap<String, String>()
            for (part in text.split(boundary).drop(1)) {
                if (part.startsWith("--")) break
                val headers = part.substringBefore("\r\n\r\n")
                val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: continue
                val file = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
                val value = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
                fields[name] = file ?: String(value.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
            }
            return fields
        }
    }
}
