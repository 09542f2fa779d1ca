/*
 * Static accessors that report device and OS details from Build, system properties and the default
 * locale. The OS name and the SKU are fixed strings.
 */
package com.tallavik.android.core;

import android.os.Build;

import java.util.Locale;

public class SystemInfo {
    public static String GetArchitecture() {
        return System.getProperty("os.arch");
    }
    public static String GetLocale() {
        // Swaps underscores for hyphens; for example, en_US becomes en-US.
        return Locale.getDefault().toString().replace('_', '-');
    }
    public static String GetManufacturer() {
        return Build.MANUFACTURER;
    }
    public static String GetModel() {
        return Build.MODEL;
    }
    public static String GetOsName() {
        return "Android";
    }
    public static String GetOsVersion() {
        return Build.VERSION.RELEASE;
    }
    public static String GetSerial() {
        return Build.SERIAL;
    }
    public static String GetSku() {
        return "SKU-Undefined";
    }
}
