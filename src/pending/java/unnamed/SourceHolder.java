/*
 * Wraps one SourceInfo in a final field, as a SourceHolderBase.
 */
package unnamed;

public final class SourceHolder extends SourceHolderBase {
    public final SourceInfo source;

    public SourceHolder(SourceInfo source) {
        this.source = source;
    }
}
