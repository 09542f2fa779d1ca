package com.lorvevel.liblogger;

public final class R {
    private R() {}

    public static final class string {
        public static int app_name=2131951712;

        private string() {}
    }
}
