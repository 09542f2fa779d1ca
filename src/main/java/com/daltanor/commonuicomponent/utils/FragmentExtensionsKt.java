/*
 * Helpers that swap and look up fragments in a container view, either through an activity's
 * support fragment manager or through a host fragment's child fragment manager, plus a drawable
 * lookup and keyboard hiding that go through a fragment's context or activity. Each replace call
 * builds one transaction and commits it, and each lookup reads the same manager that the matching
 * replace call wrote to.
 */
package com.daltanor.commonuicomponent.utils;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
public final class FragmentExtensionsKt {
    public static final void replaceFragment(FragmentActivity fragmentActivity, int containerId, Fragment fragment) {
        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
        supportFragmentManager.getClass();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // Replaces whatever fragment sits in containerId without a tag, so the new fragment can be
        // found by findFragmentById but not by findFragmentByTag; commit schedules the transaction
        // rather than running it at once.
        fragmentTransaction.replace(containerId, fragment, null);
        fragmentTransaction.commit();
    }

    public static final Fragment findFragmentById(FragmentActivity fragmentActivity, int containerId) {
        return fragmentActivity.getSupportFragmentManager().findFragmentById(containerId);
    }

    public static final void replaceFragmentWithTag(FragmentActivity fragmentActivity, int containerId, Fragment fragment, String tag) {
        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
        supportFragmentManager.getClass();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // The tag given here is the one that findFragmentByTag on the same activity looks up.
        fragmentTransaction.replace(containerId, fragment, tag);
        fragmentTransaction.commit();
    }

    public static final Fragment findFragmentByTag(FragmentActivity fragmentActivity, String tag) {
        return fragmentActivity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    public static final void replaceFragment(Fragment fragmentHost, int containerId, Fragment fragment) {
        // Uses the host's child manager, so containerId must belong to the host fragment's own
        // view, and the activity-level lookups above will not find this fragment.
        FragmentManager childFragmentManager = fragmentHost.getChildFragmentManager();
        childFragmentManager.getClass();
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        fragmentTransaction.replace(containerId, fragment, null);
        fragmentTransaction.commit();
    }

    public static final Fragment findFragmentById(Fragment fragmentHost, int containerId) {
        return fragmentHost.getChildFragmentManager().findFragmentById(containerId);
    }

    /**
     * Throws through Intrinsics.checkNotNull when the fragment is detached and has no context, since the drawable is
     * then null.
     */
    public static final Drawable getDrawableCompat(Fragment fragment, int drawableRes) {
        Context context = fragment.getContext();
        Drawable drawableCompat;
        if (context != null) {
            drawableCompat = ActivityExtensionsKt.getDrawableCompat(context, drawableRes);
        } else {
            drawableCompat = null;
        }
        Intrinsics.checkNotNull(drawableCompat);
        return drawableCompat;
    }

    public static final void hideSoftKeyboard(Fragment fragment) {
        // Does nothing when the fragment is not attached to an activity.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            ActivityExtensionsKt.hideKeyboard(activity);
        }
    }
}
