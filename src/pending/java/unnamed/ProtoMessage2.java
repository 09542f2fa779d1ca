/*
 * Lite message with an int32 count as field 1 and a bytes payload as field 2. A presence bit
 * records each field that is set, and unknown fields are kept as raw bytes. The parsing
 * constructor fills the fields from a CodedInput. getSerializedSize and writeTo cover only fields
 * whose presence bit is set, followed by the unknown bytes. Both the size and the initialization
 * check are cached after their first computation.
 */
package unnamed;

import java.io.IOException;

public final class ProtoMessage2 extends LiteMessage {

	public static final TypedMessageParser PARSER;
	public static final ProtoMessage2 DEFAULT_INSTANCE;
	/**
	 * Bit 1 marks count as set, bit 2 marks payload.
	 */
	public int presence;
	/**
	 * -1 means not yet checked, 0 cached false, 1 cached true.
	 */
	public byte memoizedIsInitialized = -1;
	public int memoizedSize = -1;
	public int count;
	public ByteSequence payload;
	public final LiteralBytes unknownFields;

	static {
		// The default instance has no presence bits, a count of 0 and an empty payload.
		PARSER = new TypedMessageParser(9);
		DEFAULT_INSTANCE = new ProtoMessage2();
		DEFAULT_INSTANCE.count = 0;
		DEFAULT_INSTANCE.payload = LiteralBytes.EMPTY;
	}

	public ProtoMessage2() {
		this.unknownFields = LiteralBytes.EMPTY;
	}

	public ProtoMessage2(MessageBuilder builder) {
		this.unknownFields = builder.unknownFields;
	}

	/**
	 * Reads tags until tag 0 or until skipField declines one. Tag 8 is field 1 as a varint and tag
	 * 18 is field 2 length-delimited, and each sets its presence bit. Other tags are copied into
	 * newOutput, which becomes unknownFields whether parsing succeeds or fails. Errors carry this
	 * partly filled message as unfinishedMessage, and IOExceptions are wrapped into
	 * InvalidProtoException first.
	 */
	public ProtoMessage2(CodedInput input) {
		try {
			this.count = 0;
			this.payload = LiteralBytes.EMPTY;
			BytesOutput newOutput = new BytesOutput();
			CodedOutput newInstance = CodedOutput.newInstance(newOutput, 1);
			boolean z = false;
			while (!z) {
				try {
					try {
						int tag = input.readTag();
						if (tag != 0) {
							if (tag == 8) {
								this.presence |= 1;
								this.count = input.readInt32();
								continue;
							}
							if (tag == 18) {
								this.presence |= 2;
								this.payload = input.readBytes();
								continue;
							}
							if (input.skipField(tag, newInstance)) {
								continue;
							}
						}
						z = true;
					} catch (InvalidProtoException e) {
						e.unfinishedMessage = this;
						throw e;
					} catch (IOException e2) {
						InvalidProtoException wrapped = new InvalidProtoException(e2.getMessage());
						wrapped.unfinishedMessage = this;
						throw wrapped;
					}
				} catch (Throwable th) {
					try {
						newInstance.flush();
					} catch (IOException unused) {
					} finally {
						this.unknownFields = newOutput.toBytes();
					}
					throw th;
				}
			}
			try {
				newInstance.flush();
			} catch (IOException unused2) {
			} finally {
				this.unknownFields = newOutput.toBytes();
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	@Override
	public final int getSerializedSize() {
		int i = this.memoizedSize;
		if (i != -1) {
			return i;
		}
		// Example: count 1 costs 2 bytes (tag plus varint), and a 3-byte payload costs 1 + 1 + 3,
		// giving 7 before unknown fields.
		int fieldsSize = (this.presence & 1) == 1 ? CodedOutput.computeInt32Size(1, this.count) + 0 : 0;
		if ((this.presence & 2) == 2) {
			ByteSequence bytes = this.payload;
			fieldsSize += CodedOutput.computeTagSize(2) + CodedOutput.computeRawVarint32Size(bytes.size()) + bytes.size();
		}
		int size = this.unknownFields.size() + fieldsSize;
		this.memoizedSize = size;
		return size;
	}

	@Override
	public final LiteBuilder newBuilderForType() {
		MessageBuilder builder = new MessageBuilder(1);
		builder.payload = LiteralBytes.EMPTY;
		return builder;
	}

	@Override
	public final boolean isInitialized() {
		byte b = this.memoizedIsInitialized;
		if (b == 1) {
			return true;
		}
		if (b == 0) {
			return false;
		}
		// Initialized only when both presence bits are set; a missing count or a missing payload
		// caches false.
		if ((this.presence & 1) != 1) {
			this.memoizedIsInitialized = 0;
			return false;
		} else if ((this.presence & 2) == 2) {
			this.memoizedIsInitialized = 1;
			return true;
		} else {
			this.memoizedIsInitialized = 0;
			return false;
		}
	}

	@Override
	public final LiteBuilder toBuilder() {
		MessageBuilder builder = new MessageBuilder(1);
		builder.payload = LiteralBytes.EMPTY;
		builder.mergeFrom(this);
		return builder;
	}

	@Override
	public final void writeTo(CodedOutput output) {
		// Called so that memoizedSize is filled before writing.
		getSerializedSize();
		if ((this.presence & 1) == 1) {
			output.writeInt32(1, this.count);
		}
		if ((this.presence & 2) == 2) {
			ByteSequence bytes = this.payload;
			output.writeTag(2, 2);
			output.writeRawVarint32(bytes.size());
			output.writeRawBytes(bytes);
		}
		output.writeRawBytes(this.unknownFields);
	}

	// lets checked parse exceptions leave the constructor undeclared
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
