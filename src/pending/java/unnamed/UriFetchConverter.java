/*
 * Turns a file-open request into a value in one of two ways. With enableShortCircuit set, it opens
 * the URI directly on the request's backend, which is allowed only when the transform list is
 * empty. Otherwise it opens a stream through StreamOpeners and returns the stream's converted
 * value, failing with IOException when the stream is not a ConvertibleStream.
 */
package unnamed;

import android.net.Uri;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public final class UriFetchConverter implements Converter {
    public boolean enableShortCircuit;

    static {
        new AtomicInteger();
    }

    @Override
    public final Object convert(FileOpenRequest request) throws IOException {
        if (this.enableShortCircuit) {
            // Opening directly would bypass the transforms, so a request that has any transforms
            // is refused.
            if (!((TransformList) request.transforms).isEmpty()) {
                throw new FileConversionException("Short circuit would skip transforms.");
            }
            return ((StorageBackend) request.backend).open((Uri) request.uri);
        }
        // try-with-resources closes the stream both after conversion and when the type check
        // throws.
        try (Closeable closeable = StreamOpeners.openStream(request)) {
            if (!(closeable instanceof ConvertibleStream)) {
                throw new IOException("Not convertible and fallback to pipe is disabled.");
            }
            return ((ConvertibleStream) closeable).toConvertedValue();
        }
    }
}
