/*
 * Wraps another HTTP body and reports the media type given at construction. Length queries and
 * writes go straight to the wrapped body.
 */
package unnamed;

import java.io.IOException;

public final class ForwardingRequestBody extends HttpBody {

    public final HttpBody delegate;
    public final BodyType mediaType;

    public ForwardingRequestBody(HttpBody body, BodyType mediaType) {
        this.delegate = body;
        this.mediaType = mediaType;
    }

    @Override
    public final long contentLength() throws IOException {
        return this.delegate.contentLength();
    }

    @Override
    public final BodyType contentType() {
        return this.mediaType;
    }

    @Override
    public final void writeTo(ByteSink sink) throws IOException {
        this.delegate.writeTo(sink);
    }
}
