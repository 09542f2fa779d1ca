package unnamed;

import com.lorvevel.sdk.api.ota.FotaInfo;
import com.lorvevel.sdk.api.ota.LorvevelFOTAControl;

/**
 * What a FOTA manager reports to its control besides progress: the firmware versions the version
 * query read and which side the agent is. type 0 means the control is a FirmwareUpdateControl,
 * any other value a RelayFotaControl. A version answer completes requestDFUInfo: once the agent's
 * version (and, for a TWS or dual update, the partner's) is in, the FotaInfo is built and the
 * waiting caller is woken.
 */
public final class TransferListener {
    public final LorvevelFOTAControl control;
    public final int type;

    public TransferListener(LorvevelFOTAControl control, int type) {
        this.control = control;
        this.type = type;
    }

    /** A version query answered: role is the role byte (EarbudRole), version the text read. */
    public void onVersionInfo(byte role, String version) {
        boolean partner = role == EarbudRole.PARTNER.getId();
        if (this.type == 0) {
            FirmwareUpdateControl fota = (FirmwareUpdateControl) this.control;
            fota.logger.d("AB1568FotaControl", "function = onVersionInfo: role: " + role + "; version: " + version);
            synchronized (fota.waitLock) {
                if (partner) {
                    fota.partnerVersion = version;
                } else {
                    fota.agentVersion = version;
                }
                if (fota.agentVersion != null && (!fota.isMcSyncFota || fota.partnerVersion != null)) {
                    fota.fotaInfo = new FotaInfo(fota.agentVersion, fota.partnerVersion);
                    fota.logger.d("AB1568FotaControl", "state = notify FlowLock");
                    fota.waitLock.notify();
                }
            }
        } else {
            RelayFotaControl relay = (RelayFotaControl) this.control;
            relay.logger.d("AB1568RelayFotaControl", "function = onVersionInfo: role: " + role + "; version: " + version);
            synchronized (relay.flowLock) {
                if (partner) {
                    relay.partnerVersion = version;
                } else {
                    relay.agentVersion = version;
                }
                if (relay.agentVersion != null && (!relay.dualTarget || relay.partnerVersion != null)) {
                    relay.fotaInfo = new FotaInfo(relay.agentVersion, relay.partnerVersion);
                    relay.logger.d("AB1568RelayFotaControl", "state = notify FlowLock");
                    relay.flowLock.notify();
                }
            }
        }
    }

    /** Which earbud the agent is, as the device reported it. */
    public void onAgentChannelChanged(boolean agentIsRight) {
        if (this.type == 0) {
            ((FirmwareUpdateControl) this.control).logger.d("AB1568FotaControl", "function = onAgentChannelChanged: isRight: " + agentIsRight);
        } else {
            ((RelayFotaControl) this.control).logger.d("AB1568RelayFotaControl", "function = onAgentChannelChanged: isRight: " + agentIsRight);
        }
    }
}
