package com.daltanor.cloudmanifest;

import android.app.Application;
import android.content.Context;

import disk.DiskCacheConfig;

import com.google.android.material.appbar.b_2;

import common.Supplier;

import cache.MemoryCacheParams;

import core.ImagePipelineConfig;

import pipeline.Fresco;

import java.util.concurrent.TimeUnit;

/**
 * Process-wide holder. initialize must run before any call to getInstance.
 */
public class RazerManifest {

    static DevicesManifest instance;

    /**
     * Throws instead of returning null, so a missing initialize fails at the first call.
     */
    public static DevicesManifest getInstance() {
        if(instance== null){
            throw new RuntimeException("dont be a noob");
        }
        else {
            return instance;
        }
    }

    /**
     * A second call replaces the instance and calls Fresco.initialize again.
     */
    public static void initialize(Application application, String clientId, String clientSecret,int manifestId) {

        instance = new DevicesManifestI(application,clientId,clientSecret,manifestId);

        ImagePipelineConfig.Builder configBuilder = new ImagePipelineConfig.Builder(application);
        configBuilder.e=true;
        // This must run before the config is built on the next line, which reads these builder
        // fields.
        configureCaches(configBuilder,application);
        Fresco.initialize(application, new ImagePipelineConfig(configBuilder));
    }

    /**
     * Sets up a 40 MB disk cache in the app cache directory and a bitmap memory cache
     * of ConfigConstants.MAX_MEMORY_CACHE_SIZE.
     * */
    private static void configureCaches(ImagePipelineConfig.Builder configBuilder, Context context) {
        final MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(
                ConfigConstants.MAX_MEMORY_CACHE_SIZE, Integer.MAX_VALUE,
                ConfigConstants.MAX_MEMORY_CACHE_SIZE, Integer.MAX_VALUE,
                TimeUnit.MINUTES.toMillis(5));
        // The supplier always returns the same params object, so the cache limits never change.
        Supplier<MemoryCacheParams> cacheParamsSupplier = new Supplier<MemoryCacheParams>() {
            @Override
            public MemoryCacheParams get() {
                return bitmapCacheParams;
            }
        };
        configBuilder.bitmapMemoryCacheParamsSupplier = cacheParamsSupplier;
        final DiskCacheConfig diskCacheBuilder = new DiskCacheConfig(context);
        diskCacheBuilder.baseDirectoryPathSupplier =
                new b_2(context.getApplicationContext().getCacheDir());
        diskCacheBuilder.baseDirectoryName = "image_cache";
        // 40 × 1024 × 1024 = 41,943,040 bytes.
        diskCacheBuilder.maxCacheSize = 40L * 1024 * 1024;
        configBuilder.mainDiskCacheConfig = new DiskCacheConfig(diskCacheBuilder);

    }

}
