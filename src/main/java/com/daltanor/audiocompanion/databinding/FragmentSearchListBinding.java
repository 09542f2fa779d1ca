/*
 * Binds the views of the fragment_search_list layout into twenty typed fields under a
 * ConstraintLayout root. The inflate overloads inflate the layout and pass its root to bind, and
 * bind can also work on a root inflated elsewhere. bind looks up each child in field order and
 * casts it. The incToolbar child is the root of an included layout, so it is wrapped by its own
 * binding class rather than stored as a view. Any missing id stops the process with an exception,
 * so no field of a returned binding is null.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.customviews.RazerButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentSearchListBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RazerButton btProductList;

  @NonNull
  public final RazerButton btSearchErrorButton;

  @NonNull
  public final CardView cvProgress;

  @NonNull
  public final FrameLayout flBtPairingProgress;

  @NonNull
  public final FrameLayout flProgress;

  /**
   * This field holds the binding of an included layout, not a view. The toolbar's own children are
   * reached through it.
   */
  @NonNull
  public final LayoutToolbarBasicBinding incToolbar;

  @NonNull
  public final AppCompatImageView ivSearchError;

  @NonNull
  public final LinearLayoutCompat listHeader;

  @NonNull
  public final LinearLayoutCompat llScanStopSearch;

  @NonNull
  public final LinearLayoutCompat llSearchError;

  @NonNull
  public final LottieAnimationView lvScanAnim;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RecyclerView rvSearchList;

  @NonNull
  public final NestedScrollView svDevices;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvScanDesc;

  @NonNull
  public final AppCompatTextView tvScanTitle;

  @NonNull
  public final AppCompatTextView tvSearchErrorDesc;

  @NonNull
  public final AppCompatTextView tvSearchErrorTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The constructor is private and fed only by bind. That keeps every field set exactly once, from
   * lookups that have already passed their null checks.
   */
  private FragmentSearchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RazerButton btProductList, @NonNull RazerButton btSearchErrorButton,
      @NonNull CardView cvProgress, @NonNull FrameLayout flBtPairingProgress,
      @NonNull FrameLayout flProgress, @NonNull LayoutToolbarBasicBinding incToolbar,
      @NonNull AppCompatImageView ivSearchError, @NonNull LinearLayoutCompat listHeader,
      @NonNull LinearLayoutCompat llScanStopSearch, @NonNull LinearLayoutCompat llSearchError,
      @NonNull LottieAnimationView lvScanAnim, @NonNull ProgressBar pbProgress,
      @NonNull RecyclerView rvSearchList, @NonNull NestedScrollView svDevices,
      @NonNull MaterialTextView tvDescription, @NonNull AppCompatTextView tvScanDesc,
      @NonNull AppCompatTextView tvScanTitle, @NonNull AppCompatTextView tvSearchErrorDesc,
      @NonNull AppCompatTextView tvSearchErrorTitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btProductList = btProductList;
    this.btSearchErrorButton = btSearchErrorButton;
    this.cvProgress = cvProgress;
    this.flBtPairingProgress = flBtPairingProgress;
    this.flProgress = flProgress;
    this.incToolbar = incToolbar;
    this.ivSearchError = ivSearchError;
    this.listHeader = listHeader;
    this.llScanStopSearch = llScanStopSearch;
    this.llSearchError = llSearchError;
    this.lvScanAnim = lvScanAnim;
    this.pbProgress = pbProgress;
    this.rvSearchList = rvSearchList;
    this.svDevices = svDevices;
    this.tvDescription = tvDescription;
    this.tvScanDesc = tvScanDesc;
    this.tvScanTitle = tvScanTitle;
    this.tvSearchErrorDesc = tvSearchErrorDesc;
    this.tvSearchErrorTitle = tvSearchErrorTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and no attach, so the root comes back detached and
    // without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent, when given, only shapes the root's layout params,
    // and attaching is done next by hand.
    View root = inflater.inflate(R.layout.fragment_search_list, parent, false);
    // A true flag with a null parent would fail at addView, so callers must pair attachToParent
    // true with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is reported below.
    int id;
    // Breaking out of this labeled block is the only way to reach the exception below. id then
    // holds the lookup that returned null. For example, if all views through flProgress are found
    // but incToolbar is absent, id is R.id.incToolbar when the break happens.
    missingId: {
      id = R.id.btProductList;
      RazerButton btProductList = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btProductList == null) {
        break missingId;
      }

      id = R.id.btSearchErrorButton;
      RazerButton btSearchErrorButton = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btSearchErrorButton == null) {
        break missingId;
      }

      id = R.id.cvProgress;
      CardView cvProgress = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvProgress == null) {
        break missingId;
      }

      id = R.id.flBtPairingProgress;
      FrameLayout flBtPairingProgress = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flBtPairingProgress == null) {
        break missingId;
      }

      id = R.id.flProgress;
      FrameLayout flProgress = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      // The include's root is fetched as a plain View, so only its presence is checked here and no
      // cast is made.
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The include is wrapped as soon as it is found. The constructor therefore receives the
      // nested binding and never the raw view.
      LayoutToolbarBasicBinding binding_incToolbar = LayoutToolbarBasicBinding.bind(incToolbar);

      id = R.id.ivSearchError;
      AppCompatImageView ivSearchError = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSearchError == null) {
        break missingId;
      }

      id = R.id.listHeader;
      LinearLayoutCompat listHeader = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      id = R.id.llScanStopSearch;
      LinearLayoutCompat llScanStopSearch = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llScanStopSearch == null) {
        break missingId;
      }

      id = R.id.llSearchError;
      LinearLayoutCompat llSearchError = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llSearchError == null) {
        break missingId;
      }

      id = R.id.lvScanAnim;
      // lvScanAnim must be a LottieAnimationView. A view of any other class under this id throws
      // ClassCastException at this cast.
      LottieAnimationView lvScanAnim = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lvScanAnim == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ProgressBar pbProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.rvSearchList;
      // rvSearchList is only located here. Nothing in this class sets an adapter or a layout
      // manager on it.
      RecyclerView rvSearchList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSearchList == null) {
        break missingId;
      }

      id = R.id.svDevices;
      NestedScrollView svDevices = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svDevices == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      MaterialTextView tvDescription = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvScanDesc;
      // Four of the last five lookups are AppCompatTextView, and tvDescription is the one
      // MaterialTextView among them. Each id must match its declared class, or the cast throws.
      AppCompatTextView tvScanDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScanDesc == null) {
        break missingId;
      }

      id = R.id.tvScanTitle;
      AppCompatTextView tvScanTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScanTitle == null) {
        break missingId;
      }

      id = R.id.tvSearchErrorDesc;
      AppCompatTextView tvSearchErrorDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearchErrorDesc == null) {
        break missingId;
      }

      id = R.id.tvSearchErrorTitle;
      AppCompatTextView tvSearchErrorTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearchErrorTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The constructor's twenty-one arguments are positional, and five AppCompatTextViews are
      // consecutive at the end. Reordering them would still compile but would swap the views.
      // binding_incToolbar goes in where incToolbar sits in field order.
      return new FragmentSearchListBinding((ConstraintLayout) rootView, btProductList,
          btSearchErrorButton, cvProgress, flBtPairingProgress, flProgress, binding_incToolbar,
          ivSearchError, listHeader, llScanStopSearch, llSearchError, lvScanAnim, pbProgress,
          rvSearchList, svDevices, tvDescription, tvScanDesc, tvScanTitle, tvSearchErrorDesc,
          tvSearchErrorTitle, tvTitle);
    }
    // getResourceName gives the full name of the id left by the failed lookup, which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
