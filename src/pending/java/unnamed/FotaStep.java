/*
 * Enumerates six step constants, the last being UNKNOWN, with no fields or behavior.
 */
package unnamed;

public enum FotaStep {
    RoleSwitch,
    StartFota,
    StartNvKeyUpdate,
    TwsCommit,
    FotaComplete,
    UNKNOWN
}
