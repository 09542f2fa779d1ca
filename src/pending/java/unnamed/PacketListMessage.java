/*
 * Protocol-buffer style message with a list of nested items and a list of int32 numbers. The
 * parsing constructor reads tags until input ends, keeps unrecognized fields as raw bytes and
 * freezes the lists once done. getSerializedSize computes and caches the encoded size and the
 * packed number block's length, which writeTo needs and so computes first. Builders start with
 * empty lists.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PacketListMessage extends MessageBase {
   public static final TypedMessageParser PARSER = new TypedMessageParser(3);
   public static final PacketListMessage DEFAULT_INSTANCE = new PacketListMessage();
   /**
    * Byte length of the packed number payload, set by getSerializedSize; -1 until then.
    */
   public int memoizedIntListSize = -1;
   public byte memoizedIsInitialized = -1;
   public int memoizedSerializedSize = -1;
   public List items;
   public List numbers;
   public final ByteBlock unknownFields;

   static {
      List empty = Collections.emptyList();
      DEFAULT_INSTANCE.items = empty;
      DEFAULT_INSTANCE.numbers = empty;
   }

   public PacketListMessage() {
      this.unknownFields = ByteBlock.EMPTY;
   }

   public PacketListMessage(PacketListBuilder builder) {
      this.unknownFields = builder.unknownFields;
   }

   public PacketListMessage(CodedInput input, ExtensionLookup extensions) {
      try {
         // Both lists start as the shared immutable empty list and are swapped for ArrayLists only
         // when a matching field appears.
         this.numbers = this.items = Collections.emptyList();
         ByteBlockOutput unknownFieldsOutput = new ByteBlockOutput();
         CodedOutput unknownFieldsCoded = CodedOutput.newInstance(unknownFieldsOutput, 1);
         // Bit 1 marks items and bit 2 marks numbers as replaced by a mutable list, so each list
         // is created once and frozen in the finally block.
         int mutableBits = 0;
         try {
            boolean done = false;
            while (!done) {
               int tag = input.readTag();
               if (tag == 0) {
                  done = true;
               } else if (tag == 10) {
                  if ((mutableBits & 1) != 1) {
                     this.items = new ArrayList<>();
                     mutableBits |= 1;
                  }
                  this.items.add(input.readMessage(PacketItem.PARSER, extensions));
               } else if (tag == 40) {
                  if ((mutableBits & 2) != 2) {
                     this.numbers = new ArrayList<>();
                     mutableBits |= 2;
                  }
                  this.numbers.add(Integer.valueOf(input.readInt32()));
               } else if (tag == 42) {
                  // Packed repeated int32
                  int limit = input.pushLimit(input.readInt32());
                  // An empty packed block creates no list, leaving numbers as the empty list.
                  if ((mutableBits & 2) != 2 && input.getBytesUntilLimit() > 0) {
                     this.numbers = new ArrayList<>();
                     mutableBits |= 2;
                  }
                  while (input.getBytesUntilLimit() > 0) {
                     this.numbers.add(Integer.valueOf(input.readInt32()));
                  }
                  input.popLimit(limit);
               } else if (!input.skipField(tag, unknownFieldsCoded)) {
                  done = true;
               }
            }
         } catch (InvalidMessageException e) {
            // Attaches the partly parsed message to the error; plain IOExceptions are wrapped and
            // tagged the same way.
            e.unfinishedMessage = this;
            throw e;
         } catch (IOException e) {
            InvalidMessageException exception = new InvalidMessageException(e.getMessage());
            exception.unfinishedMessage = this;
            throw exception;
         } finally {
            // Runs on success and failure alike, so even a partial message has unmodifiable lists
            // and its unknown bytes.
            if ((mutableBits & 1) == 1) {
               this.items = Collections.unmodifiableList(this.items);
            }
            if ((mutableBits & 2) == 2) {
               this.numbers = Collections.unmodifiableList(this.numbers);
            }
            try {
               unknownFieldsCoded.flush();
            } catch (IOException e) {
            } finally {
               this.unknownFields = unknownFieldsOutput.build();
            }
         }
      } catch (Throwable thrown) {
         // Rethrows without wrapping, including checked exceptions the constructor does not
         // declare.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
         return size;
      } else {
         int listSize = 0;
         int messagesSize = 0;

         for(int i = 0; i < this.items.size(); ++i) {
            messagesSize += CodedOutput.computeMessageSize(1, (SerializableMessage)this.items.get(i));
         }

         for(int i = 0; i < this.numbers.size(); ++i) {
            listSize += CodedOutput.computeInt32SizeNoTag((Integer)this.numbers.get(i));
         }

         int total = messagesSize + listSize;
         // A non-empty list adds one byte for tag 42 plus the varint length. For numbers [1, 300],
         // listSize is 1 + 2 = 3 and the block costs 5 bytes.
         if (!this.numbers.isEmpty()) {
            total++;
            total += CodedOutput.computeInt32SizeNoTag(listSize);
         }

         this.memoizedIntListSize = listSize;
         return this.memoizedSerializedSize = this.unknownFields.size() + total;
      }
   }

   @Override
   public final AbstractBuilder newBuilderForType() {
      PacketListBuilder builder = new PacketListBuilder();
      builder.numbers = builder.items = Collections.emptyList();
      return builder;
   }

   @Override
   public final boolean isInitialized() {
      byte initialized = this.memoizedIsInitialized;
      if (initialized == 1) {
         return true;
      } else {
         // No fields are checked, so this always returns true.
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public final AbstractBuilder toBuilder() {
      PacketListBuilder builder = new PacketListBuilder();
      builder.numbers = builder.items = Collections.emptyList();
      builder.mergeFromPacketList(this);
      return builder;
   }

   @Override
   public final void writeTo(CodedOutput output) {
      // Called for its side effect of setting memoizedIntListSize before the packed length is
      // written.
      this.getSerializedSize();

      for(int i = 0; i < this.items.size(); ++i) {
         output.writeMessage(1, (SerializableMessage)this.items.get(i));
      }

      if (this.numbers.size() > 0) {
         output.writeRawVarint32(42);
         output.writeRawVarint32(this.memoizedIntListSize);
      }

      for(int i = 0; i < this.numbers.size(); ++i) {
         output.writeInt32NoTag((Integer)this.numbers.get(i));
      }

      output.writeRawBytes(this.unknownFields);
   }

   /**
    * The cast to T is erased, so the original throwable is thrown as is; the return type lets
    * callers write throw sneakyThrow(...).
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
