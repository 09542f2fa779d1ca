/*
 * Binds a ConstraintLayout row that holds one AppCompatImageView and three MaterialTextViews. Both
 * inflate overloads end in bind, which fetches the four children by id. It either returns a
 * binding with every field set or throws, naming the first view that is absent.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class LaylaSupportedItemHelpBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivIcon;

  public final MaterialTextView tvHelpDesc;

  public final MaterialTextView tvHelpLearnMore;

  public final MaterialTextView tvHelpTitle;

  private LaylaSupportedItemHelpBinding(ConstraintLayout rootView,
      AppCompatImageView ivIcon, MaterialTextView tvHelpDesc,
      MaterialTextView tvHelpLearnMore, MaterialTextView tvHelpTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvHelpDesc = tvHelpDesc;
    this.tvHelpLearnMore = tvHelpLearnMore;
    this.tvHelpTitle = tvHelpTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LaylaSupportedItemHelpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LaylaSupportedItemHelpBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent's layout params apply to root. A null
    // parent, as from the one-argument overload, leaves the root's layout_ attributes unused.
    View root = inflater.inflate(R.layout.layla_supported_item_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LaylaSupportedItemHelpBinding bind(View rootView) {
    // id of the view being looked up, reported when that view is missing
    int id;
    // Lookups run in the order ivIcon, tvHelpDesc, tvHelpLearnMore, tvHelpTitle. If both
    // tvHelpDesc and tvHelpTitle were absent, only tvHelpDesc would be reported, since the block
    // exits at the first null.
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvHelpDesc;
      MaterialTextView tvHelpDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpDesc == null) {
        break missingId;
      }

      id = R.id.tvHelpLearnMore;
      MaterialTextView tvHelpLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpLearnMore == null) {
        break missingId;
      }

      id = R.id.tvHelpTitle;
      MaterialTextView tvHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTitle == null) {
        break missingId;
      }

      return new LaylaSupportedItemHelpBinding((ConstraintLayout) rootView, ivIcon, tvHelpDesc,
          tvHelpLearnMore, tvHelpTitle);
    }
    // The message carries the id's resource name in package:type/entry form rather than the raw
    // integer, so the missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
