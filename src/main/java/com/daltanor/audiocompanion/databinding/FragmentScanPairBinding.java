/*
 * Binds the views of the fragment_scan_pair layout to twelve non-null fields behind a
 * ConstraintLayout root. Each inflate overload inflates the layout and defers to bind, and bind
 * can also be called alone on an existing root. bind fetches each child by id in a fixed sequence
 * and casts it to its field type. The first lookup that returns null abandons construction and
 * raises an exception naming that id, so either a complete binding or nothing comes back.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.customviews.RazerButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentScanPairBinding implements ViewBinding {
  /**
   * The private root is exposed through getRoot(). It is never looked up by id, only cast from the
   * view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RazerButton btAddNew;

  @NonNull
  public final RazerButton btSearch;

  @NonNull
  public final CircularProgressIndicator cicrcle;

  @NonNull
  public final AppCompatTextView pairingInstructions;

  @NonNull
  public final SimpleDraweeView productImage;

  @NonNull
  public final ScrollView slProductInfo;

  @NonNull
  public final Space space1;

  @NonNull
  public final View spacer;

  @NonNull
  public final MaterialTextView tvHelp;

  @NonNull
  public final MaterialTextView tvSearch;

  @NonNull
  public final MaterialTextView tvSearchHint;

  @NonNull
  public final LinearLayoutCompat viewPairingInstructions;

  /**
   * The private constructor only stores its arguments. Null checks and casts have already happened
   * in bind, the sole caller.
   */
  private FragmentScanPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull RazerButton btAddNew, @NonNull RazerButton btSearch,
      @NonNull CircularProgressIndicator cicrcle, @NonNull AppCompatTextView pairingInstructions,
      @NonNull SimpleDraweeView productImage, @NonNull ScrollView slProductInfo,
      @NonNull Space space1, @NonNull View spacer, @NonNull MaterialTextView tvHelp,
      @NonNull MaterialTextView tvSearch, @NonNull MaterialTextView tvSearchHint,
      @NonNull LinearLayoutCompat viewPairingInstructions) {
    this.rootView = rootView;
    this.btAddNew = btAddNew;
    this.btSearch = btSearch;
    this.cicrcle = cicrcle;
    this.pairingInstructions = pairingInstructions;
    this.productImage = productImage;
    this.slProductInfo = slProductInfo;
    this.space1 = space1;
    this.spacer = spacer;
    this.tvHelp = tvHelp;
    this.tvSearch = tvSearch;
    this.tvSearchHint = tvSearchHint;
    this.viewPairingInstructions = viewPairingInstructions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanPairBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with a null parent and no attach, leaving placement of the returned
    // root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing the parent here still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.fragment_scan_pair, parent, false);
    // Attaching happens through addView on the parent, which therefore must be non-null whenever
    // this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanPairBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is reported below.
    int id;
    // A break from anywhere in this block lands on the exception after it, with id still set to
    // the lookup that failed. The success path leaves only through the return at the end of the
    // block.
    missingId: {
      id = R.id.btAddNew;
      RazerButton btAddNew = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btAddNew == null) {
        break missingId;
      }

      id = R.id.btSearch;
      RazerButton btSearch = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btSearch == null) {
        break missingId;
      }

      id = R.id.cicrcle;
      CircularProgressIndicator cicrcle = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (cicrcle == null) {
        break missingId;
      }

      id = R.id.pairingInstructions;
      AppCompatTextView pairingInstructions = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (pairingInstructions == null) {
        break missingId;
      }

      id = R.id.productImage;
      SimpleDraweeView productImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.slProductInfo;
      // slProductInfo must be a ScrollView. A view of a different class under this id fails the
      // cast instead of being reported as missing.
      ScrollView slProductInfo = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (slProductInfo == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.spacer;
      // No cast is applied to spacer, since its field is a plain View.
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      MaterialTextView tvHelp = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      MaterialTextView tvSearch = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvSearchHint;
      MaterialTextView tvSearchHint = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHint == null) {
        break missingId;
      }

      id = R.id.viewPairingInstructions;
      LinearLayoutCompat viewPairingInstructions = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (viewPairingInstructions == null) {
        break missingId;
      }

      // Arguments are positional. Several neighbors share a type, such as tvHelp, tvSearch and
      // tvSearchHint, so reordering them would still compile but would bind the wrong views.
      return new FragmentScanPairBinding((ConstraintLayout) rootView, btAddNew, btSearch, cicrcle,
          pairingInstructions, productImage, slProductInfo, space1, spacer, tvHelp, tvSearch,
          tvSearchHint, viewPairingInstructions);
    }
    // The id is turned into its resource name only on this failure path, to produce a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
