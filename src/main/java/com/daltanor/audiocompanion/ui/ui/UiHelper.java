/*
 * Builds an indefinite Snackbar with one action, a rounded background drawable and bold message
 * and action text. The snackbar is returned without being shown, so the caller must call show().
 */
package com.daltanor.audiocompanion.ui.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.button.MaterialButton;
import com.daltanor.audiocompanion.R;

import com.google.android.material.snackbar.Snackbar;


public final class UiHelper {
    public static final UiHelper INSTANCE = new UiHelper();

    private UiHelper() {
    }

    public static Snackbar showSnackbar(Context context, View parentView, String message, String actionText, View.OnClickListener actionListener) {
        // The snackbar stays up until it is dismissed or its action is taken.
        Snackbar snackbar = Snackbar.make(context, parentView, message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(actionText, actionListener);
        // A null theme resolves the drawable without theme attributes; setting it replaces the
        // snackbar's default background.
        Drawable background = ResourcesCompat.getDrawable(context.getResources(), R.drawable.snackbar_round, null);
        View view = snackbar.getView();
        view.setBackground(background);
        // These casts require the snackbar's message and action views to be an AppCompatTextView
        // and a MaterialButton; any other type throws ClassCastException.
        AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(R.id.snackbar_text);
        // Bold while keeping the current typeface family.
        appCompatTextView.setTypeface(appCompatTextView.getTypeface(), Typeface.BOLD);
        MaterialButton materialButton = (MaterialButton) view.findViewById(R.id.snackbar_action);
        materialButton.setTypeface(materialButton.getTypeface(), Typeface.BOLD);
        return snackbar;
    }
}
