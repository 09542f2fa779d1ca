/*
 * Tracks how many bitmaps and how many bytes are registered against fixed entry and byte limits.
 * release subtracts a bitmap's size under the object's lock, and a BitmapTrimmer is built around
 * the pool.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapPool {

    public final int maxEntries;
    public final int maxBytes;
    public int count;
    public long totalBytes;
    public final BitmapTrimmer trimmer;

    public BitmapPool(int maxEntries, int maxBytes) {
        // Both limits must be positive.
        Checks.require(maxEntries > 0);
        Checks.require(maxBytes > 0);
        this.maxEntries = maxEntries;
        this.maxBytes = maxBytes;
        this.trimmer = new BitmapTrimmer(this);
    }

    public synchronized void release(Bitmap bitmap) {
        int sizeOf = BitmapUtils.sizeOf(bitmap);
        // Releasing with nothing registered, or a bitmap larger than the remaining byte total,
        // fails these checks before any counter changes, so totalBytes cannot go negative here.
        Checks.requireState("No bitmaps registered.", this.count > 0);
        Checks.requireFormat(((long) sizeOf) <= this.totalBytes, "Bitmap size bigger than the total registered size: %d, %d", sizeOf, this.totalBytes);
        this.totalBytes -= sizeOf;
        this.count--;
    }

    public synchronized int getMaxSize() {
        return this.maxBytes;
    }
}
