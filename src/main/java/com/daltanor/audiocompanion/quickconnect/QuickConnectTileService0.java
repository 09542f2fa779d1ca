/*
 * Quick settings tile that triggers the quick connect for one stored host, chosen by its position
 * in the full stored host list; subclasses change only that position. Tapping starts
 * QuickConnectIntentService for the host and collapses the panel, while being added or starting to
 * listen refreshes the tile's label and icon.
 */
package com.daltanor.audiocompanion.quickconnect;

import android.content.Intent;
import android.service.quicksettings.TileService;
import android.util.Log;

import com.daltanor.audiocompanion.model.ObjectBox;
import com.daltanor.audiocompanion.model.QuickConnectHost;

import java.util.List;

public class QuickConnectTileService0 extends TileService {

    /**
     * Position in the stored list: 0 for this class, 1 to 9 in its subclasses.
     */
    protected int index = 0;

    public QuickConnectTileService0() {

    }

    @Override
    public void onClick() {
        super.onClick();
        try {
            List<QuickConnectHost> list = ObjectBox.get().boxFor(QuickConnectHost.class).getAll();
            startService(QuickConnectIntentService.createIntent(this, list.get(index)));
            sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartListening() {
        super.onStartListening();
        Log.e("razertile", "tile added listening");

        ShortcutHelper.updateTileByIndex(this, index, getQsTile());
        Log.e("razertile", "tileupdated listening");

    }

    @Override
    public void onTileAdded() {
        super.onTileAdded();
        Log.e("razertile", "tile added");
        ShortcutHelper.updateTileByIndex(this, index, getQsTile());
        Log.e("razertile", "tileupdated");


    }

    @Override
    public void onTileRemoved() {
        super.onTileRemoved();
        Log.e("razertile", "tile removed");
    }

}
