package com.daltanor.audio.ui.splash;

import unnamed.KeepOnScreenCondition;

public final class SplashOnCreateCheck implements KeepOnScreenCondition {
    // Delegates the splash screen's keep-on-screen check to the onCreate lambda
    @Override
    public final boolean shouldKeepOnScreen() {
        return SplashActivity$onCreate$3.isErrorDialogHidden();
    }
}
