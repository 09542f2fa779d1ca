/*
 * Value object of a group key and an optional offset. The SdkUtils constructor argument is not
 * stored and source info is always null, so equality, hashing and text depend only on the key and
 * the offset.
 */
package unnamed;

public final class ComposeStackTraceFrame {
    public final int groupKey;
    public final Integer groupOffset;

    public ComposeStackTraceFrame(int i, SdkUtils sdkUtils, Integer num) {
        this.groupKey = i;
        this.groupOffset = num;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ComposeStackTraceFrame)) {
            return false;
        }
        ComposeStackTraceFrame composeStackTraceFrame = (ComposeStackTraceFrame) obj;
        if (this.groupKey != composeStackTraceFrame.groupKey) {
            return false;
        }
        // Equality needs equal keys first; offsets, which may be null, are then compared through
        // the same helper.
        if (o04.c(null, null)) {
            return o04.c(this.groupOffset, composeStackTraceFrame.groupOffset);
        }
        return false;
    }

    public final int hashCode() {
        // The middle term of 0 stands for the always-null source info. For key 5 and a null offset
        // the hash is (5*31+0)*31+0 = 4805.
        int result = (Integer.hashCode(this.groupKey) * 31 + 0) * 31;
        Integer num = this.groupOffset;
        return result + (num == null ? 0 : num.hashCode());
    }

    public final String toString() {
        // Source info always prints as null.
        return "ComposeStackTraceFrame(groupKey=" + this.groupKey + ", sourceInfo=" + ((Object) null) + ", groupOffset=" + this.groupOffset + ')';
    }
}
