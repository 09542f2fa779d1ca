/*
 * Typed Parcelable lookups on Intent and Bundle that branch on SDK level 33, the release that
 * added class-taking overloads of getParcelable and related getters.
 */
package com.daltanor.audiocompanion.utils.extension;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;


import java.util.ArrayList;

public final class ParceableExtensionKt {
    public static final <T extends Parcelable> T parcelable(Intent intent, String str) {
        if (Build.VERSION.SDK_INT >= 33) {
            Intrinsics.reifiedOperationMarker(4, "T");
            throw null;
        }
        intent.getParcelableExtra(str);
        Intrinsics.reifiedOperationMarker(2, "T");
        throw null;
    }

    public static final <T extends Parcelable> ArrayList<T> parcelableArrayList(Bundle bundle, String str) {
        if (Build.VERSION.SDK_INT >= 33) {
            Intrinsics.reifiedOperationMarker(4, "T");
            throw null;
        }
        // Below SDK 33 the untyped legacy getter is used, so element types are not checked when
        // the list is read; a mismatch appears later as a ClassCastException.
        return bundle.getParcelableArrayList(str);
    }

    public static final <T extends Parcelable> T parcelable(Bundle bundle, String str) {
        if (Build.VERSION.SDK_INT >= 33) {
            Intrinsics.reifiedOperationMarker(4, "T");
            throw null;
        }
        bundle.getParcelable(str);
        Intrinsics.reifiedOperationMarker(2, "T");
        throw null;
    }

    public static final <T extends Parcelable> ArrayList<T> parcelableArrayList(Intent intent, String str) {
        if (Build.VERSION.SDK_INT >= 33) {
            Intrinsics.reifiedOperationMarker(4, "T");
            throw null;
        }
        // Same pre-33 path as the Bundle variant, reading the list from the intent's extras.
        return intent.getParcelableArrayListExtra(str);
    }
}
