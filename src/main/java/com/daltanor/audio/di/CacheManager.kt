/*
 * Frees the Coil image caches in response to the app's process lifecycle. On construction it
 * observes ProcessLifecycleOwner, and when the whole app stops it clears memory on the shared IO
 * scope. clearAllCaches also wipes the disk cache, and every failure is logged instead of thrown.
 */
package com.daltanor.audio.di

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import coil.ImageLoader
import coil.annotation.ExperimentalCoilApi
import com.daltanor.common.di.CoroutineScopes
import kotlinx.coroutines.launch
import timber.log.Timber

class CacheManager(
    private val coroutineScopes: CoroutineScopes,
    private val imageLoader: ImageLoader
) : DefaultLifecycleObserver {

    init {
        // Register this instance as lifecycle observer
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) { }

    override fun onStart(owner: LifecycleOwner) { }

    override fun onResume(owner: LifecycleOwner) { }

    override fun onPause(owner: LifecycleOwner) { }

    /**
     * The process owner reaches onStop once no activity is started, which happens when the app
     * moves to the background.
     */
    override fun onStop(owner: LifecycleOwner) {
        coroutineScopes.io.launch {
            clearMemoryCaches()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) { }

    /**
     * A missing memory cache is skipped through the safe call, and any exception is caught and
     * logged.
     */
    private fun clearMemoryCaches() {
        try {
            // Force GC
            System.gc()
            
            // Clear Coil cache
            imageLoader.memoryCache?.clear()
            
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    @OptIn(ExperimentalCoilApi::class)
    fun clearAllCaches() {
        // The memory step runs first and swallows its own errors, so the disk cache is still
        // cleared if it fails.
        coroutineScopes.io.launch {
            clearMemoryCaches()
            
            try {
                // Clear Coil disk cache
                imageLoader.diskCache?.clear()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
