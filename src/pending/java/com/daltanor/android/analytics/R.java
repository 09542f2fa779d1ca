package com.daltanor.android.analytics;

/**
 * This class describes the resources of the analytics android library.
 */
public final class R {
    private R(){
        // empty constructor
    }
}
