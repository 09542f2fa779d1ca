package com.tallavik.android.ui.model;

/**
 * Audio device identified by its deviceId; name and edition are descriptive only.
 */
public class AudioDevice {
    private String deviceId;
    private String deviceName;
    private String editionName;

    public AudioDevice(String deviceId, String deviceName, String editionName) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.editionName = editionName;
    }

    @Override
    public boolean equals(Object otherObj) {
        if (otherObj == this) return true;
        if (!(otherObj instanceof AudioDevice)) return false;

        AudioDevice otherAudioDevice = (AudioDevice) otherObj;

        // Equality uses deviceId alone, so two devices with different names but the same id are
        // equal. Two null deviceIds are equal. hashCode also uses deviceId alone, so hash-based
        // collections treat equal devices as the same.
        return this.deviceId == null ? otherAudioDevice.deviceId == null
                : this.deviceId.equals(otherAudioDevice.deviceId);
    }

    @Override
    public int hashCode() {
        return deviceId == null ? 0 : deviceId.hashCode();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getEditionName() {
        return editionName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setEditionName(String editionName) {
        this.editionName = editionName;
    }

    @Override
    public String toString() {
        return "AudioDevice{" +
                "deviceId='" + deviceId + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", editionName='" + editionName + '\'' +
                '}';
    }
}
