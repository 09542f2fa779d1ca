/*
 * Models a message with five nested message fields, parsed from a CodedReader and written with a
 * CodedWriter. bitField0 records which fields were present. The parsing constructor sets one bit
 * per field as it reads it, and getSerializedSize and writeTo count and emit only the fields whose
 * bit is set. Bytes of unrecognized fields are kept in unknownFields and written after the known
 * fields. getSerializedSize caches its total in memoizedSize, and writeTo calls it before writing.
 */
package unnamed;

import java.io.IOException;

public final class ConfigMessage extends BaseMessage {
  public static final TypedMessageParser PARSER = new TypedMessageParser(2);
  
  public static final ConfigMessage DEFAULT_INSTANCE;
  
  /**
   * Presence bits: 0x1 first, 0x2 second, 0x4 third, 0x8 fourth, 0x10 fifth. A field whose bit is
   * clear is neither counted nor written.
   */
  public int bitField0;
  
  public IntPairMessage first;
  
  /**
   * Cache for isInitialized: -1 means not yet checked, 1 means initialized.
   */
  public byte memoizedIsInitialized = -1;
  
  /**
   * Cached result of getSerializedSize; -1 means not yet computed.
   */
  public int memoizedSize = -1;
  
  /**
   * Raw bytes of fields this parser does not recognize, kept so they are written back out by
   * writeTo.
   */
  public final ByteChunk unknownFields;
  
  public ValueMessage second;
  
  public ValueMessage third;
  
  public ValueMessage fourth;
  
  public ValueMessage fifth;
  
  public ConfigMessage() {
    this.unknownFields = ByteChunk.EMPTY;
  }
  
  public ConfigMessage(ConfigMessageBuilder builder) {
    // Copies only unknownFields from the builder; the five fields and bitField0 keep their Java
    // defaults in this constructor.
    this.unknownFields = builder.unknownFields;
  }
  
  public ConfigMessage(CodedReader reader, ExtensionLookup extensions) throws InvalidMessageException {
    // Each field starts at its type's default instance, so a field missing from the input reads as
    // that default rather than null.
    this.first = IntPairMessage.DEFAULT_INSTANCE;
    this.second = ValueMessage.DEFAULT_INSTANCE;
    this.third = ValueMessage.DEFAULT_INSTANCE;
    this.fourth = ValueMessage.DEFAULT_INSTANCE;
    this.fifth = ValueMessage.DEFAULT_INSTANCE;
    ByteChunkOutput output;
    // Skipped unknown fields are copied into this writer, and the finally block turns its buffer
    // into unknownFields.
    CodedWriter writer = CodedWriter.newInstance(output = new ByteChunkOutput(), 1);
    boolean bool = false;
    try {
      // reads tagged fields until tag 0; unrecognized fields go to the unknown fields
      while (!bool) {
        MessageBuilder builder;
        ValueMessage value;
        // readTag returns 0 at the end of input, and that ends the loop.
        int i = reader.readTag();
        if (i != 0) {
          // Tag 10 is field number 1 shifted left three bits plus wire type 2, matching the field
          // number writeTo uses for first. Likewise 18, 26, 34 and 42 are fields 2 to 5.
          if (i == 10) {
            // When field 1 was already read, the new occurrence is merged into the earlier value
            // instead of replacing it. For example, two tag-10 entries yield one IntPairMessage
            // combining both.
            if ((this.bitField0 & 0x1) == 1) {
              IntPairMessage intPairMessage = this.first;
              // getClass() only forces a NullPointerException if the current value is null.
              intPairMessage.getClass();
              builder = new MessageBuilder(0);
              builder.mergeIntPair(intPairMessage);
            } else {
              builder = null;
            } 
            IntPairMessage intPairMessage1 = (IntPairMessage)reader.readMessage(IntPairMessage.PARSER, extensions);
            this.first = intPairMessage1;
            if (builder != null) {
              builder.mergeIntPair(intPairMessage1);
              this.first = builder.buildIntPair();
            } 
            this.bitField0 |= 0x1;
            continue;
          } 
          if (i == 18) {
            if ((this.bitField0 & 0x2) == 2) {
              ValueMessage current = this.second;
              current.getClass();
              builder = ValueMessage.newBuilder(current);
            } else {
              builder = null;
            } 
            value = (ValueMessage)reader.readMessage(ValueMessage.PARSER, extensions);
            this.second = value;
            if (builder != null) {
              builder.mergeValue(value);
              this.second = builder.buildValue();
            } 
            this.bitField0 |= 0x2;
            continue;
          } 
          if (i == 26) {
            if ((this.bitField0 & 0x4) == 4) {
              value = this.third;
              value.getClass();
              builder = ValueMessage.newBuilder(value);
            } else {
              builder = null;
            } 
            value = (ValueMessage)reader.readMessage(ValueMessage.PARSER, extensions);
            this.third = value;
            if (builder != null) {
              builder.mergeValue(value);
              this.third = builder.buildValue();
            } 
            this.bitField0 |= 0x4;
            continue;
          } 
          if (i == 34) {
            if ((this.bitField0 & 0x8) == 8) {
              value = this.fourth;
              value.getClass();
              builder = ValueMessage.newBuilder(value);
            } else {
              builder = null;
            } 
            value = (ValueMessage)reader.readMessage(ValueMessage.PARSER, extensions);
            this.fourth = value;
            if (builder != null) {
              builder.mergeValue(value);
              this.fourth = builder.buildValue();
            } 
            this.bitField0 |= 0x8;
            continue;
          } 
          if (i == 42) {
            if ((this.bitField0 & 0x10) == 16) {
              value = this.fifth;
              value.getClass();
              builder = ValueMessage.newBuilder(value);
            } else {
              builder = null;
            } 
            value = (ValueMessage)reader.readMessage(ValueMessage.PARSER, extensions);
            this.fifth = value;
            if (builder != null) {
              builder.mergeValue(value);
              this.fifth = builder.buildValue();
            } 
            this.bitField0 |= 0x10;
            continue;
          } 
          // skipField copies the unknown field into writer and returns true to keep reading. If it
          // returns false, parsing stops just as for tag 0.
          if (reader.skipField(i, writer))
            continue; 
        } 
        bool = true;
      } 
    } catch (InvalidMessageException exception) {
      // Attaches the partly filled message so a caller can see what was parsed before the failure.
      exception.unfinishedMessage = this;
      throw exception;
    } catch (IOException iOException) {
      // A plain I/O error is rewrapped as InvalidMessageException, keeping its message and the
      // partial result.
      InvalidMessageException exception = new InvalidMessageException(iOException.getMessage());
      exception.unfinishedMessage = this;
      throw exception;
    } finally {
      try {
        writer.flush();
      } catch (IOException iOException) {
        // a failed flush still keeps what was collected so far
      } finally {
        // Runs on success and on failure alike, so unknownFields is assigned even when parsing
        // throws.
        this.unknownFields = output.toByteChunk();
      } 
    } 
  }
  
  @Override
  public int getSerializedSize() {
    // Returns the cached size if there is one. Otherwise it sums the encoded size of each present
    // field plus the unknown bytes. For example, with only bits 0x1 and 0x4 set, the total is
    // field 1's size plus field 3's size plus unknownFields.size().
    int i1, i = this.memoizedSize;
    if (i != -1)
      return i; 
    if ((this.bitField0 & 0x1) == 1) {
      i1 = CodedWriter.computeMessageSize(1, this.first);
    } else {
      i1 = 0;
    } 
    i = i1;
    if ((this.bitField0 & 0x2) == 2)
      i = i1 + CodedWriter.computeMessageSize(2, this.second); 
    i1 = i;
    if ((this.bitField0 & 0x4) == 4)
      i1 = i + CodedWriter.computeMessageSize(3, this.third); 
    i = i1;
    if ((this.bitField0 & 0x8) == 8)
      i = i1 + CodedWriter.computeMessageSize(4, this.fourth); 
    i1 = i;
    if ((this.bitField0 & 0x10) == 16)
      i1 = i + CodedWriter.computeMessageSize(5, this.fifth); 
    i = this.unknownFields.size();
    i1 += i;
    this.memoizedSize = i1;
    return i1;
  }
  
  public final boolean hasThird() {
    return ((this.bitField0 & 0x4) == 4);
  }
  
  @Override
  public final BaseBuilder newBuilderForType() {
    return ConfigMessageBuilder.create();
  }
  
  @Override
  public final boolean isInitialized() {
    // No field is required, so the check always succeeds and only records 1 in the cache.
    byte b1 = this.memoizedIsInitialized;
    if (b1 == 1)
      return true; 
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public final BaseBuilder toBuilder() {
    ConfigMessageBuilder builder = ConfigMessageBuilder.create();
    builder.mergeFrom(this);
    return builder;
  }
  
  @Override
  public final void writeTo(CodedWriter writer) {
    // Called for its side effect: it fills memoizedSize before any field is written.
    getSerializedSize();
    // Fields are written in number order 1 to 5, followed by the preserved unknown bytes.
    if ((this.bitField0 & 0x1) == 1)
      writer.writeMessage(1, this.first); 
    if ((this.bitField0 & 0x2) == 2)
      writer.writeMessage(2, this.second); 
    if ((this.bitField0 & 0x4) == 4)
      writer.writeMessage(3, this.third); 
    if ((this.bitField0 & 0x8) == 8)
      writer.writeMessage(4, this.fourth); 
    if ((this.bitField0 & 0x10) == 16)
      writer.writeMessage(5, this.fifth); 
    writer.writeBytes(this.unknownFields);
  }
  
  static {
    // The shared default holds each field's default instance but has no presence bit set, so
    // writeTo emits none of its five fields.
    DEFAULT_INSTANCE = new ConfigMessage();
    DEFAULT_INSTANCE.first = IntPairMessage.DEFAULT_INSTANCE;
    ValueMessage value = ValueMessage.DEFAULT_INSTANCE;
    DEFAULT_INSTANCE.second = value;
    DEFAULT_INSTANCE.third = value;
    DEFAULT_INSTANCE.fourth = value;
    DEFAULT_INSTANCE.fifth = value;
  }
}
