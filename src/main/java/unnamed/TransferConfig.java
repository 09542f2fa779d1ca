package unnamed;

/**
 * How the firmware image is sent to one earbud (role 1 agent, 0 partner): the mode, how many
 * packets go out before waiting for responses, and the pause between packets in milliseconds.
 */
public final class TransferConfig {
    public final int role;
    public TransferMode mode = TransferMode.Active;
    public int attempts = 2;
    public int intervalMs;

    public TransferConfig(int role) {
        this.role = role;
    }
}
