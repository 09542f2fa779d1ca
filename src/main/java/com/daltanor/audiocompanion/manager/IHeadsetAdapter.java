/*
 * Declares the contract a headset adapter fulfils: getters that read device state such as
 * identity, battery, preset, timers, mute and volume, and setters or actions that report their
 * outcome as a boolean.
 */
package com.daltanor.audiocompanion.manager;

public interface IHeadsetAdapter{
    byte[] getEdition();
    String getSerial();
    int getConnectionStatus();
    boolean setConnectionStatus(int status);
    int[] getBatteryStatus(); // [Percentage, Status]
    int getPresetIndex();
    boolean setPreset(int option);
    boolean setAutoPause(int option);
    int getAutoPause();
    int getAutoShutoff();
    boolean setAutoShutoff(int option);
    boolean getMuteStatus();
    int getMasterVolume();
    boolean setMasterVolume(int volume);
    boolean setToPairingMode(int mode);
    boolean restart();
}
