package com.tallavik.android.ui.content_provider;

/** The columns of the rows that RazerContentTokenProvider answers, by kind of row. */
public final class RazerInfo {
    public static final String[] ERROR_COLUMNS = {"response_type", "error"};
    public static final String[] CAN_BE_CONSUMED_COLUMNS = {"response_type", "package_name", "build_number"};
    public static final String[] TOKEN_COLUMNS = {"response_type", "access_token", "refresh_token", "expiry_time", "scopes"};

    private RazerInfo() {
    }
}
