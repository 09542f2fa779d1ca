/*
 * Tile for the stored host at position 6.
 */
package com.daltanor.audiocompanion.quickconnect;

public class QuickConnectTileService6 extends QuickConnectTileService0 {
    public QuickConnectTileService6() {
        super();
        index=6;
    }
}
