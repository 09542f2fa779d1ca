/*
 * Hosts a WebView page at razeridUrl, refreshing its cookies before loading it, and routes the
 * page's file-upload requests through a storage permission check and a square image cropper. When
 * a subclass asks for cookie injection, onResume posts a runnable to call injectNewCookies one
 * second later, unless the resume follows a crop. injectNewCookies either loads the page directly,
 * if cookies were injected within the last 40 minutes, or runs an async injection that loads the
 * page when it finishes. A file-chooser request stores its callback in uploadMessage and then goes
 * through showPicker, the permission result or showCropper, and finally onActivityResult, which
 * answers the callback with the cropped URI or null. The pause, stop and destroy callbacks drop
 * the pending runnable and cancel a running injection task.
 */
package com.tallavik.android.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageView;
import com.tallavik.android.auth.certificate.CertAuthenticationModel;
import com.tallavik.android.auth.model.SynapseAuthenticationModel;
import com.tallavik.android.auth.utils.ConfigurationHelper;
import com.tallavik.android.ui.activity.base.BaseActivity;
import com.tallavik.android.ui.presenter.Presenter;

import java.util.Locale;

import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImage.ActivityResult;
import com.canhub.cropper.CropImageView.CropResult;
import androidx.core.app.ActivityCompat;

/**
 * Subclasses decide through requiresRazerIdWebCookieInjection whether resuming triggers injection;
 * getPresenter returns null here.
 */
public abstract class ProfileBase extends BaseActivity {
    /**
     * Set when the crop result arrives, so the onResume that follows the crop activity skips one
     * injection and reload, leaving the page that asked for the upload in place.
     */
    protected boolean fromFileChooser = false;
    protected String razeridUrl;
    protected WebView webView;
    /**
     * Pending WebView file-chooser callback; each path that answers it sets it back to null so it
     * is answered once.
     */
    protected ValueCallback<Uri[]> uploadMessage;
    /**
     * Request code 33, matched in onRequestPermissionsResult.
     */
    protected static int SDCARD_PERMISSION = 33;
    /**
     * Static and shared by every instance: once set, later onCreate calls with a saved language
     * skip recreate, so the activity is not recreated over and over.
     */
    public static boolean hasBeenRestarted = false;
    boolean isFirstLoad = true;
    /**
     * Kept so the lifecycle callbacks can cancel an injection that is still running.
     */
    private AsyncTask lastInjectTask;

    /**
     * Bound to the main looper so the runnable touches the WebView on the UI thread.
     */
    private Handler cookieHandler = new Handler(Looper.getMainLooper());

    //The runnable is cleared in onDestroy
    private Runnable cookieInjectRunnable = new Runnable() {
        @Override
        public void run() {
            injectNewCookies();
        }
    };

    /**
     * Starts at 0, so the first call always takes the injection branch, since the elapsed time far
     * exceeds 40 minutes; being static, it is shared across activities.
     */
    private static long lastInject;

    public static void setLastInject(long timeInMillis) {
        lastInject = timeInMillis;
    }

    @Override
    public Presenter getPresenter() {
        return null;
    }

    public void injectNewCookies() {
        try {
            // Installed before either branch, so JS alerts are auto-confirmed and file uploads
            // work whichever way the page gets loaded.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    super.onJsAlert(view, url, message, result);
                    result.confirm();
                    return true;
                }

                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    boolean result = false;
                    // result ends true only when getAcceptTypes has at least one entry.
                    for (String type : fileChooserParams.getAcceptTypes()) {
                        result = true;
                    }
                    if (result) {
                        // Returning true means this activity must later call onReceiveValue on the
                        // stored callback.
                        uploadMessage = filePathCallback;
                        showPicker();
                        return true;
                    } else
                        return false;
                }
            });
            // 2,400,000 ms is 40 minutes; for example, an injection 10 minutes ago (600,000 ms)
            // takes this branch and loads the page with the existing cookies.
            if (System.currentTimeMillis() - lastInject < 2400000) //Don't inject cookie if it has last been injected within 40 mins
            {
                webView.setWebViewClient(new WebViewClient());
                CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setAllowContentAccess(true);
                webView.getSettings().setAllowFileAccess(true);
                webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                webView.getSettings().setJavaScriptEnabled(true);
                if (webView.getWebChromeClient() == null) {
                    webView.setWebChromeClient(new WebChromeClient() {
                        @Override
                        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                            super.onJsAlert(view, url, message, result);
                            result.confirm();
                            return true;
                        }
                    });
                }
                webView.loadUrl(razeridUrl);
            } else {
                // The page loads only after the cookies are in place; the timestamp is updated
                // only on success, so a failure leads to a fresh attempt on the next resume.
                lastInjectTask = CertAuthenticationModel.getInstance().injectCookiesToWebview(webView, new SynapseAuthenticationModel.CompleteListener() {
                    @Override
                    public void failed(Exception e) {
                        Log.e("cookie", "failed");
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete(String newAccessToken) {
                        Log.e("cookie", "success");
                        webView.loadUrl(razeridUrl);
                        setLastInject(System.currentTimeMillis());
                    }
                });
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CropResult result = null;
        // 203 is the request code used by showCropper.
        if (requestCode == 203) {
            fromFileChooser = true;
            Parcelable parcelableExtra;
            if (data != null)
                parcelableExtra = data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            else
                parcelableExtra = null;
            // result stays null when the intent or extra is missing or has another type.
            if (parcelableExtra instanceof ActivityResult)
                result = (ActivityResult) parcelableExtra;
            if (uploadMessage != null) {
                // A cancelled crop answers null, which releases the chooser so the page can open
                // it again.
                if (resultCode == RESULT_OK) {
                    uploadMessage.onReceiveValue(new Uri[]{result.getUriContent()});
                    uploadMessage = null;
                } else {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The saved language is applied before super.onCreate, so the views created afterwards
        // pick up the new locale.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String lang = preferences.getString("pref_language", "");
        if (!TextUtils.isEmpty(lang)) {
            Locale newLocale = Locale.forLanguageTag(lang);
            Locale.setDefault(newLocale);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = newLocale;
            res.updateConfiguration(conf, dm);
            onConfigurationChanged(conf);
            if (!hasBeenRestarted) {
                hasBeenRestarted = true;
                recreate();
            }
        }
        super.onCreate(savedInstanceState);
        // A configuration flag picks between the test server and the live server.
        razeridUrl = ConfigurationHelper.getInstance(this).getBoolean("KEY_BOOLEAN_USE_TEST_SERVER") ? "https://account-dev.example" : "https://account.example";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The running injection is cancelled so its completion does not call loadUrl on a
        // destroyed activity's WebView.
        if(lastInjectTask!=null&&lastInjectTask.getStatus().equals(AsyncTask.Status.RUNNING))
        {
            lastInjectTask.cancel(true);
            lastInjectTask=null;
        }
        cookieHandler.removeCallbacks(cookieInjectRunnable);
    }

    @Override
    public void onLoggedOut() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Because onResume posts the runnable with a 1000 ms delay, injection only happens if the
        // activity stays resumed for a full second.
        cookieHandler.removeCallbacks(cookieInjectRunnable);
        // The task is cancelled only when finishing; a plain pause lets it complete and load the
        // page.
        if(isFinishing())
        {
            if(lastInjectTask!=null&&lastInjectTask.getStatus().equals(AsyncTask.Status.RUNNING))
            {
                lastInjectTask.cancel(true);
                lastInjectTask=null;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == SDCARD_PERMISSION) {
            // Only the first grant result is checked, matching the single permission requested in
            // showPicker; a denial answers uploadMessage with null so the chooser is released.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                showCropper();
            else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is consumed here, so only the one resume after a crop skips injection.
        if (!fromFileChooser) {
            if (requiresRazerIdWebCookieInjection()) {
                cookieHandler.postDelayed(cookieInjectRunnable, 1000);
            }
        } else {
            fromFileChooser = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if(isFinishing())
        {
            if(lastInjectTask!=null&&lastInjectTask.getStatus().equals(AsyncTask.Status.RUNNING))
            {
                lastInjectTask.cancel(true);
                lastInjectTask=null;
            }
        }
    }

    public void openRazerId() {
        Intent intent = new Intent(this, WebLogin.class);
        // An existing WebLogin instance is reused and the activities above it are cleared, instead
        // of a new copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("showBackButton", false);
        startActivity(intent);
    }

    public abstract boolean requiresProfilePubsub();

    public abstract boolean requiresRazerIdWebCookieInjection();

    /**
     * Launches the cropper with a fixed 1:1 aspect ratio and guidelines on; the result comes back
     * in onActivityResult under code 203.
     */
    public void showCropper() {
        CropImageOptions cropImageOptions = new CropImageOptions();
        cropImageOptions.guidelines = CropImageView.Guidelines.ON;
        cropImageOptions.aspectRatioX = 1;
        cropImageOptions.aspectRatioY = 1;
        cropImageOptions.fixAspectRatio = true;
        Intent intent = new Intent();
        intent.setClass(this, CropImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropImageOptions);
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
        startActivityForResult(intent, 203);
    }

    public void showPicker() {
        // Without the read-storage grant, a request is made and onRequestPermissionsResult
        // continues the flow; otherwise the cropper opens at once.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, SDCARD_PERMISSION);
        } else
            showCropper();
    }
}
