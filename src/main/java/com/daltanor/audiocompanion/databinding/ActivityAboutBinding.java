/*
 * Wraps the about-screen layout in typed references so callers can use each view without looking
 * it up by ID. Control enters through one of the inflate methods or directly through bind. Inflate
 * builds the view tree from R.layout.activity_about and passes its root to bind. Bind resolves
 * every required child in a fixed order, and builds the included toolbar's own binding along the
 * way. The instance is created only when every lookup succeeds, so each public field is non-null
 * for the binding's whole life. Views are never re-resolved after construction.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.customviews.RazerButton;

import androidx.viewbinding.ViewBindings;

public final class ActivityAboutBinding {
  /**
   * Top of the inflated tree. It is kept private and exposed only through getRoot, because the
   * other fields all live beneath it and are reached through it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView IvHelloKitty;

  /**
   * Button type from the app's own customviews package. A view carrying this ID that is of another
   * class makes the cast in bind throw ClassCastException.
   */
  @NonNull
  public final RazerButton btSendFeedback;

  /**
   * Holds a nested binding, not a raw view. The included toolbar's children are reached through
   * this object's own fields rather than through this class.
   */
  @NonNull
  public final LayoutToolbarBasicBinding incToolbar;

  @NonNull
  public final AppCompatImageView ivHammerheadMetaLogo;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivKittyV2GlobalLogo;

  @NonNull
  public final AppCompatImageView ivNoaT3SanrioKuromiLogo;

  /**
   * Drawee view from the Fresco library, which displays images given to it through its controller
   * or image URI rather than a plain drawable.
   */
  @NonNull
  public final SimpleDraweeView ivProductTrademarkImage;

  @NonNull
  public final AppCompatImageView ivRobloxIcon;

  @NonNull
  public final AppCompatImageView ivSonyIcon;

  @NonNull
  public final LinearLayout linTerms;

  @NonNull
  public final LinearLayout llHHTWT2v2Meta;

  @NonNull
  public final LinearLayout llKittyV2Global;

  @NonNull
  public final LinearLayout llNoaT3SanrioKuromi;

  @NonNull
  public final LinearLayout llOpenSource;

  @NonNull
  public final LinearLayout llProductInfo;

  @NonNull
  public final LinearLayout llRoblox;

  @NonNull
  public final LinearLayout llSony;

  @NonNull
  public final LinearLayout parentPokemon;

  @NonNull
  public final MaterialTextView tvAllRights;

  @NonNull
  public final MaterialTextView tvBape;

  @NonNull
  public final MaterialTextView tvCopyRight;

  @NonNull
  public final MaterialTextView tvHammerheadMeta;

  @NonNull
  public final MaterialTextView tvICPNumber;

  @NonNull
  public final MaterialTextView tvKittyV2Global;

  @NonNull
  public final MaterialTextView tvNintendo;

  @NonNull
  public final MaterialTextView tvNoaT3SanrioKuromi;

  @NonNull
  public final MaterialTextView tvOpenSource;

  @NonNull
  public final MaterialTextView tvPokemonNoa;

  @NonNull
  public final MaterialTextView tvProductTrademark;

  @NonNull
  public final MaterialTextView tvRoblox;

  @NonNull
  public final MaterialTextView tvSony;

  @NonNull
  public final MaterialTextView tvTermsPrivacy;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvVersion;

  /**
   * Kept as a plain View because nothing type-specific is needed from it, so any view class with
   * this ID satisfies bind.
   */
  @NonNull
  public final View viewTopLine;

  /**
   * Private so the only way to obtain an instance is bind, which guarantees every argument was
   * found before this runs.
   */
  private ActivityAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView IvHelloKitty, @NonNull RazerButton btSendFeedback,
      @NonNull LayoutToolbarBasicBinding incToolbar,
      @NonNull AppCompatImageView ivHammerheadMetaLogo, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivKittyV2GlobalLogo,
      @NonNull AppCompatImageView ivNoaT3SanrioKuromiLogo,
      @NonNull SimpleDraweeView ivProductTrademarkImage, @NonNull AppCompatImageView ivRobloxIcon,
      @NonNull AppCompatImageView ivSonyIcon, @NonNull LinearLayout linTerms,
      @NonNull LinearLayout llHHTWT2v2Meta, @NonNull LinearLayout llKittyV2Global,
      @NonNull LinearLayout llNoaT3SanrioKuromi, @NonNull LinearLayout llOpenSource,
      @NonNull LinearLayout llProductInfo, @NonNull LinearLayout llRoblox,
      @NonNull LinearLayout llSony, @NonNull LinearLayout parentPokemon,
      @NonNull MaterialTextView tvAllRights, @NonNull MaterialTextView tvBape,
      @NonNull MaterialTextView tvCopyRight, @NonNull MaterialTextView tvHammerheadMeta,
      @NonNull MaterialTextView tvICPNumber, @NonNull MaterialTextView tvKittyV2Global,
      @NonNull MaterialTextView tvNintendo, @NonNull MaterialTextView tvNoaT3SanrioKuromi,
      @NonNull MaterialTextView tvOpenSource, @NonNull MaterialTextView tvPokemonNoa,
      @NonNull MaterialTextView tvProductTrademark, @NonNull MaterialTextView tvRoblox,
      @NonNull MaterialTextView tvSony, @NonNull MaterialTextView tvTermsPrivacy,
      @NonNull MaterialTextView tvTitle, @NonNull MaterialTextView tvVersion, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.IvHelloKitty = IvHelloKitty;
    this.btSendFeedback = btSendFeedback;
    this.incToolbar = incToolbar;
    this.ivHammerheadMetaLogo = ivHammerheadMetaLogo;
    this.ivIcon = ivIcon;
    this.ivKittyV2GlobalLogo = ivKittyV2GlobalLogo;
    this.ivNoaT3SanrioKuromiLogo = ivNoaT3SanrioKuromiLogo;
    this.ivProductTrademarkImage = ivProductTrademarkImage;
    this.ivRobloxIcon = ivRobloxIcon;
    this.ivSonyIcon = ivSonyIcon;
    this.linTerms = linTerms;
    this.llHHTWT2v2Meta = llHHTWT2v2Meta;
    this.llKittyV2Global = llKittyV2Global;
    this.llNoaT3SanrioKuromi = llNoaT3SanrioKuromi;
    this.llOpenSource = llOpenSource;
    this.llProductInfo = llProductInfo;
    this.llRoblox = llRoblox;
    this.llSony = llSony;
    this.parentPokemon = parentPokemon;
    this.tvAllRights = tvAllRights;
    this.tvBape = tvBape;
    this.tvCopyRight = tvCopyRight;
    this.tvHammerheadMeta = tvHammerheadMeta;
    this.tvICPNumber = tvICPNumber;
    this.tvKittyV2Global = tvKittyV2Global;
    this.tvNintendo = tvNintendo;
    this.tvNoaT3SanrioKuromi = tvNoaT3SanrioKuromi;
    this.tvOpenSource = tvOpenSource;
    this.tvPokemonNoa = tvPokemonNoa;
    this.tvProductTrademark = tvProductTrademark;
    this.tvRoblox = tvRoblox;
    this.tvSony = tvSony;
    this.tvTermsPrivacy = tvTermsPrivacy;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
    this.viewTopLine = viewTopLine;
  }

  /**
   * Returns the same ConstraintLayout instance passed to the constructor, with every bound field
   * somewhere beneath it.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters are not derived
   * from any container.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent may be given even when attachToParent is false, so the root gets layout parameters
   * generated for that parent without being added to it.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching the root itself. Attachment is done
    // explicitly below, so the returned root is always the layout's own top view and never the
    // parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // Passing true with a null parent reaches parent.addView on null and throws
    // NullPointerException, so attaching requires a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so a lookup failure still leaves the root attached to the
    // parent.
    return bind(root);
  }

  /**
   * Accepts any root holding the expected IDs, for example one inflated elsewhere. A missing child
   * throws NullPointerException, a child of the wrong class throws ClassCastException, and a root
   * that is not a ConstraintLayout fails at the final cast.
   */
  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Always set just before each lookup, so after a break it still names the ID whose lookup came
    // back null.
    int id;
    // The labeled block acts as a single failure exit. Any null lookup breaks straight to the
    // error code after the block, and only the fully successful path reaches the return inside it.
    missingId: {
      // Lookups run in the order written, so when several views are absent, the error names the
      // first one checked.
      id = R.id.IvHelloKitty;
      ShapeableImageView IvHelloKitty = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (IvHelloKitty == null) {
        break missingId;
      }

      id = R.id.btSendFeedback;
      RazerButton btSendFeedback = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btSendFeedback == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      // The included layout is found as a generic View because its type is decided by the toolbar
      // layout, not by this layout.
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // Delegates to the toolbar binding's own bind on the included root. Whatever that bind does
      // on its own missing children happens here, before the remaining lookups.
      LayoutToolbarBasicBinding binding_incToolbar = LayoutToolbarBasicBinding.bind(incToolbar);

      id = R.id.ivHammerheadMetaLogo;
      AppCompatImageView ivHammerheadMetaLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHammerheadMetaLogo == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivKittyV2GlobalLogo;
      AppCompatImageView ivKittyV2GlobalLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKittyV2GlobalLogo == null) {
        break missingId;
      }

      id = R.id.ivNoaT3SanrioKuromiLogo;
      AppCompatImageView ivNoaT3SanrioKuromiLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNoaT3SanrioKuromiLogo == null) {
        break missingId;
      }

      id = R.id.ivProductTrademarkImage;
      SimpleDraweeView ivProductTrademarkImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (ivProductTrademarkImage == null) {
        break missingId;
      }

      id = R.id.ivRobloxIcon;
      AppCompatImageView ivRobloxIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRobloxIcon == null) {
        break missingId;
      }

      id = R.id.ivSonyIcon;
      AppCompatImageView ivSonyIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSonyIcon == null) {
        break missingId;
      }

      id = R.id.linTerms;
      LinearLayout linTerms = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linTerms == null) {
        break missingId;
      }

      id = R.id.llHHTWT2v2Meta;
      LinearLayout llHHTWT2v2Meta = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHHTWT2v2Meta == null) {
        break missingId;
      }

      id = R.id.llKittyV2Global;
      LinearLayout llKittyV2Global = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llKittyV2Global == null) {
        break missingId;
      }

      id = R.id.llNoaT3SanrioKuromi;
      LinearLayout llNoaT3SanrioKuromi = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNoaT3SanrioKuromi == null) {
        break missingId;
      }

      id = R.id.llOpenSource;
      LinearLayout llOpenSource = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOpenSource == null) {
        break missingId;
      }

      id = R.id.llProductInfo;
      LinearLayout llProductInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llProductInfo == null) {
        break missingId;
      }

      id = R.id.llRoblox;
      LinearLayout llRoblox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRoblox == null) {
        break missingId;
      }

      id = R.id.llSony;
      LinearLayout llSony = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSony == null) {
        break missingId;
      }

      id = R.id.parentPokemon;
      LinearLayout parentPokemon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentPokemon == null) {
        break missingId;
      }

      id = R.id.tvAllRights;
      MaterialTextView tvAllRights = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAllRights == null) {
        break missingId;
      }

      id = R.id.tvBape;
      MaterialTextView tvBape = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBape == null) {
        break missingId;
      }

      id = R.id.tvCopyRight;
      MaterialTextView tvCopyRight = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopyRight == null) {
        break missingId;
      }

      id = R.id.tvHammerheadMeta;
      MaterialTextView tvHammerheadMeta = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHammerheadMeta == null) {
        break missingId;
      }

      id = R.id.tvICPNumber;
      MaterialTextView tvICPNumber = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvICPNumber == null) {
        break missingId;
      }

      id = R.id.tvKittyV2Global;
      MaterialTextView tvKittyV2Global = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKittyV2Global == null) {
        break missingId;
      }

      id = R.id.tvNintendo;
      MaterialTextView tvNintendo = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNintendo == null) {
        break missingId;
      }

      id = R.id.tvNoaT3SanrioKuromi;
      MaterialTextView tvNoaT3SanrioKuromi = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoaT3SanrioKuromi == null) {
        break missingId;
      }

      id = R.id.tvOpenSource;
      MaterialTextView tvOpenSource = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenSource == null) {
        break missingId;
      }

      id = R.id.tvPokemonNoa;
      MaterialTextView tvPokemonNoa = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPokemonNoa == null) {
        break missingId;
      }

      id = R.id.tvProductTrademark;
      MaterialTextView tvProductTrademark = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductTrademark == null) {
        break missingId;
      }

      id = R.id.tvRoblox;
      MaterialTextView tvRoblox = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoblox == null) {
        break missingId;
      }

      id = R.id.tvSony;
      MaterialTextView tvSony = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSony == null) {
        break missingId;
      }

      id = R.id.tvTermsPrivacy;
      MaterialTextView tvTermsPrivacy = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTermsPrivacy == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      MaterialTextView tvVersion = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.viewTopLine;
      // Last required lookup; once it passes, every constructor argument is known to be non-null.
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout only now, after all children are found. A wrong root
      // type is therefore reported only when every child is present.
      return new ActivityAboutBinding((ConstraintLayout) rootView, IvHelloKitty, btSendFeedback,
          binding_incToolbar, ivHammerheadMetaLogo, ivIcon, ivKittyV2GlobalLogo,
          ivNoaT3SanrioKuromiLogo, ivProductTrademarkImage, ivRobloxIcon, ivSonyIcon, linTerms,
          llHHTWT2v2Meta, llKittyV2Global, llNoaT3SanrioKuromi, llOpenSource, llProductInfo,
          llRoblox, llSony, parentPokemon, tvAllRights, tvBape, tvCopyRight, tvHammerheadMeta,
          tvICPNumber, tvKittyV2Global, tvNintendo, tvNoaT3SanrioKuromi, tvOpenSource, tvPokemonNoa,
          tvProductTrademark, tvRoblox, tvSony, tvTermsPrivacy, tvTitle, tvVersion, viewTopLine);
    }
    // Turns the numeric ID into a readable name of the form package:id/entry. For example, a
    // missing tvVersion yields a name ending in id/tvVersion.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the resource name, for example "Missing required
    // view with ID: …:id/tvVersion", so the absent view can be identified from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
