/*
 * Looks up and replaces fragments in an activity's support fragment manager. The overloads that
 * take a Fragment do the same in that fragment's child manager, for nested fragments.
 */
package com.dorlaren.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class FragmentExtensionsKt {
    public static final Fragment findFragmentById(FragmentActivity activity, int id) {
        return activity.getSupportFragmentManager().findFragmentById(id);
    }

    public static final Fragment findFragmentByTag(FragmentActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    public static final void replaceFragment(FragmentActivity activity, int containerId, Fragment fragment) {
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // No tag is given, so a fragment added here can later be found by container id but not
        // through findFragmentByTag.
        transaction.replace(containerId, fragment, null);
        // commit() is applied asynchronously, so a findFragmentById straight after may still
        // return the old fragment. It also throws if the activity has already saved its state.
        transaction.commit();
    }

    public static final Fragment findFragmentById(Fragment parentFragment, int id) {
        return parentFragment.getChildFragmentManager().findFragmentById(id);
    }

    public static final void replaceFragment(Fragment parentFragment, int containerId, Fragment fragment) {
        FragmentManager childFragmentManager = parentFragment.getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.replace(containerId, fragment, null);
        transaction.commit();
    }
}
