/*
 * Integer codes for connection states, ordered from disconnecting at -1 through idle and
 * connecting to connected at 2.
 */
package com.daltanor.audiocompanion.model;

public class ConnectionState {
    public static final int CONNECTION_CONNECTED = 2;
    public static final int CONNECTION_CONNECTING = 1;
    public static final int CONNECTION_DISCONNECTING = -1;
    public static final int CONNECTION_IDLE = 0;
}
