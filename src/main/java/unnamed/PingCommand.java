package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps a background update alive: asks the earbud (role 0 agent, 1 partner) whether it is still
 * there (race id 7176: the role). noRespCount counts the pings that got no answer and is cleared
 * by any answer.
 */
public final class PingCommand extends FotaCommand {
    public static final AtomicInteger noRespCount = new AtomicInteger();
    public final byte role;

    public PingCommand(FotaCallback callback, byte role) {
        super(callback);
        this.role = role;
        this.raceId = 7176;
        this.raceType = 91;
        this.tag = "Ping";
    }

    @Override
    public void sendRequest() {
        RacePacket packet = new RacePacket((byte) 0x5A, new byte[]{role}, raceId);
        commandQueue.offer(packet);
        pending.put(tag, packet);
    }

    @Override
    public boolean onResponse(byte status, byte[] packet, int raceType) {
        RacePacket sent = (RacePacket) pending.get(tag);
        if (sent.isFinished()) {
            return false;
        }
        sent.markFinished();
        noRespCount.set(0);
        return true;
    }
}
