/*
 * Holds a host known through an audio device: its name, a six-byte MAC address, a type guessed
 * from the name, and the class and address of that audio device. extractFromNotify parses a device
 * notification into a host, classifies it through setHostName, and saves it only when no stored
 * host has the same MAC. The same MAC comparison drives equals and hashCode, and getShorcutId
 * turns the MAC into a colon-separated hex string. Parcels carry the name, MAC, type and device
 * class; connectionState lives only in memory.
 */
package com.daltanor.audiocompanion.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.daltanor.audiocompanion.model.devices.AudioDevice;
import com.daltanor.audiocompanion.ui.PhoneNames;
import com.daltanor.commonbluetooth.base.ble.ByteArrayhelper;

import io.objectbox.Cursor;
import io.objectbox.Box;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

import java.util.ArrayList;
import java.util.Arrays;

@Entity
public class QuickConnectHost implements Parcelable {

    /**
     * Rebuilds hosts through the Parcel constructor, which reads fields in the order writeToParcel
     * writes them.
     */
    public static final Creator<QuickConnectHost> CREATOR = new Creator<QuickConnectHost>() {
        @Override
        public QuickConnectHost createFromParcel(Parcel source) {
            return new QuickConnectHost(source);
        }

        @Override
        public QuickConnectHost[] newArray(int size) {
            return new QuickConnectHost[size];
        }
    };

    /**
     * Type codes set by determineTypeByName; a host keeps TYPE_GENERIC until some name rule
     * matches.
     */
    public static int TYPE_GENERIC = 0;
    public static int TYPE_PHONE = 1;
    public static int TYPE_COMPUTER = 2;
    public static int TYPE_TV = 3;
    public static int TYPE_CONSOLE = 4;

    /**
     * An id of 0 marks a host that has not been saved; the cursor's put writes the assigned id
     * back into this field.
     */
    @Id
    public long id = 0L;
    public int type = TYPE_GENERIC;
    public String deviceClass;
    public String deviceAddress;
    /**
     * Starts empty, but extractFromNotify builds hosts with a null name before setting the parsed
     * one.
     */
    private String hostName = "";
    public byte[] macAddress;

    /**
     * Neither stored nor parceled; volatile so a state written on one thread is seen by reads on
     * other threads.
     */
    @Transient
    public volatile CONNECTION_STATE connectionState = CONNECTION_STATE.CONNECTION_IDLE;

    /**
     * cls must not be null, because its class and address are read; the class name stored here is
     * what getClassDeviceInstance loads later. Classification runs last, once hostName is set.
     */
    public QuickConnectHost(String hostName, byte[] macAddress, AudioDevice cls) {
        this.hostName = hostName;
        this.macAddress = macAddress;
        this.deviceClass = cls.getClass().getName();
        this.deviceAddress = cls.address;
        determineTypeByName();
    }

    public QuickConnectHost() {
    }


    /**
     * Takes the parceled type as it is, without reclassifying, and leaves id and deviceAddress at
     * their defaults.
     */
    public QuickConnectHost(Parcel in) {
        hostName = in.readString();
        macAddress = in.createByteArray();
        type = in.readInt();
        deviceClass = in.readString();
    }

    /**
     * Checks run in a fixed order and the first match wins, so a name holding both "tv" and
     * "phone" becomes TYPE_TV. A null or empty name, or one that matches nothing, leaves type as
     * it was instead of resetting it.
     */
    private void determineTypeByName() {
        if (!TextUtils.isEmpty(hostName)) {
            String lowerHostname = hostName.toLowerCase();

            // TV check
            if (lowerHostname.contains("tv") || lowerHostname.contains("mibox") || lowerHostname.contains("mi box") || lowerHostname.contains("apple tv")) {
                type = TYPE_TV;
                return;
            }

            // Phone check
            if (lowerHostname.contains("phone")) {
                type = TYPE_PHONE;
                return;
            }
            // Computer check
            if (lowerHostname.contains("desktop") || lowerHostname.contains("laptop") || lowerHostname.contains("mac")) {
                // The substring tests are loose: "macbook" reaches this line through "mac".
                type = TYPE_COMPUTER;
                return;
            }

            // Console check
            if (lowerHostname.contains("steam") || lowerHostname.contains("deck") || lowerHostname.contains("valve") ||

                    lowerHostname.contains("switch") || lowerHostname.contains("nintendo") ||

                    lowerHostname.contains("xbox") || lowerHostname.contains("x-box") ||

                    lowerHostname.contains("play") || lowerHostname.contains("playstation") ||

                    lowerHostname.contains("ps-4") || lowerHostname.contains("ps-3") || lowerHostname.contains("ps-2") ||

                    lowerHostname.contains("ps-5") ||

                    lowerHostname.contains("ps3") || lowerHostname.contains("ps2") || lowerHostname.contains("ps5") ||

                    lowerHostname.contains("ps4")) {
                // Any name containing "play", even one that is not a console, also lands here.
                type = TYPE_CONSOLE;
                return;
            }


            // Fallback: each space-separated word is looked up in PhoneNames.names.
            // Arrays.binarySearch needs that array sorted and returns a non-negative index only on
            // a hit; "galaxy s21", for example, is tried as "galaxy" and then "s21".
            String[] names = lowerHostname.split(" ");

            for (String name : names) {
                if (Arrays.binarySearch(PhoneNames.names, name) > -1) {
                    type = TYPE_PHONE;
                    return;
                }
            }
        }
    }

    /**
     * Expects bytes 0 and 1 to be 0x2D and 0x02, a six-byte MAC at offsets 4 to 9, and the name
     * from offset 10 up to but not including the last byte. For example, a 20-byte notify yields a
     * 9-byte name taken from bytes 10 to 18.
     */
    public static QuickConnectHost extractFromNotify(byte[] notify, AudioDevice audioDevice) {
        if (notify == null  || notify.length < 4)
            return null;

        if (notify[0] == 0x2D && notify[1] == 0x02) {
            try {
                // With a null name the constructor skips classification; a null audioDevice
                // throws, and the catch then returns null.
                QuickConnectHost host = new QuickConnectHost(null, null, audioDevice);
                byte[] address = new byte[6];
                System.arraycopy(notify, 4, address, 0, address.length);
                host.macAddress = address;

                // A notify of 4 to 10 bytes passes the length check but throws in the copy above
                // or here, and the catch turns that into a null return.
                byte[] hostname = new byte[notify.length - 11];
                int index = 0;
                for (int i = 10; i < notify.length - 1; i++) {
                    hostname[index] = notify[i];
                    index++;
                }
                // Decoding as UTF-8 and then setHostName reclassifies the host from the parsed
                // name.
                host.setHostName(new String(hostname, "UTF-8"));

                boolean exists = false;
                // Scans every stored host for an equal MAC; when one is found, the new instance is
                // returned unsaved with id 0.
                Box<QuickConnectHost> keepRef = ObjectBox.get().boxFor(QuickConnectHost.class);
                for (QuickConnectHost hostsInDB : keepRef.getAll()) {
                    if (Arrays.equals(hostsInDB.macAddress, host.macAddress)) {
                        exists = true;
                        break;
                    }
                }

                if (!exists) {
                    keepRef.put(host);
                }
                return host;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return null;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
        determineTypeByName();
    }

    /**
     * Formats each byte as two uppercase hex digits, so bytes 0x0A and 0xFF give ":0A:FF", and
     * substring(1) drops the leading colon to leave "0A:FF". macAddress must therefore be non-null
     * and non-empty.
     */
    public String getShorcutId() {
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < macAddress.length; i++) {
            str
                    .append(":")
                    .append(String.format("%02X", macAddress[i]));
        }
        return str.toString().substring(1);
    }

    @Override
    public String toString() {
        return "QuickConnectHost{" +
                "hostName='" + hostName + '\'' +
                ", macAddress=" + ByteArrayhelper.toString(macAddress) +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order must match the reads in the Parcel constructor.
        dest.writeString(hostName);
        dest.writeByteArray(this.macAddress);
        dest.writeInt(type);
        dest.writeString(deviceClass);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        QuickConnectHost that = (QuickConnectHost) o;
        // Only the MAC contents count, so hosts with different ids or names but the same MAC are
        // equal and share a hash.
        return Arrays.equals(macAddress, that.macAddress);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(macAddress);
    }

    public AudioDevice getClassDeviceInstance() {
        AudioDevice device = null;
        try {
            // Loads the stored class name and calls its no-argument constructor; any of the caught
            // failures leaves the result null.
            device = (AudioDevice) Class.forName(deviceClass).newInstance();
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }
        return device;
    }

    /**
     * Values for the in-memory connectionState field.
     */
    public enum CONNECTION_STATE {
        CONNECTION_IDLE,
        CONNECTION_CONNECTING,
        CONNECTION_CONNECTED
    }
}
