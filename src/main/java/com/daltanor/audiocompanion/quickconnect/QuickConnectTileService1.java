/*
 * Tile for the stored host at position 1.
 */
package com.daltanor.audiocompanion.quickconnect;

public class QuickConnectTileService1 extends QuickConnectTileService0 {
    public QuickConnectTileService1() {
        super();
        index=1;
    }
}
