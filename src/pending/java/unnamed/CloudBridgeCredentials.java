/*
 * Immutable holder for a dataset ID, a bridge URL and an access key, with value equality over all
 * three strings and a readable toString. Two instances are equal exactly when every field matches,
 * and hashCode draws on the same three fields that equals compares.
 */
package unnamed;

public final class CloudBridgeCredentials {
    public final String datasetID;
    public final String cloudBridgeURL;
    public final String accessKey;

    public CloudBridgeCredentials(String datasetID, String cloudBridgeURL, String accessKey) {
        this.datasetID = datasetID;
        this.cloudBridgeURL = cloudBridgeURL;
        this.accessKey = accessKey;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true at once. Otherwise the other object must be this class
        // and all three strings must match. Every field of this object is dereferenced, so a null
        // field throws NullPointerException instead of comparing false.
        if (this != other) {
            if (other instanceof CloudBridgeCredentials) {
                CloudBridgeCredentials cloudBridgeCredentials = (CloudBridgeCredentials) other;
                if (this.datasetID.equals(cloudBridgeCredentials.datasetID) && this.cloudBridgeURL.equals(cloudBridgeCredentials.cloudBridgeURL) &&
                        this.accessKey.equals(cloudBridgeCredentials.accessKey)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Reads all three fields, so as in equals a null field throws NullPointerException.
        return this.accessKey.hashCode() + LogFormatter.hashWith(this.datasetID.hashCode() * 31, 31, this.cloudBridgeURL);
    }

    @Override
    public final String toString() {
        return HashMix.appendClose(new StringBuilder("CloudBridgeCredentials(datasetID=").append(this.datasetID).append(", cloudBridgeURL=")
                .append(this.cloudBridgeURL).append(", accessKey="), this.accessKey, ')');
    }
}
