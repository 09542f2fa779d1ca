/*
 * Binds the activity_layla_dashboard layout, whose root is a CoordinatorLayout, to 35 typed view
 * fields. inflate expands the layout, optionally adds it to a parent and calls bind. bind casts
 * the root once for clDashboard and runs 34 id lookups in the fields' alphabetical order. Each
 * lookup is cast to its field's type and checked for null, so the layout must keep every id with a
 * compatible class. The first missing id ends binding with a NullPointerException naming it, and a
 * view of the wrong class ends it with a ClassCastException.
 */
package com.daltanor.audiocompanion.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.legacy.widget.Space
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.daltanor.audiocompanion.R
import com.daltanor.commonuicomponent.custom.BatteryLevelView
import androidx.viewbinding.ViewBindings

/**
 * Takes the root plus 35 view fields. rootView and clDashboard receive the same CoordinatorLayout,
 * so either one reaches the root.
 */
class ActivityLaylaDashboardBinding private constructor(
    private val rootView: CoordinatorLayout,
    val appBarContent: ConstraintLayout,
    val barrierBattery: Barrier,
    val bottomItemsOwner: LinearLayoutCompat,
    val cfuUpdatePrompt: MaterialCardView,
    val cicrcle: CircularProgressIndicator,
    val clDashboard: CoordinatorLayout,
    val closePromptImageView: ImageView,
    val disconnected: LinearLayoutCompat,
    val flowView: Flow,
    val focusableView: View,
    val ivBatteryCircleLeft: BatteryLevelView,
    val ivBatteryCircleRight: BatteryLevelView,
    val ivHome: SimpleDraweeView,
    val ivHomeFromConnecting: SimpleDraweeView,
    val ivHomeLeftEarbud: SimpleDraweeView,
    val ivHomeRightEarbud: SimpleDraweeView,
    val ivHomeShadow: AppCompatImageView,
    val ivRemoteOrig: ShapeableImageView,
    val ivThx: ShapeableImageView,
    val layRemote: ConstraintLayout,
    val laylaDashboardSpacer: View,
    val llTooltip: LinearLayoutCompat,
    val llUpdater: LinearLayoutCompat,
    val lotRemote: LottieAnimationView,
    val masterMode: MaterialButton,
    val masterModeParent: LinearLayoutCompat,
    val masterModeProgressBar: ProgressBar,
    val nestedScrollView: NestedScrollView,
    val noLinkedDevicePrompt: MaterialCardView,
    val rvHomeOptions: RecyclerView,
    val shRemote: ShapeableImageView,
    val shareImageView: ImageView,
    val space1: Space,
    val tracker: AppCompatImageView,
    val viewPairingInstructions: LinearLayoutCompat
) {
    // Declared as a function rather than a property, so Kotlin callers write getRoot() here, while
    // Java callers see the same getRoot() signature that the other bindings' root property
    // produces.
    fun getRoot(): CoordinatorLayout{
        return rootView;
    }
    companion object {
        /**
         * Expands the layout and hands it to bind. With the JvmOverloads defaults,
         * inflate(inflater) leaves the root unattached and without a parent.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup? = null,
            attachToParent: Boolean = false
        ): ActivityLaylaDashboardBinding {
            // The parent is passed only so layout params can be resolved against it. Attaching is
            // always deferred to the explicit addView below, so the root is never added twice.
            val root = inflater.inflate(R.layout.activity_layla_dashboard, parent, false)
            if (attachToParent) {
                // When attachToParent is true, parent must be non-null, or the !! operator throws
                // before bind runs.
                parent!!.addView(root)
            }
            return bind(root)
        }

        /**
         * Performs 34 id lookups, one for each field except clDashboard, and each is followed by a
         * null check that throws. The order of these checks decides which missing id gets
         * reported.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityLaylaDashboardBinding {
            // ViewBindings.findChildViewById looks up a child view by id and yields null when it is absent

            // region appBarContent
            val appBarContent = ViewBindings.findChildViewById<View>(rootView, R.id.appBarContent) as ConstraintLayout?
            if (appBarContent == null) {
                // The message carries the full resource name from getResourceName in
                // package:type/entry form, ending here in id/appBarContent, which points to the
                // layout entry to restore.
                val missingId = rootView.resources.getResourceName(R.id.appBarContent)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            // region barrierBattery
            val barrierBattery = ViewBindings.findChildViewById<View>(rootView, R.id.barrierBattery) as Barrier?
            if (barrierBattery == null) {
                // A Barrier is a constraint helper rather than a drawn view, yet it still needs
                // its id in this layout or binding fails at this point.
                val missingId = rootView.resources.getResourceName(R.id.barrierBattery)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            // region bottomItemsOwner
            val bottomItemsOwner = ViewBindings.findChildViewById<View>(rootView, R.id.bottomItemsOwner) as LinearLayoutCompat?
            if (bottomItemsOwner == null) {
                // The as-cast above accepts null, so a missing view reaches this check, while a
                // present view of another class throws ClassCastException at the cast instead.
                val missingId = rootView.resources.getResourceName(R.id.bottomItemsOwner)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            // region cfuUpdatePrompt
            val cfuUpdatePrompt = ViewBindings.findChildViewById<View>(rootView, R.id.cfuUpdatePrompt) as MaterialCardView?
            if (cfuUpdatePrompt == null) {
                // Checks stop at the first absent id: if cfuUpdatePrompt and tracker were both
                // gone, only cfuUpdatePrompt would be named.
                val missingId = rootView.resources.getResourceName(R.id.cfuUpdatePrompt)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            // region cicrcle
            val cicrcle = ViewBindings.findChildViewById<View>(rootView, R.id.cicrcle) as CircularProgressIndicator?
            if (cicrcle == null) {
                // Because the throw leaves the if block, Kotlin smart-casts cicrcle to non-null
                // afterwards, which lets it pass into the non-null constructor parameter.
                val missingId = rootView.resources.getResourceName(R.id.cicrcle)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            // region clDashboard
            // The dashboard layout is the root view itself
            val clDashboard = rootView as CoordinatorLayout
            // endregion

            // region closePromptImageView
            val closePromptImageView = ViewBindings.findChildViewById<View>(rootView, R.id.closePromptImageView) as ImageView?
            if (closePromptImageView == null) {
                // The root has already been cast to CoordinatorLayout just before this region. A
                // root of another type therefore fails with ClassCastException after the first
                // five lookups pass and before this one runs.
                val missingId = rootView.resources.getResourceName(R.id.closePromptImageView)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            // region disconnected
            val disconnected = ViewBindings.findChildViewById<View>(rootView, R.id.disconnected) as LinearLayoutCompat?
            if (disconnected == null) {
                // disconnected is looked up directly under the root like every other field; the
                // binding records no nesting between these views.
                val missingId = rootView.resources.getResourceName(R.id.disconnected)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            // region flowView
            val flowView = ViewBindings.findChildViewById<View>(rootView, R.id.flowView) as Flow?
            if (flowView == null) {
                // findChildViewById searches the root's descendants rather than the root itself,
                // so each of these ids must sit on a view inside the root.
                val missingId = rootView.resources.getResourceName(R.id.flowView)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            // region focusableView
            val focusableView: View? = ViewBindings.findChildViewById<View>(rootView, R.id.focusableView)
            if (focusableView == null) {
                // focusableView is declared as a plain View with no cast, so any view class with
                // this id passes; only its absence fails.
                val missingId = rootView.resources.getResourceName(R.id.focusableView)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            // region ivBatteryCircleLeft
            val ivBatteryCircleLeft = ViewBindings.findChildViewById<View>(rootView, R.id.ivBatteryCircleLeft) as BatteryLevelView?
            if (ivBatteryCircleLeft == null) {
                // BatteryLevelView comes from com.daltanor.commonuicomponent.custom, so the layout
                // must use that class or a subclass for the cast to succeed.
                val missingId = rootView.resources.getResourceName(R.id.ivBatteryCircleLeft)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            // region ivBatteryCircleRight
            val ivBatteryCircleRight = ViewBindings.findChildViewById<View>(rootView, R.id.ivBatteryCircleRight) as BatteryLevelView?
            if (ivBatteryCircleRight == null) {
                // The left and right battery views are looked up independently. A layout holding
                // only one of them fails either here or at the left check.
                val missingId = rootView.resources.getResourceName(R.id.ivBatteryCircleRight)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            // region ivHome
            val ivHome = ViewBindings.findChildViewById<View>(rootView, R.id.ivHome) as SimpleDraweeView?
            if (ivHome == null) {
                // ivHome and the three SimpleDraweeView fields after it must use that Fresco
                // class. A plain ImageView with the same id would fail the cast rather than this
                // null check.
                val missingId = rootView.resources.getResourceName(R.id.ivHome)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            // region ivHomeFromConnecting
            val ivHomeFromConnecting = ViewBindings.findChildViewById<View>(rootView, R.id.ivHomeFromConnecting) as SimpleDraweeView?
            if (ivHomeFromConnecting == null) {
                // ivHomeFromConnecting is a separate id from ivHome, so both views must exist in
                // the layout at once.
                val missingId = rootView.resources.getResourceName(R.id.ivHomeFromConnecting)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            // region ivHomeLeftEarbud
            val ivHomeLeftEarbud = ViewBindings.findChildViewById<View>(rootView, R.id.ivHomeLeftEarbud) as SimpleDraweeView?
            if (ivHomeLeftEarbud == null) {
                // The earbud images each have their own id; removing either one breaks binding for
                // the whole dashboard.
                val missingId = rootView.resources.getResourceName(R.id.ivHomeLeftEarbud)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            // region ivHomeRightEarbud
            val ivHomeRightEarbud = ViewBindings.findChildViewById<View>(rootView, R.id.ivHomeRightEarbud) as SimpleDraweeView?
            if (ivHomeRightEarbud == null) {
                // After this check all four SimpleDraweeView fields are known to be non-null.
                val missingId = rootView.resources.getResourceName(R.id.ivHomeRightEarbud)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            // region ivHomeShadow
            val ivHomeShadow = ViewBindings.findChildViewById<View>(rootView, R.id.ivHomeShadow) as AppCompatImageView?
            if (ivHomeShadow == null) {
                // AppCompatImageView is required here, so a plain ImageView with this id would
                // throw ClassCastException.
                val missingId = rootView.resources.getResourceName(R.id.ivHomeShadow)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            // region ivRemoteOrig
            val ivRemoteOrig = ViewBindings.findChildViewById<View>(rootView, R.id.ivRemoteOrig) as ShapeableImageView?
            if (ivRemoteOrig == null) {
                // ivRemoteOrig, ivThx and shRemote are all ShapeableImageView and each is found by
                // its own id, so swapping ids in the layout would swap the fields without any
                // error.
                val missingId = rootView.resources.getResourceName(R.id.ivRemoteOrig)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            // region ivThx
            val ivThx = ViewBindings.findChildViewById<View>(rootView, R.id.ivThx) as ShapeableImageView?
            if (ivThx == null) {
                // ivThx is taken by its id alone; its position in the layout does not matter to
                // the binding.
                val missingId = rootView.resources.getResourceName(R.id.ivThx)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            // region layRemote
            val layRemote = ViewBindings.findChildViewById<View>(rootView, R.id.layRemote) as ConstraintLayout?
            if (layRemote == null) {
                // layRemote is a nested ConstraintLayout. It is distinct from the
                // CoordinatorLayout root, and a root-level id would not be found by this lookup.
                val missingId = rootView.resources.getResourceName(R.id.layRemote)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            // region laylaDashboardSpacer
            val laylaDashboardSpacer: View? = ViewBindings.findChildViewById<View>(rootView, R.id.laylaDashboardSpacer)
            if (laylaDashboardSpacer == null) {
                // Like focusableView, laylaDashboardSpacer is accepted as any View type, so only
                // presence is checked.
                val missingId = rootView.resources.getResourceName(R.id.laylaDashboardSpacer)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            // region llTooltip
            val llTooltip = ViewBindings.findChildViewById<View>(rootView, R.id.llTooltip) as LinearLayoutCompat?
            if (llTooltip == null) {
                // llTooltip and llUpdater are both LinearLayoutCompat; a plain LinearLayout with
                // either id would fail the cast.
                val missingId = rootView.resources.getResourceName(R.id.llTooltip)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            // region llUpdater
            val llUpdater = ViewBindings.findChildViewById<View>(rootView, R.id.llUpdater) as LinearLayoutCompat?
            if (llUpdater == null) {
                // The same presence check applies: binding fails here if llUpdater is dropped from
                // the layout.
                val missingId = rootView.resources.getResourceName(R.id.llUpdater)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            // region lotRemote
            val lotRemote = ViewBindings.findChildViewById<View>(rootView, R.id.lotRemote) as LottieAnimationView?
            if (lotRemote == null) {
                // lotRemote must be a LottieAnimationView. The binding only holds the reference
                // and starts no animation.
                val missingId = rootView.resources.getResourceName(R.id.lotRemote)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            // region masterMode
            val masterMode = ViewBindings.findChildViewById<View>(rootView, R.id.masterMode) as MaterialButton?
            if (masterMode == null) {
                // masterMode must be a MaterialButton or a subclass of it.
                val missingId = rootView.resources.getResourceName(R.id.masterMode)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            // region masterModeParent
            val masterModeParent = ViewBindings.findChildViewById<View>(rootView, R.id.masterModeParent) as LinearLayoutCompat?
            if (masterModeParent == null) {
                // masterMode and masterModeParent are looked up separately from the root, so the
                // binding does not check that one contains the other.
                val missingId = rootView.resources.getResourceName(R.id.masterModeParent)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            // region masterModeProgressBar
            val masterModeProgressBar = ViewBindings.findChildViewById<View>(rootView, R.id.masterModeProgressBar) as ProgressBar?
            if (masterModeProgressBar == null) {
                // The cast is to ProgressBar, so any subclass, including
                // CircularProgressIndicator, would also pass.
                val missingId = rootView.resources.getResourceName(R.id.masterModeProgressBar)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            // region nestedScrollView
            val nestedScrollView = ViewBindings.findChildViewById<View>(rootView, R.id.nestedScrollView) as NestedScrollView?
            if (nestedScrollView == null) {
                // nestedScrollView is a descendant of the root, not the root itself, which is the
                // CoordinatorLayout.
                val missingId = rootView.resources.getResourceName(R.id.nestedScrollView)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            // region noLinkedDevicePrompt
            val noLinkedDevicePrompt = ViewBindings.findChildViewById<View>(rootView, R.id.noLinkedDevicePrompt) as MaterialCardView?
            if (noLinkedDevicePrompt == null) {
                // noLinkedDevicePrompt and cfuUpdatePrompt are both MaterialCardView and are told
                // apart only by their ids.
                val missingId = rootView.resources.getResourceName(R.id.noLinkedDevicePrompt)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            // region rvHomeOptions
            val rvHomeOptions = ViewBindings.findChildViewById<View>(rootView, R.id.rvHomeOptions) as RecyclerView?
            if (rvHomeOptions == null) {
                // Only the RecyclerView reference is bound; no adapter or layout manager is set
                // here.
                val missingId = rootView.resources.getResourceName(R.id.rvHomeOptions)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            // region shRemote
            val shRemote = ViewBindings.findChildViewById<View>(rootView, R.id.shRemote) as ShapeableImageView?
            if (shRemote == null) {
                // shRemote shares its type with ivRemoteOrig and ivThx, so a mixed-up id would
                // still pass the cast.
                val missingId = rootView.resources.getResourceName(R.id.shRemote)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            // region shareImageView
            val shareImageView = ViewBindings.findChildViewById<View>(rootView, R.id.shareImageView) as ImageView?
            if (shareImageView == null) {
                // The cast is to ImageView, so AppCompatImageView or ShapeableImageView with this
                // id would also be accepted.
                val missingId = rootView.resources.getResourceName(R.id.shareImageView)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            // region space1
            val space1 = ViewBindings.findChildViewById<View>(rootView, R.id.space1) as Space?
            if (space1 == null) {
                // The imported Space is androidx.legacy.widget.Space, so the layout's space1 must
                // be that class; android.widget.Space is a different class and fails the cast.
                val missingId = rootView.resources.getResourceName(R.id.space1)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            // region tracker
            val tracker = ViewBindings.findChildViewById<View>(rootView, R.id.tracker) as AppCompatImageView?
            if (tracker == null) {
                // tracker must be an AppCompatImageView, the same requirement as ivHomeShadow.
                val missingId = rootView.resources.getResourceName(R.id.tracker)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            // region viewPairingInstructions
            val viewPairingInstructions = ViewBindings.findChildViewById<View>(rootView, R.id.viewPairingInstructions) as LinearLayoutCompat?
            if (viewPairingInstructions == null) {
                // This is the last of the 34 checks. Reaching the return means every field is
                // non-null and of its declared type.
                val missingId = rootView.resources.getResourceName(R.id.viewPairingInstructions)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            return ActivityLaylaDashboardBinding(
                clDashboard,
                appBarContent,
                barrierBattery,
                bottomItemsOwner,
                cfuUpdatePrompt,
                cicrcle,
                clDashboard,
                closePromptImageView,
                disconnected,
                flowView,
                focusableView,
                ivBatteryCircleLeft,
                ivBatteryCircleRight,
                ivHome,
                ivHomeFromConnecting,
                ivHomeLeftEarbud,
                ivHomeRightEarbud,
                ivHomeShadow,
                ivRemoteOrig,
                ivThx,
                layRemote,
                laylaDashboardSpacer,
                llTooltip,
                llUpdater,
                lotRemote,
                masterMode,
                masterModeParent,
                masterModeProgressBar,
                nestedScrollView,
                noLinkedDevicePrompt,
                rvHomeOptions,
                shRemote,
                shareImageView,
                space1,
                tracker,
                viewPairingInstructions
            )
        }
    }
}
