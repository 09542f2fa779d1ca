package com.lorvevel.libcommon;

/** Told the results of the common stages (chip name, device type and role, NVDM version, free destination id). */
public interface LorvevelCommonListener {
    void OnRespSuccess(String stageName);

    void onNotifyAvailableDstId(byte awsPeerDst, byte channelId);

    void onNotifyReadChipName(boolean isSuccess, String name);

    void onNotifyReadDeviceRole(boolean isSuccess, byte role);

    void onNotifyReadDeviceType(byte deviceType, byte awsMode);

    void onNotifyReadNvdmVersion(boolean isSuccess, byte nvdmVersion);

    void onResponseTimeout();

    void onStopped(String stageName);
}
