/*
 * Immutable value that pairs a crash report with its session id and report file, with equality,
 * hashing and text form over all three fields.
 */
package unnamed;

import java.io.File;

public final class ReportWithSessionId {
    public final File reportFile;
    public final String sessionId;
    public final CrashReport report;

    /**
     * A null session id ends construction with an exception; the report and file are not checked
     * here.
     */
    public ReportWithSessionId(CrashReport crashReport, String str, File file) {
        this.report = crashReport;
        if (str != null) {
            this.sessionId = str;
            this.reportFile = file;
            return;
        }
        ViewErrors.throwNullPointer("Null sessionId");
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReportWithSessionId)) {
            return false;
        }
        ReportWithSessionId reportWithSessionId = (ReportWithSessionId) obj;
        return this.report.equals(reportWithSessionId.report) && this.sessionId.equals(reportWithSessionId.sessionId) && this.reportFile.equals(reportWithSessionId.reportFile);
    }

    @Override
    public final int hashCode() {
        // Each field's hash is folded in with XOR and multiplied by 1000003, so the order of the
        // fields affects the result.
        return ((((this.report.hashCode() ^ 1000003) * 1000003) ^ this.sessionId.hashCode()) * 1000003) ^ this.reportFile.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CrashlyticsReportWithSessionId{report=");
        sb.append(this.report);
        sb.append(", sessionId=");
        sb.append(this.sessionId);
        sb.append(", reportFile=");
        sb.append(this.reportFile);
        sb.append("}");
        return sb.toString();
    }
}
