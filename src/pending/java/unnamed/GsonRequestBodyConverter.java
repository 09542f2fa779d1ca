/*
 * Serializes a value to JSON with the given Gson type adapter and wraps the bytes as a request
 * body tagged as UTF-8 application/json. Any failure is rethrown unchanged, checked exceptions
 * included.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

public final class GsonRequestBodyConverter implements BodyConverter {
    public static final ContentType JSON_MEDIA_TYPE;
    public static final Charset UTF8;
    public final TypeAdapter adapter;
    public final Gson gson;

    static {
        MediaTypeRegistry registry = ContentType.registry;
        JSON_MEDIA_TYPE = Alignment3.parseMediaType("application/json; charset=UTF-8");
        UTF8 = Charset.forName("UTF-8");
    }

    public GsonRequestBodyConverter(Gson gson, TypeAdapter typeAdapter) {
        this.gson = gson;
        this.adapter = typeAdapter;
    }

    @Override // unnamed.BodyConverter
    public final Object convert(Object value) {
        try {
            ByteArrayBuffer byteArrayBuffer = new ByteArrayBuffer();
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new BufferOutputStream(byteArrayBuffer), UTF8);
            JsonWriter jsonWriter = this.gson.newJsonWriter(outputStreamWriter);
            this.adapter.write(jsonWriter, value);
            // Closing the writer flushes buffered characters into the byte buffer; reading before
            // this step would give incomplete output.
            jsonWriter.close();
            // Takes every byte written so far as one byte sequence.
            ByteSequence content = byteArrayBuffer.readByteString(byteArrayBuffer.size);
            RequestBodyFactory defaultFactory = BodyFactories.factory;
            return new RequestBodyFactory(JSON_MEDIA_TYPE, content);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
