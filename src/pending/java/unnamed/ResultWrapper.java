/*
 * Holds a delegate implementation but exposes it only through the broader delegate type.
 */
package unnamed;

public final class ResultWrapper {
    public final Delegate delegate;

    public ResultWrapper(DelegateImpl delegate) {
        this.delegate = delegate;
    }
}
