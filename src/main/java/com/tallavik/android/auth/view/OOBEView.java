package com.tallavik.android.auth.view;

/** A sign-in screen (OOBE) as its presenters see it; each kind of screen adds its own calls. */
public interface OOBEView {
}
