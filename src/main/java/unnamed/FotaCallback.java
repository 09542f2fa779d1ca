package unnamed;

import java.io.InputStream;
import java.util.concurrent.locks.ReentrantLock;

/**
 * What a FOTA stage needs from its FOTA manager: the link, the firmware images, the partition
 * the device reported for each earbud, the transfer settings, and where to report states, errors
 * and the battery check.
 */
public interface FotaCallback {
    DeviceConnection getConnection();

    FotaPackage getFotaPackage();

    void setFotaPackage(FotaPackage fotaPackage);

    InputStream getAgentBinStream();

    InputStream getPartnerBinStream();

    ReentrantLock getLock();

    TransferConfig getAgentConfig();

    TransferConfig getPartnerConfig();

    boolean isAgentRight();

    void setAgentRight(boolean agentIsRight);

    boolean isLongPacketMode();

    void setLongPacketMode(boolean longPacketMode);

    boolean isReady();

    boolean startResponseTimer();

    void startLongPacketTimer();

    void cancelLongPacketTimer();

    byte getStorageType();

    void setStorageType(byte storageType);

    void setCurrentRole(EarbudRole role);

    int getBatteryThrd();

    void setBatteryOk(boolean batteryOk);

    void notifyBatteryStatus(byte role, int level);

    void notifyTransmitInterval(byte role, short interval);

    void notifyErrorCode(FotaError error);

    void reportError(String message);

    void setFotaState(byte[] state);

    void setTwsFotaState(byte[] agentState, byte[] partnerState);

    void onAgentVersion(byte[] version);

    void onClientVersion(byte[] version);

    int getPartitionAddress();

    void setPartitionAddress(int address);

    int getAgentPartitionSize();

    void setPartitionLength(int length);

    int getPartnerPartitionAddress();

    void setPartnerPartitionAddress(int address);

    int getPartnerPartitionSize();

    void setPartnerPartitionLength(int length);

    /** How many packets may be in flight at once in long-packet mode. */
    int getAgentState();
}
