/*
 * Holds typed references to the views of the activity_layla_dashboard_v2 layout, so callers reach
 * them through fields instead of repeated id lookups. Creation runs one way. An inflate method
 * produces the root view, then bind resolves each required child by id in a fixed order and passes
 * them all to the private constructor. Every field is final and set only there, so an instance
 * exists only when all required views were found. A missing view ends bind with a
 * NullPointerException naming the id, while a view of the wrong class fails its cast with a
 * ClassCastException instead.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.daltanor.audiocompanion.R;
import com.daltanor.commonuicomponent.custom.BatteryLevelView;

import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets generic code get the layout's root through getRoot. Each public
 * field is typed as the class that bind casts that view to.
 */
public final class ActivityLaylaDashboardV2Binding implements ViewBinding {
    /**
     * This is the inflated or bound root. The same object is also exposed as clDashboard.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrierBattery;

    @NonNull
    public final LinearLayoutCompat bottomItemsOwner;

    @NonNull
    public final MaterialCardView cfuUpdatePrompt;

    @NonNull
    public final CircularProgressIndicator cicrcle;

    /**
     * This is not a looked-up child. bind assigns it the root view itself, so this field and
     * getRoot return one object.
     */
    @NonNull
    public final ConstraintLayout clDashboard;

    @NonNull
    public final ConstraintLayout clFeatureHeader;

    @NonNull
    public final ConstraintLayout clFeatures;

    @NonNull
    public final ImageView closePromptImageView;

    @NonNull
    public final LinearLayoutCompat disconnected;

    @NonNull
    public final FrameLayout flKnownDevices;

    @NonNull
    public final Flow flowView;

    /**
     * Typed as plain View, so bind stores it without a cast and any view class in the layout
     * satisfies it.
     */
    @NonNull
    public final View focusableView;

    /**
     * Both battery fields use BatteryLevelView. The cast in bind only holds if the layout declares
     * that class or a subclass at these ids.
     */
    @NonNull
    public final BatteryLevelView ivBatteryCircleLeft;

    @NonNull
    public final BatteryLevelView ivBatteryCircleRight;

    @NonNull
    public final SimpleDraweeView ivHome;

    @NonNull
    public final SimpleDraweeView ivHomeFromConnecting;

    @NonNull
    public final SimpleDraweeView ivHomeLeftEarbud;

    @NonNull
    public final SimpleDraweeView ivHomeRightEarbud;

    @NonNull
    public final ConstraintLayout layRemote;

    /**
     * Like focusableView, this is a plain View, taken without a cast.
     */
    @NonNull
    public final View laylaDashboardSpacer;

    @NonNull
    public final LinearLayoutCompat llTooltip;

    @NonNull
    public final LinearLayoutCompat llUpdater;

    @NonNull
    public final LottieAnimationView lotRemote;

    @NonNull
    public final MaterialButton masterMode;

    @NonNull
    public final LinearLayoutCompat masterModeParent;

    @NonNull
    public final ProgressBar masterModeProgressBar;

    @NonNull
    public final MaterialCardView noLinkedDevicePrompt;

    @NonNull
    public final NestedScrollView nsFeatures;

    @NonNull
    public final RecyclerView rvHomeOptions;

    @NonNull
    public final ShapeableImageView shRemote;

    @NonNull
    public final ImageView shareImageView;

    @NonNull
    public final Space space1;

    @NonNull
    public final AppCompatImageView tracker;

    @NonNull
    public final LinearLayoutCompat viewPairingInstructions;

    /**
     * Passes no parent, so the root gets no layout params from a container and is attached
     * nowhere. The caller must place getRoot() into a hierarchy itself.
     */
    @NonNull
    public static ActivityLaylaDashboardV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent while attachToParent is false still lets the inflater build layout params
     * suited to that parent. When attachToParent is true, parent must be non-null, because addView
     * is called on it directly.
     */
    @NonNull
    public static ActivityLaylaDashboardV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false because attaching through the inflater would make it
        // return the parent instead of the layout's own root. bind needs that root, which it casts
        // to ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_layla_dashboard_v2, parent, false);
        if (attachToParent) {
            // Attaching happens before bind runs. If bind then throws, the root stays added to
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the ConstraintLayout stored at construction. It is never null once an instance
     * exists.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so bind is the only way to create an instance. It only stores references: the root
     * first, then the children in the same alphabetical order that bind resolves them.
     */
    private ActivityLaylaDashboardV2Binding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrierBattery, @NonNull LinearLayoutCompat bottomItemsOwner,
            @NonNull MaterialCardView cfuUpdatePrompt, @NonNull CircularProgressIndicator cicrcle,
            @NonNull ConstraintLayout clDashboard, @NonNull ConstraintLayout clFeatureHeader,
            @NonNull ConstraintLayout clFeatures, @NonNull ImageView closePromptImageView,
            @NonNull LinearLayoutCompat disconnected, @NonNull FrameLayout flKnownDevices,
            @NonNull Flow flowView, @NonNull View focusableView,
            @NonNull BatteryLevelView ivBatteryCircleLeft,
            @NonNull BatteryLevelView ivBatteryCircleRight, @NonNull SimpleDraweeView ivHome,
            @NonNull SimpleDraweeView ivHomeFromConnecting, @NonNull SimpleDraweeView ivHomeLeftEarbud,
            @NonNull SimpleDraweeView ivHomeRightEarbud, @NonNull ConstraintLayout layRemote,
            @NonNull View laylaDashboardSpacer, @NonNull LinearLayoutCompat llTooltip,
            @NonNull LinearLayoutCompat llUpdater, @NonNull LottieAnimationView lotRemote,
            @NonNull MaterialButton masterMode, @NonNull LinearLayoutCompat masterModeParent,
            @NonNull ProgressBar masterModeProgressBar,
            @NonNull MaterialCardView noLinkedDevicePrompt, @NonNull NestedScrollView nsFeatures,
            @NonNull RecyclerView rvHomeOptions, @NonNull ShapeableImageView shRemote,
            @NonNull ImageView shareImageView, @NonNull Space space1,
            @NonNull AppCompatImageView tracker, @NonNull LinearLayoutCompat viewPairingInstructions) {
        this.rootView = rootView;
        this.barrierBattery = barrierBattery;
        this.bottomItemsOwner = bottomItemsOwner;
        this.cfuUpdatePrompt = cfuUpdatePrompt;
        this.cicrcle = cicrcle;
        this.clDashboard = clDashboard;
        this.clFeatureHeader = clFeatureHeader;
        this.clFeatures = clFeatures;
        this.closePromptImageView = closePromptImageView;
        this.disconnected = disconnected;
        this.flKnownDevices = flKnownDevices;
        this.flowView = flowView;
        this.focusableView = focusableView;
        this.ivBatteryCircleLeft = ivBatteryCircleLeft;
        this.ivBatteryCircleRight = ivBatteryCircleRight;
        this.ivHome = ivHome;
        this.ivHomeFromConnecting = ivHomeFromConnecting;
        this.ivHomeLeftEarbud = ivHomeLeftEarbud;
        this.ivHomeRightEarbud = ivHomeRightEarbud;
        this.layRemote = layRemote;
        this.laylaDashboardSpacer = laylaDashboardSpacer;
        this.llTooltip = llTooltip;
        this.llUpdater = llUpdater;
        this.lotRemote = lotRemote;
        this.masterMode = masterMode;
        this.masterModeParent = masterModeParent;
        this.masterModeProgressBar = masterModeProgressBar;
        this.noLinkedDevicePrompt = noLinkedDevicePrompt;
        this.nsFeatures = nsFeatures;
        this.rvHomeOptions = rvHomeOptions;
        this.shRemote = shRemote;
        this.shareImageView = shareImageView;
        this.space1 = space1;
        this.tracker = tracker;
        this.viewPairingInstructions = viewPairingInstructions;
    }

    /**
     * Works on any root that already holds this layout, including one inflated elsewhere. Each
     * required child is found among the root's descendants with ViewBindings.findChildViewById,
     * cast to its field type, and checked for null before the next lookup starts.
     */
    @NonNull
    public static ActivityLaylaDashboardV2Binding bind(@NonNull View rootView) {
        // On the first missing view, leaves the block and reports that view's id.
        int id;
        // The labelled block lets every null check jump to one shared error path. Falling through
        // to the return inside it means every looked-up child was found.
        missingId: {
            // id is set before each lookup, so after a break it still holds the id that failed.
            // Lookups run alphabetically by name: if both llTooltip and tracker are absent, only
            // llTooltip is reported.
            id = R.id.barrierBattery;
            Barrier barrierBattery = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierBattery == null) {
                break missingId;
            }

            id = R.id.bottomItemsOwner;
            LinearLayoutCompat bottomItemsOwner = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (bottomItemsOwner == null) {
                break missingId;
            }

            id = R.id.cfuUpdatePrompt;
            MaterialCardView cfuUpdatePrompt = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cfuUpdatePrompt == null) {
                break missingId;
            }

            id = R.id.cicrcle;
            CircularProgressIndicator cicrcle = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
            if (cicrcle == null) {
                break missingId;
            }

            // The root is cast here rather than searched for, because the lookup helper only
            // searches below the root. It uses no id, so it cannot take the break path, but a root
            // that is not a ConstraintLayout throws ClassCastException here.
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

            id = R.id.closePromptImageView;
            ImageView closePromptImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closePromptImageView == null) {
                break missingId;
            }

            id = R.id.disconnected;
            LinearLayoutCompat disconnected = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (disconnected == null) {
                break missingId;
            }

            id = R.id.flKnownDevices;
            FrameLayout flKnownDevices = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flKnownDevices == null) {
                break missingId;
            }

            id = R.id.flowView;
            Flow flowView = (Flow) ViewBindings.findChildViewById(rootView, id);
            if (flowView == null) {
                break missingId;
            }

            id = R.id.focusableView;
            // There is no cast because the field is a plain View. The same holds for
            // laylaDashboardSpacer.
            View focusableView = ViewBindings.findChildViewById(rootView, id);
            if (focusableView == null) {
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

            id = R.id.laylaDashboardSpacer;
            View laylaDashboardSpacer = ViewBindings.findChildViewById(rootView, id);
            if (laylaDashboardSpacer == null) {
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

            id = R.id.masterMode;
            MaterialButton masterMode = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (masterMode == null) {
                break missingId;
            }

            id = R.id.masterModeParent;
            LinearLayoutCompat masterModeParent = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (masterModeParent == null) {
                break missingId;
            }

            id = R.id.masterModeProgressBar;
            ProgressBar masterModeProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (masterModeProgressBar == null) {
                break missingId;
            }

            id = R.id.noLinkedDevicePrompt;
            MaterialCardView noLinkedDevicePrompt = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (noLinkedDevicePrompt == null) {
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

            id = R.id.shareImageView;
            ImageView shareImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (shareImageView == null) {
                break missingId;
            }

            id = R.id.space1;
            Space space1 = (Space) ViewBindings.findChildViewById(rootView, id);
            if (space1 == null) {
                break missingId;
            }

            id = R.id.tracker;
            AppCompatImageView tracker = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (tracker == null) {
                break missingId;
            }

            id = R.id.viewPairingInstructions;
            LinearLayoutCompat viewPairingInstructions = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (viewPairingInstructions == null) {
                break missingId;
            }

            // Reached only when no check broke out. The root is cast again for the first parameter
            // and is also passed as clDashboard, so both fields hold the same object.
            return new ActivityLaylaDashboardV2Binding((ConstraintLayout) rootView, barrierBattery,
                    bottomItemsOwner, cfuUpdatePrompt, cicrcle, clDashboard, clFeatureHeader,
                    clFeatures, closePromptImageView, disconnected, flKnownDevices, flowView,
                    focusableView, ivBatteryCircleLeft, ivBatteryCircleRight, ivHome,
                    ivHomeFromConnecting, ivHomeLeftEarbud, ivHomeRightEarbud, layRemote,
                    laylaDashboardSpacer, llTooltip, llUpdater, lotRemote, masterMode,
                    masterModeParent, masterModeProgressBar, noLinkedDevicePrompt, nsFeatures,
                    rvHomeOptions, shRemote, shareImageView, space1, tracker,
                    viewPairingInstructions);
        }
        // Runs only after a break. getResourceName turns the failing id into its
        // package:type/entry name, so with tracker absent the message ends in id/tracker.
        String missingId = rootView.getResources().getResourceName(id);
        // No instance is created on this path, so callers never see a binding with some fields
        // unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
