/*
 * Binds the activity_pdfview layout: a progress bar and a PDF viewer inside a ConstraintLayout
 * root. inflate builds the tree and passes its root to bind, which requires both children before
 * building the instance.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityPdfviewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout parentpdfview;

  public final ProgressBar pdfProgress;

  public final PDFView pdfView;

  private ActivityPdfviewBinding(ConstraintLayout rootView,
      ConstraintLayout parentpdfview, ProgressBar pdfProgress,
      PDFView pdfView) {
    this.rootView = rootView;
    this.parentpdfview = parentpdfview;
    this.pdfProgress = pdfProgress;
    this.pdfView = pdfView;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static ActivityPdfviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPdfviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pdfview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPdfviewBinding bind(View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // parentpdfview is the root itself, not a child lookup, so it and getRootLayout return the
      // same object. A root of another type throws ClassCastException here.
      ConstraintLayout parentpdfview = (ConstraintLayout) rootView;

      id = R.id.pdfProgress;
      ProgressBar pdfProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pdfProgress == null) {
        break missingId;
      }

      // Checked after pdfProgress, so if both are missing only pdfProgress is named.
      id = R.id.pdfView;
      PDFView pdfView = (PDFView) ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      return new ActivityPdfviewBinding((ConstraintLayout) rootView, parentpdfview, pdfProgress,
          pdfView);
    }
    // id names the failed lookup, for example the resource name ending in id/pdfView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
