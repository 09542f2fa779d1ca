/*
 * Immutable value holding four connectivity flags. Its equals, hashCode and toString all use the
 * four fields, so instances compare by content.
 */
package unnamed;

public final class NetworkState2 {
    public final boolean isConnected;
    public final boolean isValidated;
    public final boolean isMetered;
    public final boolean isNotRoaming;

    public NetworkState2(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        super();
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof NetworkState2)) {
            return false;
        }
        // Flags are compared in declaration order, and the first mismatch returns false.
        if(this.isConnected != ((NetworkState2)other).isConnected) {
            return false;
        }
        if(this.isValidated != ((NetworkState2)other).isValidated) {
            return false;
        }
        if(this.isMetered != ((NetworkState2)other).isMetered) {
            return false;
        }
        return this.isNotRoaming == ((NetworkState2)other).isNotRoaming;
    }

    @Override
    public final int hashCode() {
        int isConnected = this.isConnected ? 1 : 0;
        int isValidated = this.isValidated ? 1 : 0;
        int isMetered = this.isMetered ? 1 : 0;
        int isNotRoaming = this.isNotRoaming ? 1 : 0;
        // A 31-multiplier fold over the flags taken as 0 or 1, e.g. connected, validated,
        // unmetered and not roaming gives ((1*31+1)*31+0)*31+1 = 30753.
        return ((isConnected * 0x1F + isValidated) * 0x1F + isMetered) * 0x1F + isNotRoaming;
    }

    @Override
    public final String toString() {
        // The text labels the value NetworkState and lists all four flags in declaration order.
        return "NetworkState(isConnected=" + this.isConnected + ", isValidated=" + this.isValidated + ", isMetered=" + this.isMetered + ", isNotRoaming=" + this.isNotRoaming + ')';
    }
}
