/*
 * Stand-in for the app's cloud: the asset CDN (device catalogue, cloud manifest files, equalizer
 * lists, firmware, CFU, layla config), the time API and, through routes that other parts add, the
 * services behind them. A small HTTP server on this machine; the app reaches it through the
 * `cloud.base.url` setting (see com.daltanor.di.NetworkModule).
 */
package standin.cloud

import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.ServiceLoader

/** One request as the routes see it. [path] has no leading slash; [host] is the Host header; [headers] are all of them. */
class CloudRequest(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val body: ByteArray,
    val host: String,
    val headers: Headers,
)

/** An answer to a request. */
class CloudAnswer(val status: Int, val contentType: String, val body: ByteArray) {
    companion object {
        fun json(text: String, status: Int = 200) = CloudAnswer(status, "application/json", text.toByteArray())
        fun notFound(path: String) = json("{\"error\":\"not found\",\"path\":\"$path\"}", 404)
    }
}

/**
 * A part of the stand-in. Each part adds its own in its own file and names the class in
 * `stubs/META-INF/services/standin.cloud.CloudRoute`; the server asks every route in turn.
 */
interface CloudRoute {
    /** The answer, or null when the request is not this route's. */
    fun answer(request: CloudRequest): CloudAnswer?
}

/** Serves the routes on 127.0.0.1; port 0 takes a free one. */
class CloudServer(port: Int = 0) : AutoCloseable {
    private val routes: List<CloudRoute> = ServiceLoader.load(CloudRoute::class.java).toList()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The value for the `cloud.base.url` setting. */
    val baseUrl: String get() = "http://${server.address.address.hostAddress}:${server.address.port}/"

    fun start(): CloudServer {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
        return this
    }

    private fun handle(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val request = CloudRequest(
            method = exchange.requestMethod,
            path = uri.rawPath.removePrefix("/").let { URLDecoder.decode(it, "UTF-8") },
            query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                val (k, v) = (it.split('=', limit = 2) + "").take(2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            },
            body = exchange.requestBody.readBytes(),
            host = exchange.requestHeaders.getFirst("Host") ?: baseUrl.removePrefix("http://").trimEnd('/'),
            headers = exchange.requestHeaders,
        )
        val answer = try {
            routes.firstNotNullOfOrNull { it.answer(request) } ?: CloudAnswer.notFound(request.path)
        } catch (e: Exception) {
            CloudAnswer.json("{\"error\":\"${e.javaClass.simpleName}\"}", 500)
        }
        exchange.responseHeaders.add("Content-Type", answer.contentType)
        exchange.sendResponseHeaders(answer.status, if (answer.body.isEmpty()) -1 else answer.body.size.toLong())
        if (answer.body.isNotEmpty()) exchange.responseBody.write(answer.body)
    }

    override fun close() = server.stop(0)
}
