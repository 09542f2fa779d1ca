package unnamed;

/**
 * Base class of the message builders, holding the unknown fields read so far.
 */
public abstract class AbstractBuilder
    implements Cloneable, MessageBuilder {

  /**
   * Starts with no unknown fields; merges add to this set.
   */
  public UnknownFieldData unknownFields = UnknownFieldData.EMPTY;

  public abstract MessageBase buildMessage();

  public abstract AbstractBuilder mergeFromInput(InputReader input, ExtensionLookup extensionRegistry);

  public abstract AbstractBuilder mergeFromMessage(LiteMessage message);
}
