/*
 * Wraps one alert card layout, whose children are an animation view, two text views, two custom
 * buttons and an inner constraint layout, so that callers reach them as typed fields instead of
 * repeated lookups. A caller gets an instance from an inflate overload, which inflates the layout
 * and hands its root to bind, or calls bind directly on a root that was inflated elsewhere. bind
 * looks up each required child by id in a fixed order. It builds the binding only when every child
 * is found, and otherwise throws with the first missing id.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.customviews.RazerButton;

import androidx.viewbinding.ViewBindings;

// Binding class for layout fragment_alert_custom_lottie_less_padding.xml
// Used to access views of the layout programmatically (e.g., findViewById)

public final class FragmentAlertCustomLottieLessPaddingBinding {

    /**
     * This is the inflated root card, and bind also stores this same object in cvAlertBody, so
     * both fields refer to one view.
     */
    private final CardView rootView;

    public final ConstraintLayout alertLayout;
    public final RazerButton btCancel;
    public final RazerButton btOk;
    public final CardView cvAlertBody;
    public final LottieAnimationView lottieAnimationView;
    public final AppCompatTextView tvMessage;
    public final AppCompatTextView tvTitle;

    public static FragmentAlertCustomLottieLessPaddingBinding inflate(LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a parent and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentAlertCustomLottieLessPaddingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent. A non-null parent still supplies layout params, and attaching is done by
        // hand below. Passing true with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_alert_custom_lottie_less_padding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public CardView getRootView() {
        return rootView;
    }

    /**
     * The constructor is private, so bind is the only way to get an instance, and every field it
     * sets is non-null.
     */
    private FragmentAlertCustomLottieLessPaddingBinding(CardView rootView,
            ConstraintLayout alertLayout, RazerButton btCancel,
            RazerButton btOk, CardView cvAlertBody,
            LottieAnimationView lottieAnimationView, AppCompatTextView tvMessage,
            AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.alertLayout = alertLayout;
        this.btCancel = btCancel;
        this.btOk = btOk;
        this.cvAlertBody = cvAlertBody;
        this.lottieAnimationView = lottieAnimationView;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    public static FragmentAlertCustomLottieLessPaddingBinding bind(View rootView) {
        int id;
        // Each lookup writes its id into id before the null check. Breaking out of this labeled
        // block therefore leaves id at the first view not found, and the code after the block
        // reports it. A found view of the wrong class fails its cast with a ClassCastException
        // instead.
        missingId: {
            id = R.id.alertLayout;
            ConstraintLayout alertLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (alertLayout == null) {
                break missingId;
            }

            id = R.id.btCancel;
            RazerButton btCancel = (RazerButton) ViewBindings.findChildViewById(rootView, id);
            if (btCancel == null) {
                break missingId;
            }

            id = R.id.btOk;
            RazerButton btOk = (RazerButton) ViewBindings.findChildViewById(rootView, id);
            if (btOk == null) {
                break missingId;
            }

            // The root card doubles as the alert body
            CardView cvAlertBody = (CardView) rootView;

            id = R.id.lottie_animation_view;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimationView == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            AppCompatTextView tvMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new FragmentAlertCustomLottieLessPaddingBinding((CardView) rootView, alertLayout,
                    btCancel, btOk, cvAlertBody, lottieAnimationView, tvMessage, tvTitle);
        }
        // getResourceName returns the package:type/entry form, so a missing tvTitle gives a
        // message ending in id/tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
