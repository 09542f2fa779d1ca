/*
 * Supplies fixed byte commands to get and set auto-pause, EQ and ANC, and to get the battery
 * level. Set commands are three bytes followed by one value byte, get commands are one byte and
 * two zeros, and createGetAncStatus returns an empty array.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;

import com.daltanor.audiocompanion.model.AncSettings;
import com.daltanor.audiocompanion.model.EQSettings;

public abstract class AudioV1 extends AudioDevice{
    public AudioV1() {}

    public AudioV1(Parcel in) {
        super(in);
    }

    @Override
    public byte[] createSetAutoPauseCommand(boolean isOn) {
        byte val = isOn ? (byte) 0x01 : (byte) 0x00;
        return new byte[]{(byte) 0xA3, 0x00, 0x01, val};
    }

    @Override
    public byte[] createSetEqCommand(EQSettings eq) {
        // eq.value is cast to byte, so only its low 8 bits are sent; 256 would go out as 0.
        return new byte[]{(byte) 0x94, 0x00, 0x01, (byte) eq.value};
    }

    @Override
    public byte[] createSetAncsettings(AncSettings ancSettings) {
        return new byte[]{(byte) 0x93, 0x00, 0x01, (byte) ancSettings.value};
    }

    @Override
    public byte[] createGetAutoPauseCommand() {
        return new byte[]{0x23, 0x00, 0x00};
    }

    @Override
    public byte[] createGetEqCommand() {
        return new byte[]{0x14, 0x00, 0x00};
    }

    @Override
    public byte[] createGetAncCommand() {
        return new byte[]{0x13, 0x00, 0x00};
    }

    @Override
    public byte[] createGetBatteryCommand() {
        return new byte[]{0x22, 0x00, 0x00};
    }

    @Override
    public byte[] createGetAncStatus() {
        return new byte[0];
    }
}
