package com.dorlaren.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.a_2;
import androidx.fragment.app.h0_2;
import androidx.fragment.app.t_2;
import androidx.fragment.app.z0_2;

import hc.y_2;

public final class FragmentExtensionsKt {
    /**
     * Looks up a fragment in the activity's support fragment manager; null when no fragment has
     * that id.
     */
    public static final Fragment findFragmentById(h0_2 activity, int id) {
        y_2.g("$this$findFragmentById", activity);
        return activity.getSupportFragmentManager().C(id);
    }

    public static final Fragment findFragmentByTag(h0_2 activity, String tag) {
        y_2.g("$this$findFragmentByTag", activity);
        y_2.g("tag", tag);
        return activity.getSupportFragmentManager().D(tag);
    }

    /**
     * Replaces whatever is in the container with no tag and no back stack entry, so back
     * navigation skips it.
     */
    public static final void replaceFragment(h0_2 activity, int containerId, Fragment fragment) {
        y_2.g("$this$replaceFragment", activity);
        y_2.g("fragment", fragment);
        z0_2 supportFragmentManager = activity.getSupportFragmentManager();
        a_2 transaction = new a_2(supportFragmentManager);
        transaction.e(containerId, fragment, null);
        // Committed asynchronously; the new fragment is not findable until the transaction runs.
        transaction.h();
    }

    public static final Fragment findFragmentById(t_2 parentFragment, int id) {
        y_2.g("$this$findFragmentById", parentFragment);
        return parentFragment.getChildFragmentManager().C(id);
    }

    /**
     * Same as the activity version but uses the child fragment manager, so the container must be
     * inside this fragment's view.
     */
    public static final void replaceFragment(t_2 parentFragment, int containerId, Fragment fragment) {
        y_2.g("$this$replaceFragment", parentFragment);
        y_2.g("fragment", fragment);
        z0_2 childFragmentManager = parentFragment.getChildFragmentManager();
        a_2 transaction = new a_2(childFragmentManager);
        transaction.e(containerId, fragment, null);
        transaction.h();
    }
}
