/*
 * Tile for the stored host at position 3.
 */
package com.daltanor.audiocompanion.quickconnect;

public class QuickConnectTileService3 extends QuickConnectTileService0 {
    public QuickConnectTileService3() {
        super();
        index=3;
    }
}
