package unnamed;

/**
 * Wraps a raw resource id. Two instances are equal when their ids match.
 */
public final class RawResource implements ResourceSpec {

    public final int resId;

    public RawResource(int resId) {
        this.resId = resId;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof RawResource) && this.resId == ((RawResource) obj).resId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.resId);
    }

    @Override
    public final String toString() {
        return TextJoiner.wrapInt(this.resId, "RawRes(resId=", ")");
    }
}
