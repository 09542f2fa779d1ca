/*
 * Builds one of two list-plus-int messages, chosen by variant: 0 makes PrimaryListMessage through
 * build(), and any other value makes SecondaryListMessage through buildSecondary(). State lives in
 * items, value and bitField0_, whose bits differ per variant. For the primary, bit 1 marks value
 * as set and bit 2 marks items as a mutable list owned by the builder; the secondary swaps the
 * two. Building freezes items and hands that same list to the message, and merging copies it
 * before the first append, so the builder does not modify a list it has handed out.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListMessageBuilder extends MessageBuilder implements ArrayCopyReplacer {
    public int bitField0_;
    public List items;
    public int value;
    // 0 builds a PrimaryListMessage, any other value a SecondaryListMessage
    public final int variant;

    public ListMessageBuilder(int variant) {
        super();
        this.variant = variant;
    }

    /**
     * Starts with an empty list and value -1, with the value bit clear, so a message built right
     * away reports value as unset.
     */
    public static ListMessageBuilder newSecondaryBuilder() {
        ListMessageBuilder builder = new ListMessageBuilder(1);
        builder.items = Collections.emptyList();
        builder.value = -1;

        return builder;
    }

    public PrimaryListMessage build() {
        PrimaryListMessage result = new PrimaryListMessage(this);
        int bitField0_ = this.bitField0_;
        // The builder's value bit becomes bit 1 of the message, while value itself is copied
        // whether set or not.
        int i = (bitField0_ & 1) != 1 ? 0 : 1;
        result.value = this.value;

        if((bitField0_ & 2) == 2) {
            // Freezing the list and clearing the ownership bit lets the message share it; the next
            // merge that appends will copy it first.
            this.items = Collections.unmodifiableList(this.items);
            this.bitField0_ = (this.bitField0_ & ~2);
        }

        result.items = this.items;
        result.bitField0_=i;

        return result;
    }

    public SecondaryListMessage buildSecondary() {
        SecondaryListMessage result = new SecondaryListMessage(this);
        int bitField0_ = this.bitField0_;

        if((bitField0_ & 1) == 1) {
            this.items = Collections.unmodifiableList(this.items);
            this.bitField0_ = (this.bitField0_ & ~1);
        }

        result.items = this.items;
        // Here bit 2 is the value bit, moved to bit 1 in the message.
        int i = (bitField0_ & 2) != 2 ? 0 : 1;
        result.value = this.value;
        result.bitField0_=i;

        return result;
    }

    @Override
    public final Object clone() {
        switch (variant) {
            case 0: {
                ListMessageBuilder builder = new ListMessageBuilder(0);
                builder.items = Collections.emptyList();

                // Cloning goes through a built message, so the copy shares the frozen list until
                // either side merges more items.
                builder.mergeFrom(this.build());
                return builder;
            }
            default: {
                ListMessageBuilder builder = newSecondaryBuilder();

                builder.mergeFrom(this.buildSecondary());
                return builder;
            }
        }
    }

    @Override
    public final MessageBuilder mergeFrom(BaseMessage other) {
        switch (variant) {
            case 0:
                this.mergeFrom((PrimaryListMessage) other);
                return this;
            default:
                this.mergeFrom((SecondaryListMessage) other);
                return this;
        }
    }

    @Override
    public final MessageBuilder mergeFrom(CodedInput input, ExtensionLookup extensionRegistry) {
        switch (variant) {
            case 0: {
                PrimaryListMessage parsedMessage = null;
                try {
                    parsedMessage = (PrimaryListMessage) PrimaryListMessage.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (Throwable e) {
                    // a parse failure still carries the partly read message
                    if (e instanceof MessageParseException) {
                        // The partial message is merged in finally before the exception leaves, so
                        // fields read before the failure stay in the builder.
                        parsedMessage = (PrimaryListMessage) ((MessageParseException) e).unfinishedMessage;
                    }
                    throw sneakyThrow(e);
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }
                }

                return this;
            }
            default: {
                SecondaryListMessage parsedMessage = null;
                try {
                    parsedMessage = new SecondaryListMessage(input, extensionRegistry);
                } catch (Throwable e) {
                    // a parse failure still carries the partly read message
                    if (e instanceof MessageParseException) {
                        parsedMessage = (SecondaryListMessage) ((MessageParseException) e).unfinishedMessage;
                    }
                    throw sneakyThrow(e);
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }
                }

                return this;
            }
        }
    }

    @Override
    public final MessageResult getDescriptor() {
        switch (variant) {
            case 0: {
                PrimaryListMessage result = this.build();

                if (!result.isInitialized()) {
                    // A built message that reports itself uninitialized is rejected with
                    // RequestException instead of being returned.
                    throw new RequestException();
                }

                return result;
            }
            default: {
                SecondaryListMessage result = this.buildSecondary();

                if (!result.isInitialized()) {
                    throw new RequestException();
                }

                return result;
            }
        }
    }

    public void mergeFrom(PrimaryListMessage message) {
        if (message == PrimaryListMessage.DEFAULT_INSTANCE) {
            return;
        }

        if ((message.bitField0_ & 1) == 1) {
            int messageValue = message.value;
            this.bitField0_ |= 1;
            this.value = messageValue;
        }

        if (!message.items.isEmpty()) {
            // An empty builder adopts the incoming list as is and marks it not owned. Otherwise
            // the list is copied to an ArrayList once: for example, [a] merged with [b, c] becomes
            // a new list [a, b, c], and later merges append in place.
            if (this.items.isEmpty()) {
                this.items = message.items;
                this.bitField0_ = (this.bitField0_ & ~2);
            } else {
                if ((this.bitField0_ & 2) != 2) {
                    this.items = new ArrayList<>(this.items);
                    this.bitField0_ = this.bitField0_ | 2;
                }

                this.items.addAll(message.items);
            }
        }

        // Unknown fields accumulate across merges rather than being replaced.
        this.unknownFields = this.unknownFields.concat(message.unknownFields);
    }

    public void mergeFrom(SecondaryListMessage message) {
        if (message == SecondaryListMessage.DEFAULT_INSTANCE) {
            return;
        }

        if (!message.items.isEmpty()) {
            if (this.items.isEmpty()) {
                this.items = message.items;
                this.bitField0_ = (this.bitField0_ & ~1);
            } else {
                if ((this.bitField0_ & 1) != 1) {
                    this.items = new ArrayList<>(this.items);
                    this.bitField0_ = this.bitField0_ | 1;
                }

                this.items.addAll(message.items);
            }
        }

        // The message's bit 1 marks value as set, which this builder records as its bit 2.
        if ((message.bitField0_ & 1) == 1) {
            int messageValue = message.value;
            this.bitField0_ |= 2;
            this.value = messageValue;
        }

        this.unknownFields = this.unknownFields.concat(message.unknownFields);
    }

    // lets checked exceptions pass through methods that do not declare them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
