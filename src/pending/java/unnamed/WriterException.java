/*
 * An OutputException subtype whose constructors pass a generator, a Closeable or a location to the
 * superclass as context, with an optional cause.
 */
package unnamed;

import java.io.Closeable;
import java.lang.annotation.Annotation;

public class WriterException extends OutputException {
    public WriterException(OutputGenerator generator, String str, Object obj) {
        super(generator, str);
        Annotation[] emptyAnnotations = com.fasterxml.jackson.databind.util.a.a;
    }

    public WriterException(Closeable closeable, String str) {
        super(closeable, str);
    }

    public WriterException(Closeable closeable, String str, Throwable th) {
        super(closeable, str, th);
    }

    /**
     * This form takes a location instead of a source object, along with a cause.
     */
    public WriterException(String str, OutputLocation location, Throwable th) {
        super(str, location, th);
    }
}
