/*
 * Tile for the stored host at position 8.
 */
package com.daltanor.audiocompanion.quickconnect;

public class QuickConnectTileService8 extends QuickConnectTileService0 {
    public QuickConnectTileService8() {
        super();
        index=8;
    }
}
