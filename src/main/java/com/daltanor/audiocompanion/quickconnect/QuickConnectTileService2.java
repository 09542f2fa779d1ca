/*
 * Tile for the stored host at position 2.
 */
package com.daltanor.audiocompanion.quickconnect;

public class QuickConnectTileService2 extends QuickConnectTileService0 {
    public QuickConnectTileService2() {
        super();
        index=2;
    }
}
