package com.daltanor.cloudmanifest;

import manager.RequestManagerRetriever;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import collection.ArrayMap;

import com.bumptech.glide.GeneratedAppGlideModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestManager;

import util.Util;

import java.io.File;

import bitmap.HardwareConfigState;

/**
 * Static entry points to Glide that hand out {@link GlideRequests} instead of plain {@link RequestManager}s.
 */
public final class GlideApp {
    private GlideApp() {
    }

    public static Glide get(Context context) {
        return Glide.get(context);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    public static void init(Glide glide) {
        // Any existing instance is torn down before the new one is installed, so two live
        // instances never coexist.
        synchronized (Glide.class) {
            if (Glide.glide != null) {
                Glide.tearDown();
            }

            Glide.glide = glide;
        }
    }

    @SuppressLint("VisibleForTests")
    public static void enableHardwareBitmaps() {
        HardwareConfigState hardwareConfigState = HardwareConfigState.getInstance();
        // Must run on the main thread; assertMainThread throws otherwise.
        Util.assertMainThread();
        hardwareConfigState.isHardwareConfigAllowedByAppState.set(true);
    }

    @SuppressLint("VisibleForTests")
    public static void tearDown() {
        Glide.tearDown();
    }


    @SuppressLint("VisibleForTests")
    public static void init(Context context, GlideBuilder builder) {
        // The generated module is looked up outside the lock.
        GeneratedAppGlideModule annotationGeneratedModule = Glide.getAnnotationGeneratedGlideModules(context);

        synchronized (Glide.class) {
            if (Glide.glide != null) {
                Glide.tearDown();
            }

            Glide.initializeGlide(context, builder, annotationGeneratedModule);
        }
    }

    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.getRetriever(context).get(context);
    }

    public static GlideRequests with(Activity activity) {
        return (GlideRequests) Glide.getRetriever(activity).get(activity);
    }

    public static GlideRequests with(FragmentActivity fragmentActivity) {
        return (GlideRequests) Glide.getRetriever(fragmentActivity).get(fragmentActivity);
    }

    public static GlideRequests with(Fragment fragment) {
        return (GlideRequests) Glide.getRetriever(fragment.getContext()).get(fragment);
    }

    public static GlideRequests with(View view) {
        RequestManagerRetriever retriever = Glide.getRetriever(view.getContext());
        RequestManager requestManager;
        // Off the main thread the application-scoped manager is used, so requests are not tied to
        // any view lifecycle.
        if (Util.isOnBackgroundThread()) {
            requestManager = retriever.get(view.getContext().getApplicationContext());
        } else {
            // Without a Context no activity or fragment can be found.
            if (view.getContext() == null) {
                throw new NullPointerException("Unable to obtain a request manager for a view without a Context");
            }
            Activity activity = RequestManagerRetriever.findActivity(view.getContext());
            if (activity != null) {
                // Walk up from the view to the nearest fragment hosting it, falling back to the activity.
                if (activity instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    ArrayMap tempViewToSupportFragment = retriever.tempViewToSupportFragment;
                    // The shared temporary map is cleared before and after use so stale
                    // view-to-fragment entries are never seen.
                    tempViewToSupportFragment.clear();
                    RequestManagerRetriever.findAllSupportFragmentsWithViews(fragmentActivity.getSupportFragmentManager().getFragments(), tempViewToSupportFragment);
                    View contentView = fragmentActivity.findViewById(android.R.id.content);
                    Fragment fragment = null;
                    // Walks parents until the content view, a mapped fragment's view, or a parent
                    // that is not a View ends the search.
                    for (; !view.equals(contentView); view = (View) view.getParent()) {
                        fragment = (Fragment) tempViewToSupportFragment.getOrDefault(view, null);
                        if (fragment != null || !(view.getParent() instanceof View)) {
                            break;
                        }
                    }
                    tempViewToSupportFragment.clear();
                    // Falls back to the activity's manager when no enclosing fragment holds the
                    // view.
                    requestManager = fragment != null ? retriever.get(fragment) : retriever.get(fragmentActivity);
                } else {
                    ArrayMap tempViewToFragment = retriever.tempViewToFragment;
                    tempViewToFragment.clear();
                    RequestManagerRetriever.findAllFragmentsWithViews(activity.getFragmentManager(), tempViewToFragment);
                    View contentView = activity.findViewById(android.R.id.content);
                    android.app.Fragment fragment = null;
                    for (; !view.equals(contentView); view = (View) view.getParent()) {
                        fragment = (android.app.Fragment) tempViewToFragment.getOrDefault(view, null);
                        if (fragment != null || !(view.getParent() instanceof View)) {
                            break;
                        }
                    }
                    tempViewToFragment.clear();
                    requestManager = fragment == null ? retriever.get(activity) : retriever.get(fragment);
                }
            } else {
                // A context that is not an Activity gets the application-scoped manager.
                requestManager = retriever.get(view.getContext().getApplicationContext());
            }
        }
        return (GlideRequests) requestManager;
    }

    @Deprecated
    public static GlideRequests with(android.app.Fragment fragment) {
        return (GlideRequests) Glide.getRetriever(fragment.getActivity()).get(fragment);
    }

    public static File getPhotoCacheDir(Context context) {
        // Default Glide disk cache directory name.
        return Glide.getPhotoCacheDir(context, "image_manager_disk_cache");
    }

    public static File getPhotoCacheDir(Context context, String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }
}
