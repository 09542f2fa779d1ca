/*
 * Tile for the stored host at position 9.
 */
package com.daltanor.audiocompanion.quickconnect;

public class QuickConnectTileService9 extends QuickConnectTileService0 {
    public QuickConnectTileService9() {
        super();
        index=9;
    }
}
