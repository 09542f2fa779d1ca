package com.daltanor.commonuicomponent.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.t_2;

import hc.y_2;

/**
 * Fragment helpers for an activity's support manager and a host's child manager; each replace
 * builds and commits its own transaction.
 */
public final class FragmentExtensionsKt {
    public static final void replaceFragment(FragmentActivity fragmentActivity, int containerId, Fragment fragment) {
        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
        // Forces a null check on the manager before the transaction is built around it.
        supportFragmentManager.getClass();
        a_2 fragmentTransaction = new a_2(supportFragmentManager);
        // A null tag means the fragment can only be found again by container id, not by
        // findFragmentByTag.
        fragmentTransaction.e(containerId, fragment, null);
        // Commits immediately; the replace applies asynchronously, so a lookup right after may not
        // see the new fragment yet.
        fragmentTransaction.h();
    }

    public static final Fragment findFragmentById(FragmentActivity fragmentActivity, int containerId) {
        return fragmentActivity.getSupportFragmentManager().findFragmentById(containerId);
    }

    public static final void replaceFragmentWithTag(FragmentActivity fragmentActivity, int containerId, Fragment fragment, String tag) {
        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
        supportFragmentManager.getClass();
        a_2 fragmentTransaction = new a_2(supportFragmentManager);
        fragmentTransaction.e(containerId, fragment, tag);
        fragmentTransaction.h();
    }

    public static final Fragment findFragmentByTag(FragmentActivity fragmentActivity, String tag) {
        return fragmentActivity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Uses the child fragment manager, so the container id must belong to the host's own view
     * hierarchy.
     */
    public static final void replaceFragment(t_2 fragmentHost, int containerId, Fragment fragment) {
        FragmentManager childFragmentManager = fragmentHost.getChildFragmentManager();
        childFragmentManager.getClass();
        a_2 fragmentTransaction = new a_2(childFragmentManager);
        fragmentTransaction.e(containerId, fragment, null);
        fragmentTransaction.h();
    }

    public static final Fragment findFragmentById(t_2 fragmentHost, int containerId) {
        return fragmentHost.getChildFragmentManager().findFragmentById(containerId);
    }

    /**
     * Throws through y_2.d when the fragment is detached and has no context, since the drawable is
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
        y_2.d(drawableCompat);
        return drawableCompat;
    }

    /**
     * Does nothing when the fragment has no activity, for example after it is detached.
     */
    public static final void hideSoftKeyboard(Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            ActivityExtensionsKt.hideKeyboard(activity);
        }
    }
}
