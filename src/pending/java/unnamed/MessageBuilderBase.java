package unnamed;

/**
 * Copy-on-write builder: buildPartial freezes the message in place, and the next mutation goes
 * through ensureMutable to get a copy.
 */
public abstract class MessageBuilderBase implements Cloneable {

  /** Message being built; replaced by a mutable copy once it has been made immutable. */
  public ProtoMessage message;

  public MessageBuilderBase(ProtoMessage defaultInstance) {
    this.defaultInstance = defaultInstance;
    // A mutable default instance is rejected. throw null raises a NullPointerException.
    if (defaultInstance.isMutable()) {
      ErrorLogger.logMessage("Default instance must be immutable.");
      throw null;
    }
    this.message = defaultInstance.newMutableInstance();
  }

  /**
   * Must be called before any change once the message has been built or cloned, or the shared
   * immutable message would be changed.
   */
  public final void ensureMutable() {
    if (message.isMutable()) return;

    final ProtoMessage newMessage = defaultInstance.newMutableInstance();
    // copy the current contents into the fresh mutable instance
    SchemaRegistry.INSTANCE.schemaFor(newMessage.getClass()).mergeFrom(
        newMessage, message);
    message = newMessage;
  }

  public final ProtoMessage defaultInstance;

  /**
   * If required fields are missing this throws, but the message has already been made immutable by
   * buildPartial.
   */
  public final ProtoMessage build() {
    final ProtoMessage result = buildPartial();
    if (!ProtoMessage.isInitialized(result, true)) {
      throw new MissingRequiredFieldsException();
    }
    return result;
  }

  public final ProtoMessage buildPartial() {
    if (!message.isMutable()) {
      // already immutable, so it can be returned as is
      return message;
    }
    ProtoMessage result = message;
    SchemaRegistry.INSTANCE.schemaFor(result.getClass()).makeImmutable(result);
    result.makeImmutable();
    // The builder keeps a reference to the same now-immutable object it returns.
    return message;
  }

  @Override
  public final Object clone() {
    final MessageBuilderBase builder = (MessageBuilderBase) defaultInstance.dynamicMethod(
        MethodToInvoke.NEW_BUILDER);
    // Both builders share the frozen message and each copies it on its next change.
    builder.message = buildPartial();
    return builder;
  }
}
