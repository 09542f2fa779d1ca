package unnamed;

// SKELETON
public enum AgentPartnerRole {
    AGENT, PARTNER;
}
