/*
 * Wraps the view tree of the activity_dashboard_v2 layout and exposes its required child views as
 * final typed fields, so callers reach them without repeated lookups. Either inflate overload
 * inflates the layout and passes the root to bind. bind looks up each child by id in a fixed
 * order, casts it to its widget type and hands them all to the private constructor. A missing
 * child stops binding with a NullPointerException naming the first absent id, so a returned
 * binding has no null fields. The root itself serves both as rootView and as clDashboard.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.daltanor.audiocompanion.R;
import com.daltanor.commonuicomponent.custom.BatteryLevelView;

import androidx.viewbinding.ViewBindings;

public final class ActivityDashboardV2Binding {
    /**
     * Root of the inflated tree, returned by getRoot; bind stores the same object in clDashboard,
     * so both fields refer to one view.
     */
    private final ConstraintLayout rootView;

    public final Barrier barrierBattery;

    public final CircularProgressIndicator cicrcle;

    /**
     * Not found by a lookup: bind casts the root itself, so this is the same ConstraintLayout as
     * rootView.
     */
    public final ConstraintLayout clDashboard;

    public final ConstraintLayout clFeatureHeader;

    public final ConstraintLayout clFeatures;

    public final FrameLayout flKnownDevices;

    public final Flow flowView;

    public final BatteryLevelView ivBatteryCircleLeft;

    public final BatteryLevelView ivBatteryCircleRight;

    public final SimpleDraweeView ivHome;

    public final SimpleDraweeView ivHomeFromConnecting;

    public final SimpleDraweeView ivHomeLeftEarbud;

    public final SimpleDraweeView ivHomeRightEarbud;

    public final ConstraintLayout layRemote;

    public final LinearLayoutCompat llTooltip;

    public final LinearLayoutCompat llUpdater;

    public final LottieAnimationView lotRemote;

    public final NestedScrollView nsFeatures;

    public final RecyclerView rvHomeOptions;

    public final ShapeableImageView shRemote;

    public final Space space1;

    public final AppCompatImageView tracker;

    /**
     * Private so that only bind, after every lookup has succeeded, can build an instance; it
     * stores the references as given without checking them.
     */
    private ActivityDashboardV2Binding(ConstraintLayout rootView,
            Barrier barrierBattery, CircularProgressIndicator cicrcle,
            ConstraintLayout clDashboard, ConstraintLayout clFeatureHeader,
            ConstraintLayout clFeatures, FrameLayout flKnownDevices,
            Flow flowView, BatteryLevelView ivBatteryCircleLeft,
            BatteryLevelView ivBatteryCircleRight, SimpleDraweeView ivHome,
            SimpleDraweeView ivHomeFromConnecting,
            SimpleDraweeView ivHomeLeftEarbud,
            SimpleDraweeView ivHomeRightEarbud, ConstraintLayout layRemote,
            LinearLayoutCompat llTooltip, LinearLayoutCompat llUpdater,
            LottieAnimationView lotRemote, NestedScrollView nsFeatures,
            RecyclerView rvHomeOptions, ShapeableImageView shRemote,
            Space space1, AppCompatImageView tracker) {
        this.rootView = rootView;
        this.barrierBattery = barrierBattery;
        this.cicrcle = cicrcle;
        this.clDashboard = clDashboard;
        this.clFeatureHeader = clFeatureHeader;
        this.clFeatures = clFeatures;
        this.flKnownDevices = flKnownDevices;
        this.flowView = flowView;
        this.ivBatteryCircleLeft = ivBatteryCircleLeft;
        this.ivBatteryCircleRight = ivBatteryCircleRight;
        this.ivHome = ivHome;
        this.ivHomeFromConnecting = ivHomeFromConnecting;
        this.ivHomeLeftEarbud = ivHomeLeftEarbud;
        this.ivHomeRightEarbud = ivHomeRightEarbud;
        this.layRemote = layRemote;
        this.llTooltip = llTooltip;
        this.llUpdater = llUpdater;
        this.lotRemote = lotRemote;
        this.nsFeatures = nsFeatures;
        this.rvHomeOptions = rvHomeOptions;
        this.shRemote = shRemote;
        this.space1 = space1;
        this.tracker = tracker;
    }

    /**
     * Returns the view that bind received, already cast to ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the layout's root layout_ attributes get no
     * LayoutParams from a parent.
     */
    public static ActivityDashboardV2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDashboardV2Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The parent, when given, only supplies LayoutParams
        // for the root, and attaching is done below with addView. This way bind receives the
        // layout's own root and not the parent, which LayoutInflater.inflate returns when it
        // attaches.
        View root = inflater.inflate(R.layout.activity_dashboard_v2, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; the one-argument
            // overload never takes this branch.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException if any required child is absent. Throws ClassCastException if
     * the root is not a ConstraintLayout or a found view is not of its field's type.
     */
    public static ActivityDashboardV2Binding bind(View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The labelled block lets each failed lookup jump straight to the error code after it,
        // with id still holding the id that failed. Reaching the return inside the block skips
        // that code.
        missingId: {
            // Lookups use ViewBindings.findChildViewById, which searches the root's descendants
            // but not the root view itself.
            id = R.id.barrierBattery;
            Barrier barrierBattery = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierBattery == null) {
                break missingId;
            }

            // Example: if barrierBattery is found but cicrcle is not, id is R.id.cicrcle when the
            // break runs, so the exception names that id and no later lookup runs.
            id = R.id.cicrcle;
            CircularProgressIndicator cicrcle = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
            if (cicrcle == null) {
                break missingId;
            }

            // The root is used directly rather than looked up, since the child search above never
            // matches the root view itself.
            ConstraintLayout clDashboard = (ConstraintLayout) rootView;

            id = R.id.clFeatureHeader;
            ConstraintLayout clFeatureHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clFeatureHeader == null) {
                break missingId;
            }

            id = R.id.clFeatures;
            ConstraintLayout clFeatures = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clFeatures == null) {
                break missingId;
            }

            id = R.id.flKnownDevices;
            FrameLayout flKnownDevices = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flKnownDevices == null) {
                break missingId;
            }

            id = R.id.flowView;
            // Flow, like the Barrier above, is a constraint helper that is still a view in the
            // tree, so it is found the same way.
            Flow flowView = (Flow) ViewBindings.findChildViewById(rootView, id);
            if (flowView == null) {
                break missingId;
            }

            id = R.id.ivBatteryCircleLeft;
            BatteryLevelView ivBatteryCircleLeft = (BatteryLevelView) ViewBindings.findChildViewById(rootView, id);
            if (ivBatteryCircleLeft == null) {
                break missingId;
            }

            id = R.id.ivBatteryCircleRight;
            BatteryLevelView ivBatteryCircleRight = (BatteryLevelView) ViewBindings.findChildViewById(rootView, id);
            if (ivBatteryCircleRight == null) {
                break missingId;
            }

            id = R.id.ivHome;
            SimpleDraweeView ivHome = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (ivHome == null) {
                break missingId;
            }

            id = R.id.ivHomeFromConnecting;
            SimpleDraweeView ivHomeFromConnecting = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (ivHomeFromConnecting == null) {
                break missingId;
            }

            id = R.id.ivHomeLeftEarbud;
            SimpleDraweeView ivHomeLeftEarbud = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (ivHomeLeftEarbud == null) {
                break missingId;
            }

            id = R.id.ivHomeRightEarbud;
            SimpleDraweeView ivHomeRightEarbud = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (ivHomeRightEarbud == null) {
                break missingId;
            }

            id = R.id.layRemote;
            ConstraintLayout layRemote = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layRemote == null) {
                break missingId;
            }

            id = R.id.llTooltip;
            LinearLayoutCompat llTooltip = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llTooltip == null) {
                break missingId;
            }

            id = R.id.llUpdater;
            LinearLayoutCompat llUpdater = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llUpdater == null) {
                break missingId;
            }

            id = R.id.lotRemote;
            LottieAnimationView lotRemote = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lotRemote == null) {
                break missingId;
            }

            id = R.id.nsFeatures;
            NestedScrollView nsFeatures = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (nsFeatures == null) {
                break missingId;
            }

            id = R.id.rvHomeOptions;
            RecyclerView rvHomeOptions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvHomeOptions == null) {
                break missingId;
            }

            id = R.id.shRemote;
            ShapeableImageView shRemote = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (shRemote == null) {
                break missingId;
            }

            id = R.id.space1;
            Space space1 = (Space) ViewBindings.findChildViewById(rootView, id);
            if (space1 == null) {
                break missingId;
            }

            // Last lookup; once it passes, every value handed to the constructor is non-null.
            id = R.id.tracker;
            AppCompatImageView tracker = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (tracker == null) {
                break missingId;
            }

            // rootView is cast again here, so the same root object is stored both as rootView and
            // as clDashboard.
            return new ActivityDashboardV2Binding((ConstraintLayout) rootView, barrierBattery,
                    cicrcle, clDashboard, clFeatureHeader, clFeatures, flKnownDevices, flowView,
                    ivBatteryCircleLeft, ivBatteryCircleRight, ivHome, ivHomeFromConnecting,
                    ivHomeLeftEarbud, ivHomeRightEarbud, layRemote, llTooltip, llUpdater,
                    lotRemote, nsFeatures, rvHomeOptions, shRemote, space1, tracker);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
