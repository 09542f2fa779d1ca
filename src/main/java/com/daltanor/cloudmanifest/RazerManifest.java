/*
 * Sets up the library once per process. initialize builds a DevicesManifestI from the client
 * credentials and manifest id, stores it in a static field, and then configures and starts Fresco
 * with downsampling and custom caches. getInstance returns that stored object and throws a
 * RuntimeException until initialize has run, so initialize must come first. A second initialize
 * call replaces the stored instance and calls Fresco.initialize again.
 */
package com.daltanor.cloudmanifest;

import android.app.Application;
import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;

import com.facebook.common.internal.Suppliers;

import com.facebook.common.internal.Supplier;

import com.facebook.imagepipeline.cache.MemoryCacheParams;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.concurrent.TimeUnit;

public class RazerManifest {

    /**
     * Null until initialize runs; package-private, so other classes in this package can read or
     * replace it.
     */
    static DevicesManifest instance;

    public static DevicesManifest getInstance() {
        if(instance== null){
            throw new RuntimeException("dont be a noob");
        }
        else {
            return instance;
        }
    }

    public static void initialize(Application application, String clientId, String clientSecret,int manifestId) {

        instance = new DevicesManifestI(application,clientId,clientSecret,manifestId);

        ImagePipelineConfig.Builder configBuilder = ImagePipelineConfig.newBuilder(application);
        configBuilder.setDownsampleEnabled(true);
        configureCaches(configBuilder,application);
        Fresco.initialize(application, configBuilder.build());
    }

    /**
     * Sets up a 40 MB disk cache in the app cache directory and a bitmap memory cache
     * of ConfigConstants.MAX_MEMORY_CACHE_SIZE.
     * */
    private static void configureCaches(ImagePipelineConfig.Builder configBuilder, Context context) {
        // The arguments are, in order: max total bytes, max entry count, eviction queue bytes,
        // eviction queue entries, max single entry size, and how often Fresco rechecks the params
        // (5 minutes, 300000 ms). The counts and the per-entry size are unbounded through
        // Integer.MAX_VALUE, so only the byte limits apply.
        final MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(
                ConfigConstants.MAX_MEMORY_CACHE_SIZE, Integer.MAX_VALUE,
                ConfigConstants.MAX_MEMORY_CACHE_SIZE, Integer.MAX_VALUE,
                Integer.MAX_VALUE, TimeUnit.MINUTES.toMillis(5));
        Supplier<MemoryCacheParams> cacheParamsSupplier = new Supplier<MemoryCacheParams>() {
            @Override
            public MemoryCacheParams get() {
                // Returns the same object on every call, so the limits stay fixed for the life of
                // the pipeline.
                return bitmapCacheParams;
            }
        };
        configBuilder.setBitmapMemoryCacheParamsSupplier(cacheParamsSupplier);
        final DiskCacheConfig.Builder diskCacheBuilder = DiskCacheConfig.newBuilder(context);
        diskCacheBuilder.setBaseDirectoryPathSupplier(
                Suppliers.of(context.getApplicationContext().getCacheDir()));
        diskCacheBuilder.setBaseDirectoryName("image_cache");
        // 40 * 1024 * 1024 = 41,943,040 bytes; the long literal keeps the product in long
        // arithmetic.
        diskCacheBuilder.setMaxCacheSize(40L * 1024 * 1024);
        configBuilder.setMainDiskCacheConfig(diskCacheBuilder.build());

    }

}
