/*
 * Abstract holder whose constructor passes null to ViewHolderBase.
 */
package unnamed;

public abstract class BaseHolder extends ViewHolderBase {
    protected BaseHolder() {
        super(null);
    }
}
