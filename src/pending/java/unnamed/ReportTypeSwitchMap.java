/*
 * Maps each ReportType ordinal to a 1-based case number for use by a switch on ReportType; any
 * constant not assigned keeps the array default of 0.
 */
package unnamed;

public abstract class ReportTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$ReportType;

    static {
        int[] iArr = new int[ReportType.values().length];
        iArr[ReportType.Analysis.ordinal()] = 1;
        iArr[ReportType.AnrReport.ordinal()] = 2;
        iArr[ReportType.CrashReport.ordinal()] = 3;
        iArr[ReportType.CrashShield.ordinal()] = 4;
        iArr[ReportType.ThreadCheck.ordinal()] = 5;
        $SwitchMap$unnamed$ReportType = iArr;
    }
}
