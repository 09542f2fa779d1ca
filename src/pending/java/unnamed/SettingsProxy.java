/*
 * Builder whose three setters each call copyOnWrite and then write one field, duration, label or
 * text, into the wrapped SettingsMessage.
 */
package unnamed;

public final class SettingsProxy extends MessageBuilder {
    public final void setDuration(long j) {
        copyOnWrite();
        ((SettingsMessage) this.instance).setDuration(j);
    }

    public final void setLabel(String str) {
        copyOnWrite();
        ((SettingsMessage) this.instance).setLabel(str);
    }

    public final void setText(String str) {
        copyOnWrite();
        ((SettingsMessage) this.instance).setText(str);
    }

    public SettingsProxy(SavedStateHolder savedStateHolder) {
        super(savedStateHolder);
    }
}
