package unnamed;

/** The steps and events of a firmware update that the FOTA managers and state machines act on. */
public enum FotaAction {
    UNKNOWN,
    Initialize,
    StartFota,
    RoleSwitch,
    TwsCommit,
    Commit,
    Cancel,
    Reset,
    FotaComplete,
    RestoreNewFileSystem,
    UpdateNvr,
    AgentQuery,
    PartnerQuery,
    AgentFota,
    PartnerFota,
    AgentDisconnect,
    PartnerDisconnect,
    AgentReconnect,
    PartnerConnect,
    CheckConnectedRolePass,
    Finish
}
