/*
 * Log-site key built from another key plus a qualifier object. Two such keys are equal only when
 * both parts are equal, and the hash XORs the two parts' hashes.
 */
package unnamed;

public final class SpecializedLogSiteKey implements LogSiteKey {
    public final LogSiteKey delegate;
    public final Object qualifier;

    public SpecializedLogSiteKey(LogSiteKey holder, Object qualifier) {
        this.delegate = holder;
        // The qualifier is checked for null before it is stored, while the delegate is stored
        // without a check.
        CollectAsStateHelper.checkNotNull(qualifier, "log site qualifier");
        this.qualifier = qualifier;
    }

//------------------------------------------------------------------------------

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SpecializedLogSiteKey)) {
            return false;
        } else {
            SpecializedLogSiteKey siteKey = (SpecializedLogSiteKey) other;
            return this.delegate.equals(siteKey.delegate) && this.qualifier.equals(siteKey.qualifier);
        }
    }

    @Override
    public int hashCode() {
        return this.delegate.hashCode() ^ this.qualifier.hashCode();
    }

    @Override
    public String toString() {
        String delegateString = this.delegate.toString();
        int delegateLength = delegateString.length();
        String otherString = this.qualifier.toString();
        // 47 is the combined length of the two literal parts, and the 3 added below covers the
        // closing text, so the builder is sized to the exact output. For a delegate "a" and a
        // qualifier "b" that is 1 + 47 + 1 + 3 = 52 characters.
        int length = delegateLength + 47 + otherString.length();
        StringBuilder builder = new StringBuilder(length + 3);
        MessageUtils.appendAll(builder, "SpecializedLogSiteKey{ delegate='", delegateString, "', qualifier='", otherString);
        return builder.append("' }").toString();
    }
}
