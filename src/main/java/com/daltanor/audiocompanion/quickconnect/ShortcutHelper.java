/*
 * Publishes stored quick connect hosts to the launcher and to quick settings. createHostShortcut
 * builds one dynamic shortcut per host and enables one of the ten tile service components for each
 * of the first ten hosts; removeShortCut and removeAllTiles undo those two parts separately. The
 * tile services call updateTileByIndex to show the host at their index in the stored list, so the
 * tiles follow that list's order.
 */
package com.daltanor.audiocompanion.quickconnect;

import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.model.ObjectBox;
import com.daltanor.audiocompanion.model.QuickConnectHost;
import com.daltanor.audiocompanion.utils.C;

import java.util.ArrayList;
import java.util.List;

import androidx.preference.PreferenceManager;

import androidx.core.content.pm.ShortcutInfoCompat;

public class ShortcutHelper {


    /**
     * Disables tile services 0 to 9 by class name so their tiles leave quick settings.
     * DONT_KILL_APP keeps the running process alive, and a failure on one component does not stop
     * the rest.
     */
    public static void removeAllTiles(Context c) {
        for (int i = 0; i < 10; i++) {
            String comp = "com.daltanor.audiocompanion.quickconnect.QuickConnectTileService" + i;
            try {
                c.getPackageManager().setComponentEnabledSetting(new ComponentName(c.getPackageName(), comp), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void createHostShortcut(Context context, List<QuickConnectHost> shortcut) {

        PreferenceManager.getDefaultSharedPreferences(context).getBoolean("staging", C.isStagingDefault);
        Handler handler = new Handler(Looper.getMainLooper());
        int count = 0;
        List<ShortcutInfoCompat> shortcuts = new ArrayList<ShortcutInfoCompat>();
        for (QuickConnectHost r : shortcut) {
            // The launcher intent carries the same mac, name and device extras that
            // QuickConnectIntentService reads.
            Intent intent = new Intent(context, QuickConnectLauncher.class).setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("mac", r.getShorcutId());
            intent.putExtra("name", r.getHostName());
            intent.putExtra("device", r.deviceAddress);
            // The host's shortcut id also serves as the launcher shortcut id, which is what
            // removeShortCut removes by.
            ShortcutInfoCompat.Builder shortcutBuilder = new ShortcutInfoCompat.Builder(context
                    , r.getShorcutId());

            ShortcutInfoCompat shortcutInfo =
                    shortcutBuilder.setIntents(new Intent[]{intent})
                            .setShortLabel(r.getHostName())
                            .setIcon(IconCompat.createWithResource(context.getResources(),
                                    context.getPackageName(),
                                    typeToResource(r.type)
                            ))
                            .setLongLived(true)
                            .build();

            shortcuts.add(shortcutInfo);

            // The first ten hosts also get a quick settings tile service each
            if (count < 10) {
                // Count 0 maps to QuickConnectTileService0, so a host's tile is the service whose
                // index equals its position in this list; hosts past the tenth get a shortcut
                // only.
                String tileclass = "com.daltanor.audiocompanion.quickconnect.QuickConnectTileService" + count;
                ComponentName tiler = new ComponentName(context.getPackageName(), tileclass);


                // Enabling is posted to the main handler ahead of the listening request, which is
                // posted 100 ms later on the same handler, so the component is enabled before the
                // system is asked to bind it and refresh the tile.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            context.getPackageManager().setComponentEnabledSetting(tiler, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TileService.requestListeningState(context, tiler);
                    }
                }, 100);

            }

            count++;

        }


        try {
            // All shortcuts are published in one call, and a failure is only printed.
            ShortcutManagerCompat.addDynamicShortcuts(context, shortcuts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes launcher shortcuts by shortcut id only; tile components stay enabled until
     * removeAllTiles runs.
     */
    public static void removeShortCut(Context context, List<QuickConnectHost> shortcut) {
        ArrayList<String> ids = new ArrayList<>();
        for (QuickConnectHost r : shortcut) {
            ids.add(r.getShorcutId());
        }
        try {
            ShortcutManagerCompat.removeDynamicShortcuts(context, ids);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updateTileByIndex(Context c, int index, Tile tl) {

        try {
            Log.e("Razertile", "updating index:" + index);
            // Re-reads the stored list on every call. An index at or beyond its size throws, which
            // is caught and logged, so the tile keeps its previous label and icon.
            List<QuickConnectHost> shortcut = ObjectBox.get().boxFor(QuickConnectHost.class).getAll();
            Log.e("Razertile", "index:" + index + ", " + shortcut.toString());

            QuickConnectHost fg = shortcut.get(index);
            tl.setLabel(fg.getHostName());

            tl.setIcon(android.graphics.drawable.Icon.createWithResource(c, typeToResource(fg.type)));

            Log.e("Razertile", "index:" + index + ", updating to name" + fg.getHostName() + " " + shortcut.toString());
            tl.updateTile();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Razertile", "error" + e.getMessage());
        }

    }

    private static int typeToResource(int x) {
        // Every host type uses the Bluetooth icon
        return R.drawable.ic_bt_svg;
    }
}
