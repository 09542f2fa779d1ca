/*
 * Carries the single required string argument "myArg" for the scan-and-pair fragment, stored in a
 * private HashMap under that key. Instances come from fromBundle, fromSavedStateHandle or the
 * Builder, and each of these rejects a missing or null value with IllegalArgumentException.
 * toBundle and toSavedStateHandle write the value back under the same key. equals and hashCode
 * compare only that one value.
 */
package com.daltanor.audiocompanion.ui.scan_connect_pair;


import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import java.util.HashMap;

public class ScanPairFragmentArgs {
    /**
     * Keyed by argument name; the only key used is "myArg".
     */
    private final HashMap arguments;

    private ScanPairFragmentArgs() {
        this.arguments = new HashMap();
    }

    /**
     * Copies the entries, so later Builder changes do not alter an instance already built.
     */
    private ScanPairFragmentArgs(HashMap map) {
        HashMap map2 = new HashMap();
        this.arguments = map2;
        map2.putAll(map);
    }

    public static ScanPairFragmentArgs fromBundle(Bundle bundle) {
        ScanPairFragmentArgs scanPairFragmentArgs = new ScanPairFragmentArgs();
        // Sets the class loader before any read, so the bundle unparcels its contents with this
        // class's loader.
        bundle.setClassLoader(ScanPairFragmentArgs.class.getClassLoader());
        // Presence and non-null are checked separately. A key mapped to null passes containsKey
        // but fails the null check, and both cases throw.
        if (!bundle.containsKey("myArg")) {
            throw new IllegalArgumentException("Required argument \"myArg\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("myArg");
        if (string == null) {
            throw new IllegalArgumentException("Argument \"myArg\" is marked as non-null but was passed a null value.");
        }
        scanPairFragmentArgs.arguments.put("myArg", string);
        return scanPairFragmentArgs;
    }

    public static ScanPairFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        ScanPairFragmentArgs scanPairFragmentArgs = new ScanPairFragmentArgs();
        // Applies the same two checks as fromBundle, this time against the SavedStateHandle.
        if (!savedStateHandle.contains("myArg")) {
            throw new IllegalArgumentException("Required argument \"myArg\" is missing and does not have an android:defaultValue");
        }
        String str = savedStateHandle.get("myArg");
        if (str == null) {
            throw new IllegalArgumentException("Argument \"myArg\" is marked as non-null but was passed a null value.");
        }
        scanPairFragmentArgs.arguments.put("myArg", str);
        return scanPairFragmentArgs;
    }

    public String getMyArg() {
        return (String) this.arguments.get("myArg");
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // The key is written only if present. Instances made by the factories or the Builder
        // always have it.
        if (this.arguments.containsKey("myArg")) {
            bundle.putString("myArg", (String) this.arguments.get("myArg"));
        }
        return bundle;
    }

    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("myArg")) {
            savedStateHandle.set("myArg", (String) this.arguments.get("myArg"));
        }
        return savedStateHandle;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ScanPairFragmentArgs scanPairFragmentArgs = (ScanPairFragmentArgs) obj;
        // Key presence is compared first, then the values with null-safe equality.
        if (this.arguments.containsKey("myArg") != scanPairFragmentArgs.arguments.containsKey("myArg")) {
            return false;
        }
        return getMyArg() == null ? scanPairFragmentArgs.getMyArg() == null : getMyArg().equals(scanPairFragmentArgs.getMyArg());
    }

    public int hashCode() {
        // Example: myArg "a" has hashCode 97, so the result is 128; with no value the result is
        // 31.
        return 31 + (getMyArg() != null ? getMyArg().hashCode() : 0);
    }

    public String toString() {
        return "ScanPairFragmentArgs{myArg=" + getMyArg() + "}";
    }

    /**
     * The builder holds its own map, and build copies it into a new instance, so one builder can
     * produce several independent instances.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Starts from an existing instance's value, which setMyArg can then replace.
         */
        public Builder(ScanPairFragmentArgs scanPairFragmentArgs) {
            this.arguments.putAll(scanPairFragmentArgs.arguments);
        }

        public Builder(String str) {
            if (str != null) {
                this.arguments.put("myArg", str);
                return;
            }
            throw new IllegalArgumentException("Argument \"myArg\" is marked as non-null but was passed a null value.");
        }

        public ScanPairFragmentArgs build() {
            ScanPairFragmentArgs scanPairFragmentArgs = new ScanPairFragmentArgs(this.arguments);
            return scanPairFragmentArgs;
        }

        public String getMyArg() {
            return (String) this.arguments.get("myArg");
        }

        /**
         * Returns this for chaining. A null value throws and leaves the previous value in place.
         */
        public Builder setMyArg(String str) {
            if (str != null) {
                this.arguments.put("myArg", str);
                return this;
            }
            throw new IllegalArgumentException("Argument \"myArg\" is marked as non-null but was passed a null value.");
        }
    }
}
