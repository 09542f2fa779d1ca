/*
 * Tile for the stored host at position 7.
 */
package com.daltanor.audiocompanion.quickconnect;

public class QuickConnectTileService7 extends QuickConnectTileService0 {
    public QuickConnectTileService7() {
        super();
        index=7;
    }
}
