/*
 * One FOTA stage that sends a single RACE command carrying an agent id and handles its reply,
 * either reading a version string or reading a battery level, depending on kind. The constructor
 * sets the stage name, RACE id and response type. buildCommands queues the packet and records it
 * under the stage name, and handleResponse later finds it by that name to set its status. Replies
 * update the shared ChangeHandler and notify listeners held in a GattErrorReporter.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;

public final class GetAgentInfoCommand extends RaceFotaStage {
    public final byte agentId;
    public final int kind;

    /**
     * Kind 1 configures the battery stage. Every other kind configures the version stage, which
     * alone also sets stageKind.
     */
    public GetAgentInfoCommand(ChangeHandler changeHandler, byte agentId, int kind) {
        super(changeHandler);
        this.kind = kind;
        switch (kind) {
            case 1:
                MerchantDataCategory3.AGENT.getId();
                this.stageName = "00_TwsGetBatery";
                this.raceId = 3286;
                this.agentId = agentId;
                this.respType = 93;
                break;
            default:
                MerchantDataCategory3.AGENT.getId();
                this.stageName = "00_GetAgentClientVersion";
                this.raceId = 7175;
                this.agentId = agentId;
                this.respType = 93;
                this.stageKind = StageKind.GetAgentClientVersion;
                break;
        }
    }

    @Override // unnamed.RaceFotaStage
    public final void buildCommands() {
        switch (this.kind) {
            case 0:
                int versionRaceId = this.raceId;
                byte[] versionPayload = {this.agentId};
                FotaFlags versionPacket = new FotaFlags((byte) 90, versionPayload, versionRaceId);
                this.cmdQueue.offer(versionPacket);
                Map versionMap = this.cmdPackets;
                String versionName = this.stageName;
                versionMap.put(versionName, versionPacket);
                return;
            default:
                byte[] batteryPayload = {this.agentId};
                int batteryRaceId = this.raceId;
                FotaFlags batteryPacket = new FotaFlags((byte) 90, batteryPayload, batteryRaceId);
                this.cmdQueue.offer(batteryPacket);
                Map batteryMap = this.cmdPackets;
                String batteryName = this.stageName;
                batteryMap.put(batteryName, batteryPacket);
                return;
        }
    }

    @Override // unnamed.RaceFotaStage
    public final void handleResponse(int raceType, byte[] userdata_, byte status, int raceId) {
        switch (this.kind) {
            case 0:
                ErrorReporter.logStatus("resp status: ", status, this.logger, this.stageName);
                FotaFlags versionPacket = (FotaFlags) this.cmdPackets.get(this.stageName);
                if (status != 0) {
                    versionPacket.status = CommandStatus.NotSend;
                    return;
                }
                versionPacket.status = CommandStatus.Success;
                // At least 9 bytes are needed to read the role at index 7 and the length at index
                // 8; a shorter or null payload leaves only the Success status.
                if (userdata_ == null || userdata_.length < 9) {
                    return;
                }
                byte role = userdata_[7];
                byte length = userdata_[8];
                // The length is read as unsigned and must fit in the bytes after index 8. For a
                // 14-byte payload with length 5 the version is bytes 9–13, while a length of 6 is
                // ignored.
                int versionLength = length & 255;
                if (versionLength != 0 && versionLength <= userdata_.length - 9) {
                    byte[] versionBytes = new byte[versionLength];
                    System.arraycopy(userdata_, 9, versionBytes, 0, versionLength);
                    // Agent and partner roles each store their decoded version text on the handler
                    // and pass the role id and text to every non-null listener's onVersion; other
                    // roles are ignored.
                    if (role == MerchantDataCategory3.AGENT.getId()) {
                        ChangeHandler handler = this.handler;
                        handler.getClass();
                        handler.agentVersion = ByteUtil.toText(versionBytes);
                        GattErrorReporter reporter = handler.reporter;
                        byte agentRoleId = MerchantDataCategory3.AGENT.getId();
                        String version = handler.agentVersion;
                        for (FotaListener listener : (Collection<FotaListener>) reporter.listeners.values()) {
                            if (listener != null) {
                                listener.onVersion(agentRoleId, version);
                            }
                        }
                        return;
                    } else if (role == MerchantDataCategory3.PARTNER.getId()) {
                        ChangeHandler handler = this.handler;
                        handler.getClass();
                        handler.partnerVersion = ByteUtil.toText(versionBytes);
                        GattErrorReporter reporter = handler.reporter;
                        byte partnerRoleId = MerchantDataCategory3.PARTNER.getId();
                        String version = handler.partnerVersion;
                        for (FotaListener listener : (Collection<FotaListener>) reporter.listeners.values()) {
                            if (listener != null) {
                                listener.onVersion(partnerRoleId, version);
                            }
                        }
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                LorvevelLogger lorvevelLogger = this.logger;
                ErrorReporter.logStatus("resp status: ", status, lorvevelLogger, this.stageName);
                FotaFlags batteryPacket = (FotaFlags) this.cmdPackets.get(this.stageName);
                if (status == 0) {
                    batteryPacket.status = CommandStatus.Success;
                    // Index 7 holds the agent-or-client marker, which is only logged, and index 8
                    // holds the battery level.
                    byte agentOrClient = userdata_[7];
                    byte batteryStatus = userdata_[8];
                    ChangeHandler handler = this.handler;
                    ChipLogFormatter.logValue(new StringBuilder("battery thrd: "), handler.batteryThreshold, handler.logger, "LorvevelRaceFotaMgr");
                    int threshold = handler.batteryThreshold;
                    GattErrorReporter reporter = this.reporter;
                    // The level is compared unsigned, so the byte -56 counts as 200; with a
                    // threshold of 30, a level of 20 is low.
                    if ((batteryStatus & 255) < threshold) {
                        // Listeners of kind 0 are skipped; each other listener reports BATTERY_LOW
                        // to its target ChangeHandler's statusListener.
                        for (FotaListener listener : (Collection<FotaListener>) reporter.listeners.values()) {
                            if (listener != null) {
                                switch (listener.kind) {
                                    case 0:
                                        break;
                                    default:
                                        ((ChangeHandler) listener.target).statusListener.onStatus(TransferStatus.BATTERY_LOW);
                                        continue;
                                }
                            }
                        }
                        // A low level also marks the stage failed with BATTERY_LOW and clears
                        // batteryAboveThreshold, while reaching the threshold sets it.
                        handler.batteryAboveThreshold = false;
                        this.hasError = true;
                        this.errorStatus = TransferStatus.BATTERY_LOW;
                    } else {
                        handler.batteryAboveThreshold = true;
                    }
                    String stageName = this.stageName;
                    Locale locale = Locale.US;
                    lorvevelLogger.d(stageName, ByteFormat.pair(agentOrClient, batteryStatus, "agentOrClient: ", ", batteryStatus: "));
                    for (FotaListener listener : (Collection<FotaListener>) reporter.listeners.values()) {
                    }
                    return;
                }
                batteryPacket.status = CommandStatus.NotSend;
                return;
        }
    }
}
