/*
 * Immutable value holding an SDK version number and eleven text fields that describe an Android
 * device, its locale and network, and the application build. Equality, hashing and the text form
 * each cover every field in declaration order. Each of them calls a method on every field, so all
 * twelve constructor arguments are expected to be non-null.
 */
package unnamed;

public final class AndroidClientInfo extends ClientInfo {
    public final Integer sdkVersion;
    public final String model;
    public final String hardware;
    public final String device;
    public final String product;
    public final String osBuild;
    public final String manufacturer;
    public final String fingerprint;
    public final String locale;
    public final String country;
    public final String mccMnc;
    public final String applicationBuild;

    public AndroidClientInfo(Integer sdkVersion, String model, String hardware, String device, String product, String osBuild, String manufacturer, String fingerprint, String locale, String country, String mccMnc, String applicationBuild) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.mccMnc = mccMnc;
        this.applicationBuild = applicationBuild;
    }

    /**
     * The same instance is equal at once. Otherwise sdkVersion is compared first and then each
     * string in declaration order with equals, stopping at the first mismatch.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ClientInfo) {
            ClientInfo clientInfo = (ClientInfo) obj;
            if (this.sdkVersion.equals(((AndroidClientInfo) clientInfo).sdkVersion)) {
                AndroidClientInfo androidClientInfo = (AndroidClientInfo) clientInfo;
                if (this.model.equals(androidClientInfo.model) && this.hardware.equals(androidClientInfo.hardware) && this.device.equals(androidClientInfo.device) && this.product.equals(androidClientInfo.product) && this.osBuild.equals(androidClientInfo.osBuild) && this.manufacturer.equals(androidClientInfo.manufacturer) && this.fingerprint.equals(androidClientInfo.fingerprint) && this.locale.equals(androidClientInfo.locale) && this.country.equals(androidClientInfo.country) && this.mccMnc.equals(androidClientInfo.mccMnc) && this.applicationBuild.equals(androidClientInfo.applicationBuild)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Folds the fields in declaration order. It starts from sdkVersion's hash XOR 1000003; for
     * each later field it multiplies the running value by 1000003 and XORs in that field's hash,
     * with int overflow wrapping silently. The last field is XORed in without a final multiply.
     */
    public final int hashCode() {
        return ((((((((((((((((((((((this.sdkVersion.hashCode() ^ 1000003) * 1000003) ^ this.model.hashCode()) * 1000003) ^ this.hardware.hashCode()) * 1000003) ^ this.device.hashCode()) * 1000003) ^ this.product.hashCode()) * 1000003) ^ this.osBuild.hashCode()) * 1000003) ^ this.manufacturer.hashCode()) * 1000003) ^ this.fingerprint.hashCode()) * 1000003) ^ this.locale.hashCode()) * 1000003) ^ this.country.hashCode()) * 1000003) ^ this.mccMnc.hashCode()) * 1000003) ^ this.applicationBuild.hashCode();
    }

    /**
     * Produces AndroidClientInfo{sdkVersion=..., model=..., ..., applicationBuild=...}, with
     * LogFormatter.finish appending the last field and the closing brace to the builder.
     */
    public final String toString() {
        return LogFormatter.finish(new StringBuilder("AndroidClientInfo{sdkVersion=").append(this.sdkVersion).append(", model=").append(this.model).append(", hardware=").append(this.hardware).append(", device=").append(this.device).append(", product=").append(this.product).append(", osBuild=").append(this.osBuild).append(", manufacturer=").append(this.manufacturer).append(", fingerprint=").append(this.fingerprint).append(", locale=").append(this.locale).append(", country=").append(this.country).append(", mccMnc=").append(this.mccMnc).append(", applicationBuild="), this.applicationBuild, "}");
    }
}
