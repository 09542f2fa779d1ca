/*
 * Wraps a non-negative long version; ordering, equality, hashing and toString all use only that
 * value.
 */
package unnamed;

public final class VersionId implements Comparable {

    @Override
    public final int compareTo(Object other) {
        VersionId otherId = (VersionId) other;
        // getClass() makes a null argument throw NullPointerException before any comparison.
        otherId.getClass();
        long own = this.version;
        long theirs = otherId.version;
        if (own > theirs) {
            return 1;
        } else if (own < theirs) {
            return -1;
        }
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof VersionId)) {
            return false;
        } else {
            VersionId otherId = (VersionId) other;
            return this.version == otherId.version;
        }
    }

    @Override
    public final int hashCode() {
        // Long.hashCode keeps hashes consistent with equals, which compares only version.
        return Long.hashCode(this.version);
    }

    @Override
    public final String toString() {
        return StringFormat.wrap("VersionId(version=", ")", this.version);
    }

    public final long version;

    /**
     * version is assigned before the check; a negative value is reported through ErrorLogger.fail
     * and the constructor then throws.
     */
    public VersionId(long version) {
        this.version = version;
        if (version < 0L) {
            ErrorLogger.fail(MessageUtil.withValue(version, "'version' must both be numbers >= 0. It was: "));
            throw null;
        }
    }
}
