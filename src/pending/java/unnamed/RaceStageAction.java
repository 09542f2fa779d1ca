package unnamed;

/** The stage a 155x FOTA run was in when its status changed. */
public enum RaceStageAction {
    None,
    RoleSwitch
}
