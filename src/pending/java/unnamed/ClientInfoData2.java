/*
 * Value object pairing a client kind with Android client details; equality, hashing and the text
 * form are all built from both fields.
 */
package unnamed;

public final class ClientInfoData2 extends ClientInfoBase {
    public final ClientKind clientType;
    public final AndroidClientDetails androidClientInfo;

    public ClientInfoData2(ClientKind clientType, AndroidClientDetails androidClientInfo) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }

        // Any ClientInfoBase is cast to this class, so another subclass throws ClassCastException;
        // clientType may be null, but androidClientInfo must not be, because it is dereferenced.
        if(obj instanceof ClientInfoBase && (this.clientType == null ? ((ClientInfoData2)(((ClientInfoBase)obj))).clientType == null : this.clientType.equals(((ClientInfoData2)(((ClientInfoBase)obj))).clientType)) && this.androidClientInfo.equals(((ClientInfoData2)(((ClientInfoBase)obj))).androidClientInfo)) {
            return true;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        ClientKind clientType = this.clientType;
        // Each part is mixed using the prime 1000003, and a null clientType counts as 0, giving (0
        // ^ 1000003) * 1000003 ^ the details' hash.
        return ((clientType == null ? 0 : clientType.hashCode()) ^ 1000003) * 1000003 ^ this.androidClientInfo.hashCode();
    }

    @Override
    public final String toString() {
        return "ClientInfo{clientType=" + this.clientType + ", androidClientInfo=" + this.androidClientInfo + "}";
    }
}
