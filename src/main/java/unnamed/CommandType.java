/*
 * Five command kinds, including UNKNOWN; declaration order fixes each constant's ordinal.
 */
package unnamed;

public enum CommandType {

    RoleSwitch,

    StartFota,

    StartNvKeyUpdate,

    TwsCommit,

    UNKNOWN,
}
