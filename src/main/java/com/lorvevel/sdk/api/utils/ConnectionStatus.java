/*
 * Enumerates connection states, each with a numeric code grouped by phase (1001 waiting, 101x
 * connecting, 102x disconnecting, 103x failures) and a readable description. The static
 * getDescription maps a raw code to the matching constant's description through a hand-written
 * switch. Adding a constant therefore also needs a matching case there.
 */
package com.lorvevel.sdk.api.utils;

public enum ConnectionStatus {
    WAITING_CONNECTABLE(1001, "Waiting Connectable"),
    CONNECTING(1011, "Connecting"),
    CONNECTED(1012, "Connected"),
    DISCONNECTING(1021, "Disconnecting"),
    DISCONNECTED(1022, "Disconnected"),
    CONNECTION_ERROR(1031, "Connection Error"),
    INITIALIZATION_FAILED(1032, "Initialization Failed");

    private int mValue;
    private String mDescription;


    ConnectionStatus(int value, String description) {
        this.mValue = value;
        this.mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * Looks a code up by literal value rather than through the constants. For example, 1012 gives
     * "Connected" and 9999 gives "Unknown".
     */
    public static String getDescription(int value) {
        switch (value) {
            case 1001:
                return ConnectionStatus.WAITING_CONNECTABLE.getDescription();
            case 1011:
                return ConnectionStatus.CONNECTING.getDescription();
            case 1012:
                return ConnectionStatus.CONNECTED.getDescription();
            case 1021:
                return ConnectionStatus.DISCONNECTING.getDescription();
            case 1022:
                return ConnectionStatus.DISCONNECTED.getDescription();
            case 1031:
                return ConnectionStatus.CONNECTION_ERROR.getDescription();
            case 1032:
                return ConnectionStatus.INITIALIZATION_FAILED.getDescription();
            default:
                return "Unknown";
        }
    }

    public int getValue() {
        return this.mValue;
    }
}
