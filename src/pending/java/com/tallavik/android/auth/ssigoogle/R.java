package com.tallavik.android.auth.ssigoogle;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static int asset_statements = 2131951717;
    }
}
