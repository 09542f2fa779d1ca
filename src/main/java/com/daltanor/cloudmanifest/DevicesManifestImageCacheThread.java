/*
 * Downloads one image URL into Glide's disk cache on its own thread, blocking until the download
 * finishes. It then posts a success or error log line back through the manifest's main-thread
 * handler. recreateCache starts one of these per vector image URL.
 */
package com.daltanor.cloudmanifest;

import android.util.Log;

import java.io.File;

import com.bumptech.glide.load.engine.DiskCacheStrategy;


class DevicesManifestImageCacheThread extends Thread {

    final String imageUrl;

    public DevicesManifestImageCacheThread(DevicesManifestI manifest, String imageUrl) {
        this.manifest = manifest;
        this.imageUrl = imageUrl;
    }

    @Override public void run() {
        super.run();
        try {
            this.manifest.mainHandler.post(
                () -> Log.d("cloud", "caching:" + this.imageUrl));
            // get() blocks this thread until the file is in the disk cache; 300 by 56 is the
            // target size passed to the download-only request.
            File cacheFile = GlideApp.with(
                this.manifest.context).downloadOnly().diskCacheStrategy(DiskCacheStrategy.ALL).load(
                this.imageUrl).into(300, 56).get();
            this.manifest.mainHandler.post(
                () -> logCacheSuccess(cacheFile, this.imageUrl));
        } catch(Exception e) {
            e.printStackTrace();
            this.manifest.mainHandler.post(
                () -> logCacheError(this.imageUrl, e));
        }
    }

    static void logCacheError(
    final String imageURL,
    final Exception e) {
        Log.e("cloud", new StringBuilder("error caching:").append(imageURL).append(" \n").append(e.getLocalizedMessage()).toString());
    }

    static void logCacheSuccess(
    final File cacheFile,
    final String imageURL) {
        Log.e("cloud", new StringBuilder("success caching:").append(imageURL).append(" file:").append(cacheFile.getAbsolutePath()).toString());
    }

    /**
     * Supplies the Context for Glide and the mainHandler for logging; assigned in the constructor.
     */
    final DevicesManifestI manifest;
}
