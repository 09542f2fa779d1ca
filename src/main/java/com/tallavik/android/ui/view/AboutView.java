package com.tallavik.android.ui.view;

/**
 * Screen contract of the about screen.
 */
public interface AboutView extends View {
}
