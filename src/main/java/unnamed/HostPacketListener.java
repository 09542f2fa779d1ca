package unnamed;

/**
 * Receives each RACE packet the host reads; returning true consumes it. Also told when a stage
 * got no TX slot in time.
 */
public interface HostPacketListener {
    boolean onHostPacketReceived(byte[] packet);

    void onHostScheduleTimeout(MmiStage stage);
}
