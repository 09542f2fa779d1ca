package unnamed;

// SKELETON
public class FotaAction {
    public static class AgentDisconnect {
    }
    public static class AgentFota {
    }
    public static class AgentQuery {
    }
    public static class Commit {
    }
    public static class Finish {
    }
    public static class Initialize {
    }
    public static class PartnerDisconnect {
    }
    public static class PartnerFota {
    }
    public static class PartnerQuery {
    }
    public static class RoleSwitch {
    }
    public static class StartFota {
    }
    public static class TwsCommit {
    }
}
