/*
 * Cache size limits: memory at a quarter of the max heap (a 256 MiB heap gives 64 MiB) and disk
 * fixed at 40 MiB.
 */
package com.daltanor.cloudmanifest;

public class ConfigConstants {
    private static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime().maxMemory();
    public static final int MAX_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE / 4;
    public static final int MAX_DISK_CACHE_SIZE = 40 * 1024 * 1024;
}
