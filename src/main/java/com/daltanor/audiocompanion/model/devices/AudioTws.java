/*
 * Sets shared connection defaults for a family of paired devices and refreshes their state over
 * BLE through RazerBleAdapter. updateFromDevice reads GRS first, then gaming mode and range
 * booster, then the superclass's details, and the touch function last, stopping at the first
 * checked read that fails. Static helpers compare or derive colon-separated hex addresses by
 * changing only the fourth octet. checkFirmware loads and checks firmware only on the primary
 * device that has an update adapter.
 */
package com.daltanor.audiocompanion.model.devices;

import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import com.daltanor.audiocompanion.model.FirmwareFile;
import com.daltanor.audiocompanion.model.GamingModeSettings;
import com.daltanor.audiocompanion.model.LanguageSettings;
import com.daltanor.audiocompanion.model.TouchFunction;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

import java.util.Arrays;

public abstract class AudioTws extends AudioV2 {
    public FirmwareFile[] firmwareFilesRight;

    /**
     * Fills in defaults for every device of this kind; the Parcel constructor skips them, so a
     * device restored from a Parcel keeps only what super(in) reads.
     */
    public AudioTws() {
        super();

        family = "Hammerhead";
        connectionTimeout = 1000 * 10;
        maxMtu = 240;
        firmwareVersionLength = 20;
        requirePair = true;
        autoSystemPair = true;
        autoSystemPairMinus1 = true;
        supportedGamingModeSettings = Arrays.asList(GamingModeSettings.ON, GamingModeSettings.OFF);
    }

    public AudioTws(Parcel in) {
        super(in);
    }

    /**
     * Two addresses count as related when they match after trimMac sets their fourth octet to 00,
     * so fourth octets of 10 and 2F give the same result; a non-hex octet or fewer than four
     * octets throws.
     */
    public static boolean isRelated(final String a, final String b) {
        return trimMac(a).equalsIgnoreCase(trimMac(b));
    }

    /**
     * Same check on both devices' address fields; contentEquals is case-sensitive, which still
     * matches because trimMac writes uppercase hex.
     */
    public boolean isRelated(final AudioTws other) {
        String myHeader = trimMac(address);
        String otherHeader = trimMac(other.address);

        return myHeader.contentEquals(otherHeader);
    }

    /**
     * A command byte followed by two zero bytes; updateGRSFunction sends it and keeps the fourth
     * byte of the reply.
     */
    public static byte[] createGetGRS() {
        return new byte[]{0x32, 0x00, 0x00};
    }

    public static byte[] createGetTouchFunction() {
        return new byte[]{0x23, 0x00, 0x00};
    }

    /**
     * Subtracts one from the fourth octet, and the 0xFF mask wraps 00 to FF, so a fourth octet of
     * 10 becomes 0F; the other octets are rewritten as uppercase two-digit hex.
     */
    public static String getClassicAddress(String leAddress) {
        String[] split = leAddress.split(":");
        int classicNum[] = new int[split.length];
        for (int i = 0; i < split.length; i++) {
            classicNum[i] = Integer.parseInt(split[i], 16);
        }

        classicNum[3] = (classicNum[3] - 1) & 0xFF;

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < split.length; i++) {
            sb.append(String.format("%02X", classicNum[i]));
            sb.append(":");
        }
        String s = sb.toString();

        // Drops the colon appended after the last octet.
        return s.substring(0, s.length() - 1);
    }

    /**
     * Parses each octet as hex, sets the fourth to 00, and rejoins them in uppercase two-digit
     * form; the colon written before the first octet is removed at the end.
     */
    private static String trimMac(String mac) {
        String[] split = mac.split(":");
        int classicNum[] = new int[split.length];
        for (int i = 0; i < split.length; i++) {
            classicNum[i] = Integer.parseInt(split[i], 16);
        }

        classicNum[3] = 0x00;

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < classicNum.length; i++) {
            sb.append(":");
            sb.append(String.format("%02X", classicNum[i]));
        }
        return sb.toString().substring(1);
    }

    /**
     * Copies assets to cache, loads firmware for the language looked up from languageValue, then
     * checks the web; any exception from the load or the web check is printed and swallowed, so
     * callers see no failure.
     */
    @Override
    public void checkFirmware(Context context) {
        if (firmwareUpdateAdapter != null && isPrimary) {
            firmwareUpdateAdapter.assetsToCache(context);
            try {
                firmwareUpdateAdapter.loadToMemory(context, LanguageSettings.getByIntValue(languageValue).languageCode);
                firmwareUpdateAdapter.checkForFirmwareUpdateFromWeb(context);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Waits 400 ms before the first request; an interrupted sleep is printed and the update goes
     * on. The gaming mode and range booster results are ignored, while a failed GRS read,
     * superclass update or touch read returns false and skips the later steps.
     */
    @Override
    public boolean updateFromDevice(Context context, RazerBleAdapter razerBleAdapter) {
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (!updateGRSFunction(razerBleAdapter)) return false;

        updateGamingMode(razerBleAdapter);
        updateRangeBooster(razerBleAdapter);

        if (!super.updateFromDevice(context, razerBleAdapter)) {
            Log.e("audio", "failed to update tws details. battery/grs");
            return false;
        }

        if (!updateTouchFunction(razerBleAdapter)) {
            Log.e("audio", "failed to update touch mapping");
            return false;
        }

        return true;
    }

    /**
     * Stores byte index 3 of the reply through setGrs; any exception, including a reply shorter
     * than four bytes, makes it return false.
     */
    public boolean updateGRSFunction(RazerBleAdapter razerBleAdapter) {
        try {
            byte[] data = razerBleAdapter.sendSchronizedCommandByAddress(address, createGetGRS(), 1000L, 4, "getGRS");
            setGrs(data[3]);
            System.out.println();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println();
            return false;
        }
        return true;
    }

    /**
     * On exception touchFunction keeps its previous value and false is returned.
     */
    public boolean updateTouchFunction(RazerBleAdapter razerBleAdapter) {
        try {
            touchFunction = TouchFunction.getTouchFunction(address, razerBleAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println();
            return false;
        }
        return true;
    }
}
