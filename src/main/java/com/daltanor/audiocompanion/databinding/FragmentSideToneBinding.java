/*
 * Binds the fragment_side_tone layout, whose relative layout root holds a constraint container, a
 * custom seek bar, a value text, two guidelines, and title and description texts. Both inflate
 * overloads build the tree and pass it to bind. bind looks up each child by id in a fixed order
 * and either returns an instance with every field filled or throws, naming the first id it could
 * not find. The root appears twice: as the private rootView returned by getRoot, and as the public
 * root field.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;
import com.dorlaren.view.custom.BrightnessSeekBar;

import androidx.viewbinding.ViewBindings;

public final class FragmentSideToneBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout brightnessContainer;

  @NonNull
  public final BrightnessSeekBar brightnessSeekbar;

  @NonNull
  public final TextView brightnessValue;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  /**
   * This is not looked up by id. bind casts the passed root view to RelativeLayout, so it is the
   * same object that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatTextView sideToneDesc;

  @NonNull
  public final AppCompatTextView sideToneTitle;

  @NonNull
  public final MaterialTextView valueTitle;

  private FragmentSideToneBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout brightnessContainer, @NonNull BrightnessSeekBar brightnessSeekbar,
      @NonNull TextView brightnessValue, @NonNull Guideline guideLeft,
      @NonNull Guideline guideRight, @NonNull RelativeLayout root,
      @NonNull AppCompatTextView sideToneDesc, @NonNull AppCompatTextView sideToneTitle,
      @NonNull MaterialTextView valueTitle) {
    this.rootView = rootView;
    this.brightnessContainer = brightnessContainer;
    this.brightnessSeekbar = brightnessSeekbar;
    this.brightnessValue = brightnessValue;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.root = root;
    this.sideToneDesc = sideToneDesc;
    this.sideToneTitle = sideToneTitle;
    this.valueTitle = valueTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSideToneBinding inflate(@NonNull LayoutInflater inflater) {
    // Because no parent is given, the inflated root gets no parent-derived layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSideToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the inflater build layout
    // parameters for that parent without adding the view. addView below attaches the view only
    // when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_side_tone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSideToneBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id that came back
    // null. The code after the block depends on this.
    missingId: {
      id = R.id.brightness_container;
      ConstraintLayout brightnessContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (brightnessContainer == null) {
        break missingId;
      }

      id = R.id.brightness_seekbar;
      // findChildViewById searches the root's children and their subtrees, never the root itself.
      // The root's own reference comes from the cast to root further down.
      BrightnessSeekBar brightnessSeekbar = (BrightnessSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (brightnessSeekbar == null) {
        break missingId;
      }

      id = R.id.brightness_value;
      TextView brightnessValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (brightnessValue == null) {
        break missingId;
      }

      id = R.id.guide_left;
      Guideline guideLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guide_right;
      Guideline guideRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      // A root that is not a ViewGroup never gets this far, because every lookup returns null and
      // the error names brightness_container. A ViewGroup of another type passes the first five
      // lookups and then fails here with ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.side_tone_desc;
      AppCompatTextView sideToneDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (sideToneDesc == null) {
        break missingId;
      }

      id = R.id.side_tone_title;
      AppCompatTextView sideToneTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (sideToneTitle == null) {
        break missingId;
      }

      id = R.id.value_title;
      MaterialTextView valueTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueTitle == null) {
        break missingId;
      }

      return new FragmentSideToneBinding((RelativeLayout) rootView, brightnessContainer,
          brightnessSeekbar, brightnessValue, guideLeft, guideRight, root, sideToneDesc,
          sideToneTitle, valueTitle);
    }
    // For example, a layout lacking side_tone_title breaks out with id set to
    // R.id.side_tone_title, and the thrown message ends in :id/side_tone_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
