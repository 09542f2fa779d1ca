/*
 * Builder that adds one proxy message to its wrapped container, calling copyOnWrite before the
 * write.
 */
package unnamed;

public final class ProxyMessageSender extends MessageBuilder {
    public final void send(ProxyMessage proxyMessage) {
        copyOnWrite();
        ((ProxyMessageContainer) this.instance).putMessage(proxyMessage);
    }

    public ProxyMessageSender(SavedStateHolder savedStateHolder) {
        super(savedStateHolder);
    }
}
