/*
 * HTTP response holding the request, protocol, status, headers, body and the linked network, cache
 * and prior responses, plus send and receive times. Closing it closes its body. newBuilder seeds a
 * ResponseBuilder from every field so modified copies can be made. peekBody copies the buffered
 * body bytes through a peek source, leaving the original stream unconsumed.
 */
package unnamed;

import java.io.Closeable;

public final class Response implements Closeable {

    public final HttpRequest request;
    public final Protocol protocol;
    public final String message;
    /**
     * HTTP status code; successful is derived from it in the constructor.
     */
    public final int code;
    public final Handshake handshake;
    public final Headers headers;
    public final ResponseBody body;
    public final RequestCall cacheControl;
    public final Response networkResponse;
    public final Response cacheResponse;
    public final Response priorResponse;
    public final long sentRequestAtMillis;
    public final long receivedResponseAtMillis;
    public final Exchange exchange;
    public final Trailers trailersSource;
    public final boolean successful;

    public Response(HttpRequest request, Protocol protocol, String message, int code, Handshake handshake, Headers headers, ResponseBody body, RequestCall cacheControl, Response networkResponse, Response cacheResponse, Response priorResponse, long sentRequestAtMillis, long receivedResponseAtMillis, Exchange exchange, Trailers trailersSource) {
        // Request, protocol, message, body and trailers must be non-null; handshake, headers and
        // the linked responses are not checked.
        request.getClass();
        protocol.getClass();
        message.getClass();
        body.getClass();
        trailersSource.getClass();
        this.request = request;
        this.protocol = protocol;
        this.message = message;
        this.code = code;
        this.handshake = handshake;
        this.headers = headers;
        this.body = body;
        this.cacheControl = cacheControl;
        this.networkResponse = networkResponse;
        this.cacheResponse = cacheResponse;
        this.priorResponse = priorResponse;
        this.sentRequestAtMillis = sentRequestAtMillis;
        this.receivedResponseAtMillis = receivedResponseAtMillis;
        this.exchange = exchange;
        this.trailersSource = trailersSource;
        boolean z = false;
        // Only codes 200 through 299 count as successful, so 204 is successful and 304 is not.
        if (200 <= code && code < 300) {
            z = true;
        }
        this.successful = z;
    }

    public static String header(Response response, String name) {
        response.getClass();
        String str = response.headers.get(name);
        // Returns null when the header is absent.
        return str == null ? null : str;
    }

    @Override
    public final void close() {
        // Closing releases only the body; the other fields stay readable.
        this.body.close();
    }

    public final ResponseBuilder newBuilder() {
        // The defaults set here (code -1, empty body and trailers) are overwritten just below, so
        // the builder ends up mirroring this response.
        ResponseBuilder responseBuilder = new ResponseBuilder(0);
        responseBuilder.code = -1;
        responseBuilder.body = ResponseBody.EMPTY;
        responseBuilder.trailersSource = Trailers.EMPTY;
        responseBuilder.request = this.request;
        responseBuilder.protocol = this.protocol;
        responseBuilder.code = this.code;
        responseBuilder.message = this.message;
        responseBuilder.handshake = this.handshake;
        // Headers are handed over as a builder made from this response's headers, so they can be
        // edited before building.
        responseBuilder.headers = this.headers.newBuilder();
        // The body object is passed as is, so this response and the built one share the same body.
        responseBuilder.body = this.body;
        responseBuilder.cacheControl = this.cacheControl;
        responseBuilder.networkResponse = this.networkResponse;
        responseBuilder.cacheResponse = this.cacheResponse;
        responseBuilder.priorResponse = this.priorResponse;
        responseBuilder.sentRequestAtMillis = this.sentRequestAtMillis;
        responseBuilder.receivedResponseAtMillis = this.receivedResponseAtMillis;
        responseBuilder.exchange = this.exchange;
        responseBuilder.trailersSource = this.trailersSource;
        return responseBuilder;
    }

    public final PeekedBody peekBody() {
        ResponseBody responseBody = this.body;
        BufferedSource peek = responseBody.source().peek();
        ByteArrayBuffer byteArrayBuffer = new ByteArrayBuffer();
        // Requests the whole body into the peek source's buffer; the loop then copies exactly the
        // buffered byte count into the new buffer.
        peek.request(Long.MAX_VALUE);
        long min = Math.min(Long.MAX_VALUE, peek.buffer.size);
        long j = min;
        while (j > 0) {
            long count = peek.read(byteArrayBuffer, j);
            // A read of -1 means the source ran out before the expected count; this is logged and
            // null is returned.
            if (count == -1) {
                ErrorLogger.log();
                return null;
            }
            j -= count;
        }
        PeekedBody empty = ResponseBody.EMPTY;
        MediaType contentType = responseBody.contentType();
        long j2 = byteArrayBuffer.size;
        // The result carries the original content type and the number of bytes copied, for example
        // 512 if 512 bytes were buffered.
        return new PeekedBody(contentType, j2, byteArrayBuffer);
    }

    @Override
    public final String toString() {
        // Includes protocol, code, message and the request URL, but not headers or body.
        return "Response{protocol=" + this.protocol + ", code=" + this.code + ", message=" + this.message + ", url=" + this.request.url + '}';
    }
}
