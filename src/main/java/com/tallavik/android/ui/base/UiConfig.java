/*
 * Holds the display and sign-in settings that screens read through getters, and assembles them
 * with the nested Builder. Builder methods only record values. build() then settles the
 * background: a video, whether from a URL or from a raw resource copied into the cache directory,
 * wins over image slides. It passes every value into a fresh instance through static apply helpers
 * that call the private setters. After building, only the web-view flag and app icon can still be
 * changed, through their public setters. The go-in-directly flag falls back to the guest flag when
 * it was never set.
 */
package com.tallavik.android.ui.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UiConfig {
    /**
     * Holds the Intent exactly as the builder received it; it may be null when setLandingPage was
     * never called.
     */
    private Intent landingPage;
    private int appTitle;
    private int splashLogo = 0;
    private int appIcon = 0;
    private String[] bgSlides;
    private String bgVideoUrl;
    private boolean bgVideoParallax = false;
    private long splashMinShowTime = 1000L;
    private boolean darkTheme = false;
    private boolean enableGuest = false;
    private boolean goInDirectly = false;
    private long bgSlidesTransition = 300L;
    private boolean clearTaskAfterLogin = false;
    private boolean muliptleAccount = false;
    /**
     * Stored as the enum's ordinal rather than the constant, so it is always 0 or 1 and is turned
     * back into a constant by getDarkSettingsMode.
     */
    private int darkModeOrdinal = WEBVIEW_DARKMODE.AUTO.ordinal();
    private boolean allowBiometricAuth = false;
    private boolean webView = false;

    private UiConfig() {
    }

    public enum WEBVIEW_DARKMODE {
        AUTO,
        FORCE_DISABLE,
    }

    public Intent getLandingPage() {
        return landingPage;
    }

    public String getLandingString() {
        return null;
    }

    public int getAppTitle() {
        return appTitle;
    }

    public int getSplashLogo() {
        return splashLogo;
    }

    public int getAppIcon() {
        return appIcon;
    }

    public String[] getBgSlides() {
        return bgSlides;
    }

    public String getBgVideoUrl() {
        return bgVideoUrl;
    }

    public long getSplashMinShowTime() {
        return splashMinShowTime;
    }

    public boolean isDarkTheme() {
        return darkTheme;
    }

    public boolean isEnableGuest() {
        return enableGuest;
    }

    public boolean isWebView() { return webView; }

    /**
     * True only when guest access and going in directly are both on; for example, enableGuest
     * false with goInDirectly true gives false.
     */
    public boolean goInDirectlyWhenGuest() {
        return enableGuest && goInDirectly;
    }

    public long getBgSlidesTransition() {
        return bgSlidesTransition;
    }

    public boolean isClearTaskAfterLogin() {
        return clearTaskAfterLogin;
    }

    public boolean isMuliptleAccount() {
        return muliptleAccount;
    }

    public boolean isBgVideoParallax() {
        return bgVideoParallax;
    }

    public WEBVIEW_DARKMODE getDarkSettingsMode() {
        // The index always comes from setDarkMode or the AUTO default, so it always falls inside
        // values().
        return WEBVIEW_DARKMODE.values()[darkModeOrdinal];
    }

    public boolean isAllowBiometricAuth(){
        return allowBiometricAuth;
    }

    /**
     * Public, unlike most setters here, so callers can switch the web-view flag on an instance
     * after build().
     */
    public void setWebView(boolean webView) { this.webView = webView; }

    private void setLandingPage(Intent landingPage) {
        this.landingPage = landingPage;
    }

    private void setAppTitle(int appTitle) {
        this.appTitle = appTitle;
    }

    private void setSplashLogo(int splashLogo) {
        this.splashLogo = splashLogo;
    }

    public void setAppIcon(int appIcon) {
        this.appIcon = appIcon;
    }

    private void setBgSlides(String[] bgSlides) {
        this.bgSlides = bgSlides;
    }

    private void setBgVideoUrl(String bgVideoUrl) {
        this.bgVideoUrl = bgVideoUrl;
    }

    private void setBgVideoParallax(boolean bgVideoParallax) {
        this.bgVideoParallax = bgVideoParallax;
    }

    private void setSplashMinShowTime(long splashMinShowTime) {
        this.splashMinShowTime = splashMinShowTime;
    }

    private void setDarkTheme(boolean darkTheme) {
        this.darkTheme = darkTheme;
    }

    private void setEnableGuest(boolean enableGuest) {
        this.enableGuest = enableGuest;
    }

    private void setGoInDirectly(boolean goInDirectly) {
        this.goInDirectly = goInDirectly;
    }

    private void setBgSlidesTransition(long bgSlidesTransition) {
        this.bgSlidesTransition = bgSlidesTransition;
    }

    private void setClearTaskAfterLogin(boolean clearTaskAfterLogin) {
        this.clearTaskAfterLogin = clearTaskAfterLogin;
    }

    private void setMuliptleAccount(boolean muliptleAccount) {
        this.muliptleAccount = muliptleAccount;
    }

    /**
     * Calls ordinal() on the argument, so passing null throws NullPointerException; the builder's
     * null would surface here during build().
     */
    private void setDarkMode(WEBVIEW_DARKMODE ordinal) {
        this.darkModeOrdinal = ordinal.ordinal();
    }

    public static class Builder {
        /**
         * Used only inside build(), to reach the cache directory and open the raw video resource.
         */
        private Context Bcontext;
        private Intent BlandingPage;
        private int BappTitle;
        private int BsplashLogo = 0;
        private int BappIcon = 0;
        private String[] BbgSlides;
        /**
         * A value above 0 marks the raw-resource video as configured; 0 means no resource was
         * given.
         */
        private int BBGVideoRawResrouce = 0;
        /**
         * Becomes part of the cache file name, so each version string gets its own copied file.
         */
        private String BBGVideoVersion = "";
        private String BBGVideoURI = null;
        private boolean BbgVideoParallax = false;
        private long BsplashMinShowTime = 1000L;
        private boolean BdarkTheme = false;
        private boolean BenableGuest = false;
        /**
         * Boxed so null can mean "never set"; build() then replaces it with the guest flag.
         */
        private Boolean BgoinDirectly = null;
        private long BbgSlidesTransition = 300L;
        private boolean BclearTaskAfterLogin = false;
        private boolean BmuliptleAccount = false;
        private boolean BWebview = false;
        private WEBVIEW_DARKMODE BdarkModeOrdinal = WEBVIEW_DARKMODE.AUTO;
        private boolean allowBiometricAuth = false;

        public Builder(Context context) {
            Bcontext = context;
        }

        public Builder setLandingPage(Intent BlandingPage) {
            this.BlandingPage = BlandingPage;
            return this;
        }

        public Builder setAppInfo(int appTitle, int appIcon) {
            BappTitle = appTitle;
            BappIcon = appIcon;
            return this;
        }

        public Builder setSplashInfo(int splashLogo, long splashMinShowTime) {
            BsplashLogo = splashLogo;
            BsplashMinShowTime = splashMinShowTime;
            return this;
        }

        /**
         * Records a raw resource to be copied at build time; a URL set through the other overload
         * still takes priority over it.
         */
        public Builder setBgVideoRawResource(int resid, String version,boolean parallax) {
            BBGVideoRawResrouce = resid;
            BBGVideoVersion = version;
            BbgVideoParallax = parallax;
            return this;
        }

        /**
         * Stores a URL string rather than a resource; when it is non-empty, build() uses it
         * directly and skips any raw-resource copy.
         */
        public Builder setBgVideoRawResource(String url,boolean parallax) {
            BBGVideoURI = url;
            BbgVideoParallax = parallax;
            return this;
        }

        /**
         * These slides are used only when neither a positive resource id nor a non-empty URL is
         * set.
         */
        public Builder setBgSlides(String[] bgSlides, long transition) {
            BbgSlides = bgSlides;
            BbgSlidesTransition = transition;
            return this;
        }

        public Builder setDarkTheme(boolean darkTheme) {
            BdarkTheme = darkTheme;
            return this;
        }

        public Builder setEnableGuest(boolean enableGuest) {
            BenableGuest = enableGuest;
            return this;
        }

        public Builder setGoInDirectlyWhenGuest(boolean goInDirectly) {
            BgoinDirectly = goInDirectly;
            return this;
        }

        public Builder setBclearTaskAfterLogin(boolean clearTaskAfterLogin) {
            BclearTaskAfterLogin = clearTaskAfterLogin;
            return this;
        }

        public Builder setEnableMultipleAccount(boolean multipleAccount) {
            BmuliptleAccount = multipleAccount;
            return this;
        }

        public Builder setWebViewLogin(boolean webViewLogin){
            this.BWebview = webViewLogin;
            return this;
        }

        public Builder setWebViewLoginForceDarkmode(WEBVIEW_DARKMODE mode){
            BdarkModeOrdinal = mode;
            return this;
        }

        public Builder setAllowBiometric(boolean allowBiometricAuth){
            this.allowBiometricAuth = allowBiometricAuth;
            return this;
        }

        /**
         * Does file I/O on the calling thread when a raw video needs copying, so the first build
         * for a new version may take as long as the copy.
         */
        public UiConfig build() {
            UiConfig config = new UiConfig();

            String bgVideoUrl = null;
            // Picks one background: video if the resource id is positive or the URL is non-empty,
            // otherwise slides if given, otherwise neither. For example, id 5 with URL null copies
            // the resource; id 0, URL null and slides set uses slides.
            if ((BBGVideoRawResrouce > 0) || !TextUtils.isEmpty(BBGVideoURI))
            {
                bgVideoUrl = BBGVideoURI;
                // The copy happens only when no URL was supplied, because a supplied URL is used
                // as is.
                if(BBGVideoRawResrouce > 0 && TextUtils.isEmpty(bgVideoUrl)) {
                    // Copy the raw video resource into the cache once per version
                    File videoFile = new File(Bcontext.getCacheDir(),
                            "bg" + BBGVideoVersion + "");
                    // If a file with this name already exists, it is reused without being read, so
                    // the resource is copied only when it is missing.
                    BufferedInputStream in = null;
                    FileOutputStream fileOutputStream = null;
                    try {
                        if (!videoFile.exists()) {
                            in = new BufferedInputStream(Bcontext.getResources().openRawResource(BBGVideoRawResrouce));
                            fileOutputStream = new FileOutputStream(videoFile);
                            BufferedOutputStream dest = new BufferedOutputStream(fileOutputStream);
                            // Copies in 32 KB chunks until read returns -1 at end of stream.
                            byte[] data = new byte[32*1024];
                            int count;
                            while ((count = in.read(data)) > 0) {
                                dest.write(data, 0, count);
                            }
                            // Flushing before close pushes the last buffered chunk to disk; the
                            // finally block closes both streams again so they are released if a
                            // read or write throws partway.
                            dest.flush();
                            dest.close();
                            in.close();
                            fileOutputStream.close();
                        }
                    } catch (IOException e) {
                        // Removing a partially written file stops the exists() check on a later
                        // build from treating a truncated copy as complete.
                        videoFile.delete();
                    } finally {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e) {
                                Log.e("exception", "exception" + e.getMessage());
                            }
                        }
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (IOException e) {
                                Log.e("exception", "exception" + e.getMessage());
                            }
                        }
                    }
                    bgVideoUrl = Uri.fromFile(videoFile).toString();
                }
                applyBgVideoUrl(config, bgVideoUrl);
                // Parallax is applied only in the video branch; in the slides branch it keeps its
                // default of false.
                applyBgVideoParallax(config, BbgVideoParallax);
            }
            else if (BbgSlides != null) {
                applyBgSlides(config, BbgSlides);
                applyBgSlidesTransition(config, BbgSlidesTransition);
            }

            // The remaining values are applied whichever background was chosen.
            applySplashMinShowTime(config, BsplashMinShowTime);
            config.setAppIcon(BappIcon);
            applyAppTitle(config, BappTitle);
            applyDarkTheme(config, BdarkTheme);
            applySplashLogo(config, BsplashLogo);
            applyEnableGuest(config, BenableGuest);
            applyLandingPage(config, BlandingPage);
            applyMuliptleAccount(config, BmuliptleAccount);
            config.setWebView(BWebview);
            applyDarkMode(config,BdarkModeOrdinal);

            // A value left unset follows the guest flag. For example, enableGuest true without
            // ever calling setGoInDirectlyWhenGuest gives goInDirectly true, so
            // goInDirectlyWhenGuest() returns true.
            if (BgoinDirectly == null) {
                BgoinDirectly = BenableGuest;
            }
            applyGoInDirectly(config, BgoinDirectly);
            applyClearTaskAfterLogin(config, BclearTaskAfterLogin);
            applyAllowBiometricAuth(config,allowBiometricAuth);
            return config;
        }
    }

    /**
     * The apply helpers each forward one value to the matching private setter of the new instance.
     */
    private static void applyLandingPage(UiConfig config, Intent mLandingPage) {
        config.setLandingPage(mLandingPage);
    }

    private static void applyAppTitle(UiConfig config, int mAppTitle) {
        config.setAppTitle(mAppTitle);
    }

    private static void applySplashLogo(UiConfig config, int splashLogo) {
        config.setSplashLogo(splashLogo);
    }

    private static void applyBgSlides(UiConfig config, String[] bgSlides) {
        config.setBgSlides(bgSlides);
    }

    private static void applyBgVideoUrl(UiConfig config, String bgVideoUrl) {
        config.setBgVideoUrl(bgVideoUrl);
    }

    private static void applyBgVideoParallax(UiConfig config, boolean bgVideoParallax) {
        config.setBgVideoParallax(bgVideoParallax);
    }

    private static void applySplashMinShowTime(UiConfig config, long splashMinShowTime) {
        config.setSplashMinShowTime(splashMinShowTime);
    }

    private static void applyDarkTheme(UiConfig config, boolean darkTheme) {
        config.setDarkTheme(darkTheme);
    }

    private static void applyEnableGuest(UiConfig config, boolean enableGuest) {
        config.setEnableGuest(enableGuest);
    }

    private static void applyGoInDirectly(UiConfig config, boolean goInDirectly) {
        config.setGoInDirectly(goInDirectly);
    }

    private static void applyBgSlidesTransition(UiConfig config, long bgSlidesDelay) {
        config.setBgSlidesTransition(bgSlidesDelay);
    }

    private static void applyClearTaskAfterLogin(UiConfig config, boolean clearTaskAfterLogin) {
        config.setClearTaskAfterLogin(clearTaskAfterLogin);
    }

    private static void applyMuliptleAccount(UiConfig config, boolean multiAcc) {
        config.setMuliptleAccount(multiAcc);
    }

    private static void applyDarkMode(UiConfig config, WEBVIEW_DARKMODE darkModeOrdinal) {
        config.setDarkMode(darkModeOrdinal);
    }

    private static void applyAllowBiometricAuth(UiConfig config, boolean allowBiometricAuth) {
        // Assigns the field directly, since UiConfig has no setter for the biometric flag.
        config.allowBiometricAuth = allowBiometricAuth;
    }
}
