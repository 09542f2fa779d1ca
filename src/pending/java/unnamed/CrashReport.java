/*
 * Immutable value holding twelve crash-report fields, with value equality, hashing and a toBuilder
 * that copies every field into a CrashReportBuilder for making changed copies. equals and hashCode
 * call methods on sdkVersion, gmpAppId, installationUuid, buildVersion and displayVersion
 * directly, so those must be non-null, while every other object field may be null.
 */
package unnamed;

public final class CrashReport
        extends Report {
    public final String sdkVersion;
    public final String gmpAppId;
    /**
     * Compared with != and hashed as its raw int value.
     */
    public final int platform;
    public final String installationUuid;
    /**
     * This and the next two strings may be null: equals compares them null-safely and hashCode
     * counts null as 0.
     */
    public final String firebaseInstallationId;
    public final String firebaseAuthenticationToken;

    public final String appQualitySessionId;
    public final String buildVersion;
    public final String displayVersion;
    /**
     * Nullable like the optional strings; this and the next two fields get the same null-safe
     * handling.
     */
    public final Session session;
    public final NdkPayload ndkPayload;
    public final AppExitInfo appExitInfo;

    /**
     * Every argument is stored as given with no null checks, so a null required string shows up
     * only later as a NullPointerException in equals or hashCode.
     */
    public CrashReport(
            String sdkVersion, String gmpAppId, int platform, String installationUuid, String firebaseInstallationId, String firebaseAuthenticationToken, String appQualitySessionId, String buildVersion, String displayVersion, Session session, NdkPayload ndkPayload, AppExitInfo appExitInfo) {
        this.sdkVersion = sdkVersion;
        this.gmpAppId = gmpAppId;
        this.platform = platform;
        this.installationUuid = installationUuid;
        this.firebaseInstallationId = firebaseInstallationId;
        this.firebaseAuthenticationToken = firebaseAuthenticationToken;
        this.appQualitySessionId = appQualitySessionId;
        this.buildVersion = buildVersion;
        this.displayVersion = displayVersion;
        this.session = session;
        this.ndkPayload = ndkPayload;
        this.appExitInfo = appExitInfo;
    }

    /**
     * All twelve fields go into a fresh builder, so a caller can change some of them and build a
     * new report while this one, being final, stays as it is.
     */
    public final CrashReportBuilder toBuilder() {
        CrashReportBuilder crashReportBuilder = new CrashReportBuilder();
        crashReportBuilder.sdkVersion = this.sdkVersion;
        crashReportBuilder.gmpAppId = this.gmpAppId;
        crashReportBuilder.platform = this.platform;
        crashReportBuilder.installationUuid = this.installationUuid;
        crashReportBuilder.firebaseInstallationId = this.firebaseInstallationId;
        crashReportBuilder.firebaseAuthenticationToken = this.firebaseAuthenticationToken;
        crashReportBuilder.appQualitySessionId = this.appQualitySessionId;
        crashReportBuilder.buildVersion = this.buildVersion;
        crashReportBuilder.displayVersion = this.displayVersion;
        crashReportBuilder.session = this.session;
        crashReportBuilder.ndkPayload = this.ndkPayload;
        crashReportBuilder.appExitInfo = this.appExitInfo;
        crashReportBuilder.setMask = 1;
        return crashReportBuilder;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof Report)) return false;
        CrashReport other = (CrashReport) object;
        // Checks return false at the first differing field, in declaration order; optional fields
        // match when both are null or both are equal.
        if (!this.sdkVersion.equals(other.sdkVersion)) return false;
        if (!this.gmpAppId.equals(other.gmpAppId)) return false;
        if (this.platform != other.platform) return false;
        if (!this.installationUuid.equals(other.installationUuid)) return false;
        if (this.firebaseInstallationId == null ? other.firebaseInstallationId != null : !this.firebaseInstallationId.equals(other.firebaseInstallationId)) return false;
        if (this.firebaseAuthenticationToken == null ? other.firebaseAuthenticationToken != null : !this.firebaseAuthenticationToken.equals(other.firebaseAuthenticationToken)) return false;
        if (this.appQualitySessionId == null ? other.appQualitySessionId != null : !this.appQualitySessionId.equals(other.appQualitySessionId)) return false;
        if (!this.buildVersion.equals(other.buildVersion)) return false;
        if (!this.displayVersion.equals(other.displayVersion)) return false;
        if (this.session == null ? other.session != null : !this.session.equals(other.session)) return false;
        if (this.ndkPayload == null ? other.ndkPayload != null : !this.ndkPayload.equals(other.ndkPayload)) return false;
        if (this.appExitInfo == null) {
            if (other.appExitInfo == null) return true;
            return false;
        }
        if (!this.appExitInfo.equals(other.appExitInfo)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // For each field in declaration order the running value is xored with the field's hash and
        // multiplied by 1000003; the last field is xored without a multiply. It covers exactly the
        // fields equals compares, so equal reports hash alike.
        int result = (this.sdkVersion.hashCode() ^ 1000003) * 1000003;
        int n = this.gmpAppId.hashCode();
        result = (result ^ n) * 1000003;
        n = this.platform;
        result = (result ^ n) * 1000003;
        n = this.installationUuid.hashCode();
        result = (result ^ n) * 1000003;
        String value = this.firebaseInstallationId;
        n = value == null ? 0 : value.hashCode();
        result = (result ^ n) * 1000003;
        value = this.firebaseAuthenticationToken;
        n = value == null ? 0 : value.hashCode();
        result = (result ^ n) * 1000003;
        value = this.appQualitySessionId;
        n = value == null ? 0 : value.hashCode();
        result = (result ^ n) * 1000003;
        n = this.buildVersion.hashCode();
        result = (result ^ n) * 1000003;
        n = this.displayVersion.hashCode();
        result = (result ^ n) * 1000003;
        Session session = this.session;
        n = session == null ? 0 : session.hashCode();
        result = (result ^ n) * 1000003;
        NdkPayload ndkPayload = this.ndkPayload;
        n = ndkPayload == null ? 0 : ndkPayload.hashCode();
        result = (result ^ n) * 1000003;
        AppExitInfo appExitInfo = this.appExitInfo;
        n = appExitInfo == null ? 0 : appExitInfo.hashCode();
        return result ^ n;
    }

    @Override
    public final String toString() {
        // Lists every field by name, with null fields printed as "null".
        return "CrashlyticsReport{sdkVersion=" + this.sdkVersion + ", gmpAppId=" + this.gmpAppId + ", platform=" + this.platform + ", installationUuid=" + this.installationUuid + ", firebaseInstallationId=" + this.firebaseInstallationId + ", firebaseAuthenticationToken=" + this.firebaseAuthenticationToken + ", appQualitySessionId=" + this.appQualitySessionId + ", buildVersion=" + this.buildVersion + ", displayVersion=" + this.displayVersion + ", session=" + this.session + ", ndkPayload=" + this.ndkPayload + ", appExitInfo=" + this.appExitInfo + "}";
    }
}
