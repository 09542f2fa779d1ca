/*
 * Parses one length-prefixed protocol buffer message from a byte stream, with type picking the
 * message class. parseDelimitedFrom decodes the varint length and hands the stream and length to a
 * CodedInput. It builds the message through createMessage, then checks that parsing ended on tag 0
 * and that the message is initialized. Failures become InvalidProtocolBufferException, carrying
 * the partial message where one exists, and are rethrown through sneakyThrow without being
 * declared.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class TypedMessageParser {
    public final int type;

    static {
        // Reading the field makes sure ExtensionRegistry is initialized first.
        int version = ExtensionRegistry.version;
    }

    /**
     * type selects the constructor in createMessage; values outside 0 to 28 use
     * TypedMessageFallback.
     */
    public TypedMessageParser(int type) {
        this.type = type;
    }

    public final MessageLite parseDelimitedFrom(ByteArrayInputStream input, ExtensionRegistry extensionRegistry) {
        try {
            MessageLite messageLite;
            int read;
            try {
                read = input.read();
                // End of stream before any byte means there is no message, so null is returned
                // rather than an error.
                if (read == -1) {
                    return null;
                }
                // A set high bit means the length continues, and each later byte adds its low 7
                // bits at the next 7-bit position; for example bytes 0xAC then 0x02 give 44 | (2
                // << 7) = 300.
                if ((read & 128) != 0) {
                    // The length prefix is a varint; read its remaining bytes.
                    read &= 127;
                    int i2 = 7;
                    varint:
                    while (true) {
                        // Once the shift reaches 35, four continuation bytes have filled the int;
                        // up to five more bytes are read only to find the end, and a varint longer
                        // than ten bytes is malformed.
                        if (i2 >= 32) {
                            // Skip the upper bytes of an over-long varint.
                            for (; i2 < 64; i2 += 7) {
                                int read3 = input.read();
                                if (read3 == -1) {
                                    throw InvalidProtocolBufferException.truncatedMessage();
                                }
                                if ((read3 & 128) == 0) {
                                    break varint;
                                }
                            }
                            throw new InvalidProtocolBufferException("CodedInputStream encountered a malformed varint.");
                        }
                        int read2 = input.read();
                        // A stream that ends inside the length is reported as truncated.
                        if (read2 == -1) {
                            throw InvalidProtocolBufferException.truncatedMessage();
                        }
                        read |= (read2 & 127) << i2;
                        if ((read2 & 128) == 0) {
                            break;
                        }
                        i2 += 7;
                    }
                }
            } catch (IOException e2) {
                // Read errors are converted so callers see only InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(e2.getMessage());
            }
            // The reader receives the decoded length along with the stream.
            CodedInput codedInput = new CodedInput(new StreamReader(input, read));
            messageLite = (MessageLite) createMessage(codedInput, extensionRegistry);
            try {
                // Parsing must have stopped at end of input (tag 0); otherwise the exception
                // carries the partly built message.
                codedInput.checkLastTagWas(0);
            } catch (InvalidProtocolBufferException e) {
                e.unfinishedMessage = messageLite;
                throw e;
            }
            // An initialized message, or a null result, is returned; a message missing required
            // fields is thrown with RequestException's text and the message attached.
            if (messageLite == null || messageLite.isInitialized()) {
                return messageLite;
            }
            RequestException requestException = new RequestException();
            InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(requestException.getMessage());
            invalidProtocolBufferException.unfinishedMessage = messageLite;
            throw invalidProtocolBufferException;
        } catch (Throwable th) {
            // Every throwable, including the checked ones built above, is rethrown unchanged
            // rather than wrapped.
            throw sneakyThrow(th);
        }
    }

    /**
     * Types 0, 1, 4, 9, 20, 21 and 28 ignore the extension registry; every other type passes it to
     * the message constructor.
     */
    public final Object createMessage(CodedInput codedInput, ExtensionRegistry extensionRegistry) {
        switch (type) {
            case 0:
                return new IntPairMessage(codedInput);
            case 1:
                return new TypedMessage1(codedInput);
            case 2:
                return new ConfigMessage(codedInput, extensionRegistry);
            case 3:
                return new TypedMessage3(codedInput, extensionRegistry);
            case 4:
                return new TypedMessage4(codedInput);
            case 5:
                return new TypedMessage5(codedInput, extensionRegistry);
            case 6:
                return new TypedMessage6(codedInput, extensionRegistry);
            case 7:
                return new TypedMessage7(codedInput, extensionRegistry);
            case 8:
                return new TypedMessage8(codedInput, extensionRegistry);
            case 9:
                return new TypedMessage9(codedInput);
            case 10:
                return new TypedMessage10(codedInput, extensionRegistry);
            case 11:
                return new TypedMessage11(codedInput, extensionRegistry);
            case 12:
                return new TypedMessage12(codedInput, extensionRegistry);
            case 13:
                return new TypedMessage13(codedInput, extensionRegistry);
            case 14:
                return new TypedMessage14(codedInput, extensionRegistry);
            case 15:
                return new TypedMessage15(codedInput, extensionRegistry);
            case 16:
                return new TypedMessage16(codedInput, extensionRegistry);
            case 17:
                return new TypedMessage17(codedInput, extensionRegistry);
            case 18:
                return new TypedMessage18(codedInput, extensionRegistry);
            case 19:
                return new TypedMessage19(codedInput, extensionRegistry);
            case 20:
                return new TypedMessage20(codedInput);
            case 21:
                return new TypedMessage21(codedInput);
            case 22:
                return new TypedMessage22(codedInput, extensionRegistry);
            case 23:
                return new TypedMessage23(codedInput, extensionRegistry);
            case 24:
                return new TypedMessage24(codedInput, extensionRegistry);
            case 25:
                return new TypedMessage25(codedInput, extensionRegistry);
            case 26:
                return new TypedMessage26(codedInput, extensionRegistry);
            case 27:
                return new TypedMessage27(codedInput, extensionRegistry);
            case 28:
                return new TypedMessage28(codedInput);
            default:
                return new TypedMessageFallback(codedInput, extensionRegistry);
        }
    }

    /**
     * The cast to T is unchecked and erased, so a checked exception passes through without a
     * throws clause; the RuntimeException return type only lets callers write throw
     * sneakyThrow(th).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
