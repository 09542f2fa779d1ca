package com.tallavik.android.auth.ssifacebook;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static int fb_error_60min = 2131952323;
    }
}
