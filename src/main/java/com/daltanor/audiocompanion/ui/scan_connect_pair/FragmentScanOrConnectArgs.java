/*
 * Carries one required, non-null String argument stored under the key "myArg" in a private map. An
 * instance comes from a Bundle, a SavedStateHandle or the Builder, and can be written back to
 * either container. The Bundle, SavedStateHandle and String-based Builder paths throw
 * IllegalArgumentException on a missing or null value, so instances made through them hold a
 * non-null myArg.
 */
package com.daltanor.audiocompanion.ui.scan_connect_pair;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import java.util.HashMap;

public class FragmentScanOrConnectArgs {
    /**
     * Raw map keyed by the argument name; it holds at most the single "myArg" entry.
     */
    private final HashMap arguments = new HashMap();

    private FragmentScanOrConnectArgs() {
    }

    /**
     * Copies the builder's entries into this instance's own map, so later setMyArg calls on the
     * builder do not change an already built instance.
     */
    private FragmentScanOrConnectArgs(HashMap hashMap) {
        arguments.putAll(hashMap);
    }

    public static FragmentScanOrConnectArgs fromBundle(Bundle bundle) {
        FragmentScanOrConnectArgs fragmentScanOrConnectArgs = new FragmentScanOrConnectArgs();
        // Sets the loader the Bundle uses when it unparcels its values, before any key is read.
        bundle.setClassLoader(FragmentScanOrConnectArgs.class.getClassLoader());
        // A missing key and a key present with a null value throw separate messages, so the caller
        // can tell the two cases apart.
        if (bundle.containsKey("myArg")) {
            String myArg = bundle.getString("myArg");
            if (myArg != null) {
                fragmentScanOrConnectArgs.arguments.put("myArg", myArg);
                return fragmentScanOrConnectArgs;
            } else {
                throw new IllegalArgumentException("Argument \"myArg\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"myArg\" is missing and does not have an android:defaultValue");
        }
    }

    public static FragmentScanOrConnectArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        FragmentScanOrConnectArgs fragmentScanOrConnectArgs = new FragmentScanOrConnectArgs();
        // Uses the same missing-versus-null checks as fromBundle, applied to the SavedStateHandle.
        if (savedStateHandle.contains("myArg")) {
            String myArg = savedStateHandle.<String>get("myArg");
            if (myArg != null) {
                fragmentScanOrConnectArgs.arguments.put("myArg", myArg);
                return fragmentScanOrConnectArgs;
            } else {
                throw new IllegalArgumentException("Argument \"myArg\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"myArg\" is missing and does not have an android:defaultValue");
        }
    }

    /**
     * Two instances are equal when both have or both lack the key, and their values match under a
     * null-safe comparison.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            FragmentScanOrConnectArgs fragmentScanOrConnectArgs = (FragmentScanOrConnectArgs) obj;
            if (this.arguments.containsKey("myArg") != fragmentScanOrConnectArgs.arguments.containsKey("myArg")) {
                return false;
            }
            if (getMyArg() == null ? fragmentScanOrConnectArgs.getMyArg() == null : getMyArg().equals(fragmentScanOrConnectArgs.getMyArg())) {
                return true;
            }
            return false;
        }
        return false;
    }

    public String getMyArg() {
        return (String) this.arguments.get("myArg");
    }

    /**
     * A null value hashes to 31; any other value hashes to 31 plus the string's hash, which
     * matches equals.
     */
    public int hashCode() {
        return 31 + (getMyArg() != null ? getMyArg().hashCode() : 0);
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // The key is written only if present, so an empty map yields an empty Bundle, which
        // fromBundle would reject.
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

    public String toString() {
        return "FragmentScanOrConnectArgs{myArg=" + getMyArg() + "}";
    }

    /**
     * Collects the argument before building; each build call copies the current map into a new
     * instance.
     */
    public static final class Builder {
        private final HashMap arguments;

        /**
         * Starts from a fresh map so edits here do not reach the source instance.
         */
        public Builder(FragmentScanOrConnectArgs fragmentScanOrConnectArgs) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            hashMap.putAll(fragmentScanOrConnectArgs.arguments);
        }

        public Builder(String myArg) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            if (myArg != null) {
                hashMap.put("myArg", myArg);
                return;
            }
            throw new IllegalArgumentException("Argument \"myArg\" is marked as non-null but was passed a null value.");
        }

        public FragmentScanOrConnectArgs build() {
            return new FragmentScanOrConnectArgs(this.arguments);
        }

        public String getMyArg() {
            return (String) this.arguments.get("myArg");
        }

        /**
         * Returns this for chaining and rejects null, as the String constructor does.
         */
        public Builder setMyArg(String myArg) {
            if (myArg != null) {
                this.arguments.put("myArg", myArg);
                return this;
            }
            throw new IllegalArgumentException("Argument \"myArg\" is marked as non-null but was passed a null value.");
        }
    }
}
