package com.daltanor.cloudmanifest;

import android.util.Log;

import java.io.File;

import com.bumptech.glide.load.engine.DiskCacheStrategy;


/**
 * Downloads a single image into Glide's disk cache on a background thread and posts log messages
 * to the main thread.
 */
class DevicesManifestImageCacheThread extends Thread {

    final String val$imageUrl;

    public DevicesManifestImageCacheThread(DevicesManifestI manifest, String imageUrl) {
        this.this$0 = manifest;
        this.val$imageUrl = imageUrl;
    }

    @Override public void run() {
        super.run();
        try {
            this.this$0.mainHandler.post(
                () -> Log.d("cloud", "caching:" + this.val$imageUrl));
            // get() blocks until the download finishes or fails. The 300x56 size only affects the
            // target; the original file is what gets cached.
            File cacheFile = GlideApp.with(
                this.this$0.context).downloadOnly().diskCacheStrategy(DiskCacheStrategy.ALL).load(
                this.val$imageUrl).into(300, 56).get();
            this.this$0.mainHandler.post(
                () -> logCacheSuccess(cacheFile, this.val$imageUrl));
        } catch(Exception e2) {
            e2.printStackTrace();
            // Failures are logged by URL and then swallowed, so the caller never learns whether
            // the image was cached.
            this.this$0.mainHandler.post(
                () -> logCacheError(this.val$imageUrl, e2));
        }
    }

    static void logCacheError(
    final String imageURL,
    final Exception e2) {
        Log.e("cloud", new StringBuilder("error caching:").append(imageURL).append(" \n").append(e2.getLocalizedMessage()).toString());
    }

    static void logCacheSuccess(
    final File cacheFile,
    final String imageURL) {
        Log.e("cloud", new StringBuilder("success caching:").append(imageURL).append(" file:").append(cacheFile.getAbsolutePath()).toString());
    }

    final DevicesManifestI this$0;
}
