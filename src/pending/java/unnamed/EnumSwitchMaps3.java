/*
 * Switch lookup tables for four enums, each mapping a constant's ordinal to a 1-based case number.
 * Each array has one slot per constant in the enum as loaded at run time. Slots for constants not
 * listed stay 0, which selects no numbered case. Each assignment sits in its own try so that a
 * constant missing at run time throws NoSuchFieldError, leaves its slot 0 and does not stop class
 * initialisation.
 */
package unnamed;

public abstract class EnumSwitchMaps3 {
    public static final int[] $SwitchMap$unnamed$WorkStatus;
    public static final int[] $SwitchMap$unnamed$BackoffMode;
    public static final int[] $SwitchMap$unnamed$NetworkRequirement;
    public static final int[] $SwitchMap$unnamed$QuotaFallback;

    static {
        // Six WorkStatus constants, from ENQUEUED to CANCELLED, map to cases 1 to 6; if RUNNING
        // has ordinal 1, statusMap[1] becomes 2.
        int[] statusMap = new int[WorkStatus.values().length];
        try {
            statusMap[WorkStatus.ENQUEUED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMap[WorkStatus.RUNNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMap[WorkStatus.SUCCEEDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMap[WorkStatus.FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMap[WorkStatus.BLOCKED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMap[WorkStatus.CANCELLED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$WorkStatus = statusMap;
        // BackoffMode maps EXPONENTIAL to 1 and LINEAR to 2.
        int[] backoffMap = new int[BackoffMode.values().length];
        try {
            backoffMap[BackoffMode.EXPONENTIAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            backoffMap[BackoffMode.LINEAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$BackoffMode = backoffMap;
        // Five NetworkRequirement constants map to cases 1 to 5 in the listed order.
        int[] networkMap = new int[NetworkRequirement.values().length];
        try {
            networkMap[NetworkRequirement.NOT_REQUIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            networkMap[NetworkRequirement.CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            networkMap[NetworkRequirement.UNMETERED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            networkMap[NetworkRequirement.NOT_ROAMING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            networkMap[NetworkRequirement.METERED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$NetworkRequirement = networkMap;
        // QuotaFallback maps its two listed constants to cases 1 and 2.
        int[] quotaMap = new int[QuotaFallback.values().length];
        try {
            quotaMap[QuotaFallback.RUN_AS_NON_EXPEDITED_WORK_REQUEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            quotaMap[QuotaFallback.DROP_WORK_REQUEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$QuotaFallback = quotaMap;
    }
}
