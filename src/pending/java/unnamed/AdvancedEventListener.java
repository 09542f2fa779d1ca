/*
 * Declares the callbacks an implementer receives for decoded values: settings, levels, versions,
 * power state, status objects, ranges and typed objects. It also declares completion, timeout,
 * stop and success notices, the last two keyed by a device ID string.
 */
package unnamed;

public interface AdvancedEventListener {
    void onDataReceived(byte i, byte[] data);

    void onCompleted();

    void onDeviceDataReceived(DeviceRole2 devicePort, byte cmdhi, byte[] cmdlo);

    void onAncStatusReceived(byte category, FullAdaptiveAncStatusData ancMode);

    void onChannelLevelReceived(byte channel, byte level);

    void onShortValueReceived(byte type, short value);

    void onVersionReceived(byte major, byte minor, byte patch);

    void onPowerStateReceived(DeviceRole2 devicePort, byte powerState);

    void onObjectReceived(int type, Object object);

    void onEnvironmentDetectionReceived(EnvironmentDetectionData environmentDetectionData);

    void onRangeReceived(int adaptiveMode, int gain);

    /**
     * Takes no arguments, so an implementer cannot tell from the call itself which request went
     * unanswered.
     */
    void onResponseTimeout();

    void onStopped(String deviceId);

    void onDeviceLevelReceived(DeviceRole2 devicePort, byte level);

    void onUserTriggerCoefReceived(AncUserTriggerCoef coefficient);

    void onSettingReceived(byte i, byte value);

    void R(byte i, byte value);

    void OnRespSuccess(String deviceID);

    void onStateChanged(byte type, byte value);

    void onModeChanged(byte type, byte value);
}
