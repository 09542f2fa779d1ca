/*
 * Static facade in which each static method forwards directly to the matching static on Glide,
 * adding no state of its own.
 */
package com.daltanor.cloudmanifest;


import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;


import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestManager;


import java.io.File;


/**
 * Static entry points to Glide that hand out {@link GlideRequests} instead of plain {@link RequestManager}s.
 */
public final class GlideApp {
    /**
     * Private so the class is used only through its static methods.
     */
    private GlideApp() {
    }

    public static Glide get(Context context) {
        return Glide.get(context);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    public static void init(Glide glide) {
        Glide.init(glide);
    }

    @SuppressLint("VisibleForTests")
    public static void enableHardwareBitmaps() {
        Glide.enableHardwareBitmaps();
    }

    @SuppressLint("VisibleForTests")
    public static void tearDown() {
        // Releases the shared Glide instance; a later get builds a new one.
        Glide.tearDown();
    }


    @SuppressLint("VisibleForTests")
    public static void init(Context context, GlideBuilder builder) {
        Glide.init(context, builder);
    }

    /**
     * Request lifetime follows the argument: an Activity, Fragment or View ties requests to that
     * UI lifecycle, while an application Context gives app-wide requests.
     */
    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(Activity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(FragmentActivity fragmentActivity) {
        return Glide.with(fragmentActivity);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }

    public static RequestManager with(View view) {
        return Glide.with(view);
    }

    @Deprecated
    public static RequestManager with(android.app.Fragment fragment) {
        return Glide.with(fragment);
    }

    public static File getPhotoCacheDir(Context context) {
        // Uses the same directory name Glide uses by default for its disk cache.
        return Glide.getPhotoCacheDir(context, "image_manager_disk_cache");
    }

    public static File getPhotoCacheDir(Context context, String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }
}
