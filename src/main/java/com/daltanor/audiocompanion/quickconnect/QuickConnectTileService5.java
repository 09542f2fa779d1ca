/*
 * Tile for the stored host at position 5.
 */
package com.daltanor.audiocompanion.quickconnect;

public class QuickConnectTileService5 extends QuickConnectTileService0 {
    public QuickConnectTileService5() {
        super();
        index=5;
    }
}
