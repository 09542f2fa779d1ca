/*
 * Holds the environment flag, the SSI redirect URL, the social-login app ids and the WeChat
 * secret, all fixed once the config is built. Instances come only from Builder.build, because the
 * constructor is private. The builder collects values through chained setters. build then copies
 * them into a new config through the private static setters, and it picks the callback URL from
 * the staging flag before the ids are copied. Fields never set on the builder stay null, and
 * staging defaults to false.
 */
package com.tallavik.android.auth.base;

/**
 * This serves as a common config class for all kind of tasks
 */
public class BaseAuthConfig {
    /**
     * Starts false and is overwritten in build with the builder's flag, which also defaults to
     * false.
     */
    private boolean isStaging = false;

    /**
     * After successful SSI authentication. This is the URL that our ISO server
     * will redirect the user to
     */
    private String ssiCallback;
    private String facebookid;
    private String googleid;
    private String twitchid;
    private String wechatid;
    private String wechatSecret;

    private BaseAuthConfig() {
    }

    public boolean isStaging() {
        return isStaging;
    }

    public String getFacebookid() {
        return facebookid;
    }

    public String getGoogleid() {
        return googleid;
    }

    public String getTwitchid() {
        return twitchid;
    }

    public String getWechatSecret() {
        return wechatSecret;
    }

    public String getWechatid() {
        return wechatid;
    }

    /**
     * Returns the callback chosen in build: the staging URL when staging was set, else the live
     * URL, so it is non-null on any built config.
     */
    public String ssiRedirectUri()
    {
        return this.ssiCallback;
    }

    public static class Builder {
        private String wechatId;
        private String wechatSecret;
        private String bGoogleId;
        private String bFacebookId;
        private String bTwitchid;

        /**
         * Determines if mobile kit is in staging or live environment
         */
        private boolean bStaging;

        public Builder setIsStaging(boolean bStaging) {
            this.bStaging = bStaging;
            return this;
        }

        public Builder setFacebookid(String bFacebookId) {
            this.bFacebookId = bFacebookId;
            return this;
        }

        public Builder setGoogleid(String bGoogleId) {
            this.bGoogleId = bGoogleId;
            return this;
        }

        public Builder setTwitchid(String bTwitchid) {
            this.bTwitchid = bTwitchid;
            return this;
        }

        /**
         * Id and secret are set together, so a later call replaces both.
         */
        public Builder setWechatId(String wechatId, String wechatSecret) {
            this.wechatId = wechatId;
            this.wechatSecret = wechatSecret;
            return this;
        }

        /**
         * Staging must be stored before the callback is chosen, because the branch reads it back
         * from the new config. A builder can be built more than once, and each call yields a
         * separate config holding the values set at that moment.
         */
        public BaseAuthConfig build() {
            BaseAuthConfig baseAuthConfig = new BaseAuthConfig();

            setStaging(baseAuthConfig, bStaging);

            if (readStaging(baseAuthConfig)) {
                // The staging URL is stored first and then rewritten from its own stored value, so
                // the two assignments must stay in this order.
                setSsiCallback(baseAuthConfig, "https://oauth2-staging.auth.example/thirdparty_callback");
                setSsiCallback(baseAuthConfig, readSsiCallback(baseAuthConfig).replace("primaryapi", "desktopapp"));
            } else {
                setSsiCallback(baseAuthConfig, "https://oauth2.auth.example/thirdparty_callback");
            }

            // Null ids are copied as they are; nothing here checks or requires any id.
            BaseAuthConfig.setFacebookid(baseAuthConfig, bFacebookId);
            BaseAuthConfig.setGoogleid(baseAuthConfig, bGoogleId);
            BaseAuthConfig.setTwitchid(baseAuthConfig, bTwitchid);
            setWechatid(baseAuthConfig, wechatId);
            setWechatSecret(baseAuthConfig, wechatSecret);

            return baseAuthConfig;
        }

    }

    private static void setWechatid(BaseAuthConfig config, String wechatid) {
        config.wechatid = wechatid;
    }

    private static void setWechatSecret(BaseAuthConfig config, String wechatSecret) {
        config.wechatSecret = wechatSecret;
    }

    private static void setTwitchid(BaseAuthConfig config, String twitchid) {
        config.twitchid = twitchid;
    }

    private static void setGoogleid(BaseAuthConfig config, String googleid) {
        config.googleid = googleid;
    }

    private static void setFacebookid(BaseAuthConfig config, String facebookid) {
        config.facebookid = facebookid;
    }

    /**
     * Reads back the flag just stored by setStaging, so build decides the callback from the config
     * rather than from the builder field.
     */
    private static boolean readStaging(BaseAuthConfig config) {
        return config.isStaging;
    }

    private static void setStaging(BaseAuthConfig config, boolean isStaging) {
        config.isStaging = isStaging;
    }

    private static String readSsiCallback(BaseAuthConfig config) {
        return config.ssiCallback;
    }

    private static void setSsiCallback(BaseAuthConfig config,  String ssiCallback) {
        config.ssiCallback = ssiCallback;
    }
}
