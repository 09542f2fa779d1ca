package com.daltanor.audiocompanion.utils;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.model.devices.*;
import com.dorlaren.model.properties.ColorPattern;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The catalogue of headsets the app knows: one prototype of each product (a scan result is matched against them,
 * a stored row is rebuilt as the type of its device_id), grouped by family for the product lists; and the start
 * settings shared by the screens.
 */
public final class C {
    /** Whether the staging servers are used when the "staging" setting was never set. */
    public static final boolean isStagingDefault = false;

    /** The default lighting palette: the hues of the colour picker's first pattern (red, orange, yellow, green, cyan, blue, magenta). */
    public static final int[] CHROMA_COLORS = ColorPattern.PATTERN_1.getColors();

    private static final String SELECTED_CATEGORY = "selected_category";

    public static final List<AudioDevice> supportedDevices = Arrays.asList(
            new HammerheadT1(), new HammerheadT1V2(), new HammerheadT2Base(), new HammerheadT2Bape(),
            new HammerheadT2Green(), new HammerheadT2Mercury(), new HammerheadT2Quartz(), new HammerheadT2Swarovski(),
            new HammerheadT2Pokemon(), new HammerheadT2PokemonAP(), new HammerheadT2PokemonUS(),
            new HammerheadT2GlassesSP(), new HammerheadT2GlassesSB(), new HammerheadT2GlassesSBExtra(),
            new HammerheadT2GlassesRP(), new HammerheadT2GlassesRB(), new HammerheadT2V2Ps5(), new HammerheadT2V2Xbox(),
            new HammerheadT2V2Meta(), new HammerheadT2V2Base(), new HammerheadT3Base(),
            new Kitty(), new KittyError(), new HelloKitty(), new HelloKitty2(), new HelloKittyGlobal(), new KittyV2BT(),
            new KittyV2BTGlobal(), new KittyV2BTGlobalCHS(), new Simone(),
            new Opus(), new OpusBlack(), new OpusBape(), new Samantha(), new SamanthaT2(), new SamanthaT2Green(),
            new SamanthaT2Lining(), new SamanthaT2Mercury(), new SamanthaT2Quartz(),
            new SimoneT2(), new SimoneT2HPPs(), new SimoneT2HPXboxBlack(), new SimoneT2HPXboxMercury(), new SimoneT1(),
            new SimoneT1HPPs(), new SimoneT1HPXboxBlack(), new SimoneT1HPXboxMercury(),
            new MabelT1Black(), new MabelT2(), new MabelT2Mercury(), new MabelT2Quartz(), new MabelT3Black(),
            new MabelT3Mercury(), new MabelT3PubG(), new MabelT3Quartz(), new MabelT3Roblox(),
            new OdessaPT1rHs(), new OdessaPT1rHsMercury(),
            new NoaT3Kitty(), new NoaT3HelloKittyAP(), new NoaT3Pokemon(), new NoaT3PokemonAP(), new NoaT3SanrioKuromi(),
            new LaylaT3());

    /** The products of each family, in catalogue order. */
    public static final Map<String, ArrayList<AudioDevice>> familyListMap = new TreeMap<>();

    private static final Map<Integer, AudioDevice> mapDeviceId = new HashMap<>();

    static {
        for (AudioDevice device : supportedDevices) {
            ArrayList<AudioDevice> family = familyListMap.get(device.family);
            if (family == null) {
                family = new ArrayList<>();
                familyListMap.put(device.family, family);
            }
            family.add(device);
            mapDeviceId.put(device.device_id, device);
        }
    }

    private C() {
    }

    public static List<AudioDevice> getSupportedDevices() {
        return supportedDevices;
    }

    public static Map<Integer, AudioDevice> getMapDeviceId() {
        return mapDeviceId;
    }

    /** The family tabs: "All" first, then each family under its own name. */
    public static TreeMap<String, String> getDeviceFamilies(Context context) {
        TreeMap<String, String> families = new TreeMap<>();
        families.put("All", context.getString(R.string.all));
        for (String family : familyListMap.keySet()) {
            families.put(family, family);
        }
        return families;
    }

    public static String getSelectedCategory(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(SELECTED_CATEGORY, "All");
    }

    public static void setSelectedCategory(Context context, String category) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(SELECTED_CATEGORY, category).apply();
    }

    /** Logs the phone's bonded Bluetooth devices, for support reports. */
    @SuppressWarnings("MissingPermission")
    public static void logAllBluetoothDevices(Context context) {
        try {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            for (BluetoothDevice device : manager.getAdapter().getBondedDevices()) {
                Log.d("bonded_devices", device.getName() + " " + device.getAddress());
            }
        } catch (RuntimeException e) {
            Log.d("bonded_devices", "not available: " + e);
        }
    }
}
