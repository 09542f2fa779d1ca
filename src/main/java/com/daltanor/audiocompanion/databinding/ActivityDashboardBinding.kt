/*
 * Binds the activity_dashboard layout to typed references: a CoordinatorLayout root plus 23 named
 * views. The constructor is private, so instances come only from bind. bind looks up each id in a
 * fixed order and stops at the first missing one by calling throwMissingId. Both inflate overloads
 * inflate without attaching, optionally add the root to the parent, and then delegate to bind.
 */
package com.daltanor.audiocompanion.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.daltanor.audiocompanion.R
import com.daltanor.commonuicomponent.custom.BatteryLevelView

/**
 * clDashboard is the same object as rootView; it is not looked up by id.
 */
class ActivityDashboardBinding private constructor(
    private val rootView: CoordinatorLayout,
    val appBarContent: ConstraintLayout,
    val barrierBattery: Barrier,
    val cicrcle: CircularProgressIndicator,
    val clDashboard: CoordinatorLayout,
    val flowView: Flow,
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
    val llTooltip: LinearLayoutCompat,
    val llUpdater: LinearLayoutCompat,
    val lotRemote: LottieAnimationView,
    val nestedScrollView: NestedScrollView,
    val rvHomeOptions: RecyclerView,
    val shRemote: ShapeableImageView,
    val space1: Space,
    val tracker: AppCompatImageView
) {
    fun getRoot(): CoordinatorLayout {
        return rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityDashboardBinding {
            // Passing no parent means the layout root gets no layout params generated from a
            // parent.
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): ActivityDashboardBinding {
            // Inflating with attachToParent false returns the layout root itself, so bind receives
            // the CoordinatorLayout and not the parent.
            val root: View = inflater.inflate(R.layout.activity_dashboard, parent, false)
            if (attachToParent) {
                // parent must be non-null when attachToParent is true, or this throws a
                // NullPointerException.
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityDashboardBinding {
            val appBarContent: ConstraintLayout? =
                rootView.findViewById(R.id.appBarContent)
            if (appBarContent == null) {
                // throwMissingId never returns normally; returning its declared result lets this
                // branch exit, so appBarContent is non-null from here on.
                return throwMissingId(
                    rootView,
                    R.id.appBarContent
                )
            }
            val barrierBattery: Barrier? =
                rootView.findViewById(R.id.barrierBattery)
            if (barrierBattery == null) {
                return throwMissingId(
                    rootView,
                    R.id.barrierBattery
                )
            }
            val cicrcle: CircularProgressIndicator? =
                rootView.findViewById(R.id.cicrcle)
            if (cicrcle == null) {
                return throwMissingId(
                    rootView,
                    R.id.cicrcle
                )
            }
            // The root is cast instead of searched for, so the layout's root element must be a
            // CoordinatorLayout; otherwise this throws a ClassCastException.
            val clDashboard: CoordinatorLayout = rootView as CoordinatorLayout
            // The checks run in declaration order, so when several ids are missing, the error
            // names the first one reached.
            val flowView: Flow? = rootView.findViewById(R.id.flowView)
            if (flowView == null) {
                return throwMissingId(
                    rootView,
                    R.id.flowView
                )
            }
            val ivBatteryCircleLeft: BatteryLevelView? =
                rootView.findViewById(R.id.ivBatteryCircleLeft)
            if (ivBatteryCircleLeft == null) {
                return throwMissingId(
                    rootView,
                    R.id.ivBatteryCircleLeft
                )
            }
            val ivBatteryCircleRight: BatteryLevelView? =
                rootView.findViewById(R.id.ivBatteryCircleRight)
            if (ivBatteryCircleRight == null) {
                return throwMissingId(
                    rootView,
                    R.id.ivBatteryCircleRight
                )
            }
            // Only presence is checked; the four drawee views are captured once here, and later
            // changes to the hierarchy are not reflected in the binding.
            val ivHome: SimpleDraweeView? =
                rootView.findViewById(R.id.ivHome)
            if (ivHome == null) {
                return throwMissingId(
                    rootView,
                    R.id.ivHome
                )
            }
            val ivHomeFromConnecting: SimpleDraweeView? =
                rootView.findViewById(R.id.ivHomeFromConnecting)
            if (ivHomeFromConnecting == null) {
                return throwMissingId(
                    rootView,
                    R.id.ivHomeFromConnecting
                )
            }
            val ivHomeLeftEarbud: SimpleDraweeView? =
                rootView.findViewById(R.id.ivHomeLeftEarbud)
            if (ivHomeLeftEarbud == null) {
                return throwMissingId(
                    rootView,
                    R.id.ivHomeLeftEarbud
                )
            }
            val ivHomeRightEarbud: SimpleDraweeView? =
                rootView.findViewById(R.id.ivHomeRightEarbud)
            if (ivHomeRightEarbud == null) {
                return throwMissingId(
                    rootView,
                    R.id.ivHomeRightEarbud
                )
            }
            val ivHomeShadow: AppCompatImageView? = rootView.findViewById(R.id.ivHomeShadow)
            if (ivHomeShadow == null) {
                return throwMissingId(
                    rootView,
                    R.id.ivHomeShadow
                )
            }
            val ivRemoteOrig: ShapeableImageView? =
                rootView.findViewById(R.id.ivRemoteOrig)
            if (ivRemoteOrig == null) {
                return throwMissingId(
                    rootView,
                    R.id.ivRemoteOrig
                )
            }
            val ivThx: ShapeableImageView? =
                rootView.findViewById(R.id.ivThx)
            if (ivThx == null) {
                return throwMissingId(
                    rootView,
                    R.id.ivThx
                )
            }
            val layRemote: ConstraintLayout? =
                rootView.findViewById(R.id.layRemote)
            if (layRemote == null) {
                return throwMissingId(
                    rootView,
                    R.id.layRemote
                )
            }
            val llTooltip: LinearLayoutCompat? =
                rootView.findViewById(R.id.llTooltip)
            if (llTooltip == null) {
                return throwMissingId(
                    rootView,
                    R.id.llTooltip
                )
            }
            val llUpdater: LinearLayoutCompat? =
                rootView.findViewById(R.id.llUpdater)
            if (llUpdater == null) {
                return throwMissingId(
                    rootView,
                    R.id.llUpdater
                )
            }
            val lotRemote: LottieAnimationView? = rootView.findViewById(R.id.lotRemote)
            if (lotRemote == null) {
                return throwMissingId(
                    rootView,
                    R.id.lotRemote
                )
            }
            val nestedScrollView: NestedScrollView? = rootView.findViewById(R.id.nestedScrollView)
            if (nestedScrollView == null) {
                return throwMissingId(
                    rootView,
                    R.id.nestedScrollView
                )
            }
            val rvHomeOptions: RecyclerView? =
                rootView.findViewById(R.id.rvHomeOptions)
            if (rvHomeOptions == null) {
                return throwMissingId(
                    rootView,
                    R.id.rvHomeOptions
                )
            }
            val shRemote: ShapeableImageView? =
                rootView.findViewById(R.id.shRemote)
            if (shRemote == null) {
                return throwMissingId(
                    rootView,
                    R.id.shRemote
                )
            }
            val space1: Space? = rootView.findViewById(R.id.space1)
            if (space1 == null) {
                return throwMissingId(
                    rootView,
                    R.id.space1
                )
            }
            val tracker: AppCompatImageView? = rootView.findViewById(R.id.tracker)
            // The last lookup is folded into the return; when tracker exists, the binding is built
            // with positional arguments that must follow the constructor's parameter order
            // exactly.
            return if (tracker == null) {
                throwMissingId(rootView, R.id.tracker)
            } else ActivityDashboardBinding(
                rootView,
                appBarContent,
                barrierBattery,
                cicrcle,
                clDashboard,
                flowView,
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
                llTooltip,
                llUpdater,
                lotRemote,
                nestedScrollView,
                rvHomeOptions,
                shRemote,
                space1,
                tracker
            )
        }

        /**
         * The message uses the full resource name in package:type/entry form, for example
         * "com.daltanor.audiocompanion:id/tracker"; the declared return type exists only so
         * callers can write return throwMissingId(...).
         */
        private fun throwMissingId(rootView: View, missingId: Int): ActivityDashboardBinding {
            val missingId1: String = rootView.getResources().getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingId1")
        }
    }
}
