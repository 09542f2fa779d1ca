/*
 * Reads and writes the text of a wrapped saved-state message, calling ensureMutable before every
 * write.
 */
package unnamed;

public final class TextDelegate extends SavedStateWrapperBase {
    public TextDelegate(SavedStateHolder savedStateHolder) {
        super(savedStateHolder);
    }

    public final String getText() {
        return ((TextMessage) this.message).getText();
    }

    public final void setText(String str) {
        ensureMutable();
        ((TextMessage) this.message).setText(str);
    }
}
