package unnamed;

// SKELETON
public class FotaEvent {
    public static class AgentDisconnect {
    }
    public static class AgentFota {
    }
    public static class AgentQuery {
    }
    public static class AgentReconnect {
    }
    public static class CheckConnectedRolePass {
    }
    public static class Finish {
    }
    public static class Initialize {
    }
    public static class PartnerConnect {
    }
    public static class PartnerFota {
    }
    public static class PartnerQuery {
    }
}
