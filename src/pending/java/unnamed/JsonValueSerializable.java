/*
 * Abstract base for JSON values whose subclasses supply serialize, giving each value a JSON-text
 * toString and a Java serialization hook. toString writes through JsonMappers.textWriter into a
 * string buffer. writeReplace writes through JsonMappers.byteWriter as UTF-8 bytes wrapped in a
 * SerializedForm. After copying the output out, each path hands a buffer back to slot 2 of its
 * recycler when both the recycler and the buffer are present.
 */
package unnamed;

import java.io.IOException;
import java.io.Serializable;

public abstract class JsonValueSerializable
        extends JsonValueBase
        implements
        Serializable
{
    @Override
    public abstract void serialize(JsonGenerator gen, SerializerContext ctxt);

    /**
     * A JsonProcessingError passes through unchanged, and any other IOException from writing is
     * wrapped by JsonMappingError.fromIoException. An IOException reaching the outer catch goes to
     * Assertions.fail, and the method returns null.
     */
    @Override public final String toString() {
        try {
            com.fasterxml.jackson.databind.b writer = JsonMappers.textWriter;
            GeneratorFactory factory;
            BufferedStringWriter out = new BufferedStringWriter((factory = writer.d).bufferRecycler());
            try {
                writer.a(factory.createTextGenerator(out, new IoContext(factory.bufferRecycler(), out, false)), this);
            } catch (JsonProcessingError e) {
                throw e;
            } catch (IOException e) {
                throw JsonMappingError.fromIoException(e);
            }
            TextBuffer buffer = out.buffer;
            // The string is taken before the reset below, which nulls the cached string and clears
            // the segments holding the content.
            String result = buffer.contentsAsString();
            // release the text buffer, handing its segment back to the recycler
            BufferRecycler recycler = buffer.recycler;
            // With no recycler the buffer is only reset, and the early return after clearSegments
            // yields the same string as the final return. With a recycler but no current segment,
            // nothing is reset.
            if (recycler == null) {
                buffer.inputStart = -1;
                buffer.currentSize = 0;
                buffer.inputLength = 0;
                buffer.inputBuffer = null;
                buffer.cachedString = null;
                buffer.cachedChars = null;
                if (buffer.hasSegments) {
                    buffer.clearSegments();
                    return result;
                }
            } else if (buffer.currentSegment != null) {
                buffer.inputStart = -1;
                buffer.currentSize = 0;
                buffer.inputLength = 0;
                buffer.inputBuffer = null;
                buffer.cachedString = null;
                buffer.cachedChars = null;
                if (buffer.hasSegments) {
                    buffer.clearSegments();
                }
                char[] segment = buffer.currentSegment;
                buffer.currentSegment = null;
                // The segment is detached from the buffer and placed in the recycler's char slot
                // 2, so the buffer no longer refers to it.
                recycler.charBuffers.set(2, segment);
            }
            return result;
        } catch (IOException e) {
            Assertions.fail(e);
            return null;
        }
    }

    /*
    /**********************************************************************
    /* Java Serializable support
    /**********************************************************************
     */

    /**
     * Replaces this value in the object stream with its UTF-8 JSON bytes.
     */
    public Object writeReplace() {
        try {
            com.fasterxml.jackson.databind.a mapper = JsonMappers.byteWriter;
            GeneratorFactory factory = mapper.a_3;
            BufferRecycler recycler = factory.bufferRecycler();
            ByteArrayBuilder out = new ByteArrayBuilder(recycler);
            try {
                mapper.b(factory.createByteGenerator(out, JsonEncoding.UTF8), this);
            } catch (JsonProcessingError e) {
                throw e;
            } catch (IOException e) {
                throw JsonMappingError.fromIoException(e);
            }
            // Bytes are copied out before the reset. The current block goes to the recycler's byte
            // slot 2 only when both the recycler and the block are non-null.
            byte[] someBytes = out.toByteArray();
            out.reset();
            BufferRecycler outRecycler = out.recycler;
            if (outRecycler != null) {
                byte[] block = out.currentBlock;
                if (block != null) {
                    outRecycler.byteBuffers.set(2, block);
                    out.currentBlock = null;
                }
            }
            SerializedForm serializedForm = new SerializedForm();
            serializedForm.bytes = someBytes;
            return serializedForm;
        } catch (IOException e) {
            // On failure the error is logged and null is returned, so Java serialization writes
            // null in place of this object.
            ErrorLogger.logError("Failed to JDK serialize `", getClass().getSimpleName(), "` value: ", e.getMessage(), e);
            return null;
        }
    }

    public JsonValueSerializable() {
        super(0);
    }
}
