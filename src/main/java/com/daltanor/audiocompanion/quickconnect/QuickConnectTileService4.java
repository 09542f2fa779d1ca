/*
 * Tile for the stored host at position 4.
 */
package com.daltanor.audiocompanion.quickconnect;

public class QuickConnectTileService4 extends QuickConnectTileService0 {
    public QuickConnectTileService4() {
        super();
        index=4;
    }
}
