/*
 * Protocol-buffer-style message with two optional int32 fields, numbered 1 and 2, whose presence
 * is tracked in bitField0 while unrecognized fields are kept as raw bytes. Parsing reads tags
 * until end of input. Serialization writes only the fields whose presence bits are set, followed
 * by the unknown bytes, and the computed size is cached on first use. A shared default instance
 * has both fields zero.
 */
package unnamed;

import java.io.IOException;

public final class IntPairMessage extends LiteMessage {
    public static final IntPairMessageParser PARSER;
    public static final IntPairMessage DEFAULT_INSTANCE;
    public int bitField0;
    public int first;
    public int second;
    public byte memoizedIsInitialized;
    public int memoizedSize;
    public final ByteData unknownFields;

    static {
        PARSER = new IntPairMessageParser(0);
        IntPairMessage defaultInstance = new IntPairMessage();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.first = 0;
        defaultInstance.second = 0;
    }

    public IntPairMessage() {
        // -1 marks both memo fields as not yet computed.
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = ByteData.EMPTY;
    }

    public IntPairMessage(IntPairMessageBuilder builder) {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = builder.unknownFields;
    }

    public IntPairMessage(CodedInput input) throws InvalidMessageException {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        boolean done = false;
        this.first = 0;
        this.second = 0;
        ByteDataOutput unknownFieldsOutput = new ByteDataOutput();
        CodedOutput unknownFieldsCoded = CodedOutput.newInstance(unknownFieldsOutput, 1);
        try {
            while(!done) {
                // A tag is field number times 8 plus wire type: 8 is field 1 as a varint, 16 is
                // field 2 as a varint, and 0 means end of input.
                int tag = input.readTag();
                if(tag != 0) {
                    if(tag == 8) {
                        this.bitField0 |= 1;
                        this.first = input.readInt32();
                        continue;
                    }
                    if(tag == 16) {
                        this.bitField0 |= 2;
                        this.second = input.readInt32();
                        continue;
                    }
                    // Other tags are copied into the unknown-field buffer; if skipField returns
                    // false, the loop ends just as for tag 0.
                    if(input.skipField(tag, unknownFieldsCoded)) {
                        continue;
                    }
                }
                done = true;
            }
        }
        catch(InvalidMessageException e) {
            // The partly filled message rides on the exception, holding whatever fields were read
            // before the failure.
            e.unfinishedMessage = this;
            throw e;
        }
        catch(IOException e) {
            InvalidMessageException wrapped = new InvalidMessageException(e.getMessage());
            wrapped.unfinishedMessage = this;
            throw wrapped;
        }
        finally {
            try {
                unknownFieldsCoded.flush();
            }
            catch(IOException ignored) {
            }
            finally {
                // Being in finally, the collected unknown bytes are stored even when parsing
                // throws.
                this.unknownFields = unknownFieldsOutput.toByteData();
            }
        }
    }

    @Override
    public int getSerializedSize() {
        int memoized = this.memoizedSize;
        if(memoized != -1) {
            return memoized;
        }
        // Only present fields count: with only first = 150 set, that is 1 tag byte plus 2 varint
        // bytes, 3 in all, plus the unknown bytes.
        int size = (this.bitField0 & 1) == 1 ? CodedOutput.computeInt32Size(1, this.first) : 0;
        if((this.bitField0 & 2) == 2) {
            size += CodedOutput.computeInt32Size(2, this.second);
        }
        // The memo is never reset, so fields must not change after the size is first computed.
        this.memoizedSize = this.unknownFields.size() + size;
        return this.memoizedSize;
    }

    @Override
    public MessageBuilder newBuilderForType() {
        return new IntPairMessageBuilder(0);
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if(initialized == 1) {
            return true;
        }
        // The message has no required fields, so the check always passes and only records that it
        // ran.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public MessageBuilder toBuilder() {
        IntPairMessageBuilder builder = new IntPairMessageBuilder(0);
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public void writeTo(CodedOutput output) {
        // Called only to fill the size memo; the returned value is discarded.
        this.getSerializedSize();
        if((this.bitField0 & 1) == 1) {
            output.writeInt32(1, this.first);
        }
        if((this.bitField0 & 2) == 2) {
            output.writeInt32(2, this.second);
        }
        output.writeRaw(this.unknownFields);
    }
}
