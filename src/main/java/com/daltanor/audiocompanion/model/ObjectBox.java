package com.daltanor.audiocompanion.model;

import android.content.Context;

import io.objectbox.BoxStore;

/** The companion app's ObjectBox store (known devices, quick-connect hosts), opened once at start in the app's files. */
public final class ObjectBox {
    private static BoxStore boxStore;

    private ObjectBox() {
    }

    public static void init(Context context) {
        boxStore = MyObjectBox.builder().androidContext(context.getApplicationContext()).build();
    }

    public static BoxStore get() {
        return boxStore;
    }
}
