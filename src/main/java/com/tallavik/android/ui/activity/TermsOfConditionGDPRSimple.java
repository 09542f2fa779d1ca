package com.tallavik.android.ui.activity;

/**
 * The terms of service of a new account (IntentFactory.createTermsOfServiceRazerID), and the screen
 * the sign-in presenters open when the server asks for the terms (OOBECommonPresenter.startTOSFlow).
 */
public class TermsOfConditionGDPRSimple extends TermsOfConditionGDPR {
    /** The page of the terms shown first. */
    public static final int INITIAL_INDEX = 0;
}
