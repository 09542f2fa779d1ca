package com.tallavik.android.ui.view;

/**
 * Screen contract of the account switch screen.
 */
public interface SSOSwitchView extends View {
}
