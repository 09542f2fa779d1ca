/*
 * Small view helpers: no-network snackbars, dp and pixel conversion, a network check, and showing
 * or hiding the soft keyboard. The snackbars get an orange background and white 14sp text beside a
 * no-network icon. The conversions read display metrics from a static field that setDisplayMetrics
 * fills. dpToPixel reads that field without a null check, so setDisplayMetrics must run before
 * dpToPixel and before either snackbar builder, which uses it for the icon padding. The snackbar
 * builders style the message view by id, trying an AppCompatTextView cast first and a plain
 * TextView cast if that throws.
 */
package com.tallavik.android.ui.utils;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.snackbar.Snackbar;
import com.tallavik.android.ui.R;

import unnamed.ErrorLogger;
import unnamed.ExceptionLogger;

public class UiUtils {

    /**
     * Shared by dpToPixel and pixelsToDp; null until setDisplayMetrics is called.
     */
    private static DisplayMetrics mDisplayMetrics;

    /**
     * Returns a long-duration snackbar without showing it. Styling errors are printed and
     * swallowed, so a partly styled snackbar is still returned.
     */
    public static Snackbar createNoNetworkSnackbar(Context context, View rootLayout) {
        Snackbar snackbar = Snackbar.make(rootLayout, context.getString(R.string.cux_no_network_connection), Snackbar.LENGTH_LONG);
        View v = snackbar.getView();
        v.setBackgroundColor(Color.parseColor("#FFA334"));
        try {
            AppCompatTextView textSnack = (AppCompatTextView) v.findViewById(R.id.snackbar_text);
            textSnack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textSnack.setCompoundDrawablePadding(dpToPixel(15));
            textSnack.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_no_network, 0, 0, 0);
            textSnack.setTextColor(Color.WHITE);
        }
        catch (Exception e) {
            e.printStackTrace();
            try {
                TextView textSnack = (TextView) v.findViewById(R.id.snackbar_text);
                textSnack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textSnack.setCompoundDrawablePadding(dpToPixel(15));
                textSnack.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_no_network, 0, 0, 0);
                textSnack.setTextColor(Color.WHITE);
            }
            catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        return snackbar;
    }

    /**
     * Any exception, such as Snackbar.make finding no suitable parent for rootLayout, is logged
     * instead of thrown.
     */
    public static void createNoNetworkSnackbarAndShow(Context context, View rootLayout) {
        try {
            createNoNetworkSnackbar(context, rootLayout).show();
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("exception:"), "exceptionCaught");
        }
    }

    /**
     * Returns a snackbar that stays on screen until it is dismissed or its retry action is tapped.
     * If the fallback styling also fails, the failure is ignored without logging.
     */
    public static Snackbar createNoNetworkSnackbarPersistentWithRetry(Context context, View rootLayout, final View.OnClickListener onClickListener) {

        Snackbar snackbar = Snackbar.make(rootLayout, context.getString(R.string.cux_no_network_connection), Snackbar.LENGTH_INDEFINITE);

        // Shows the retry action only when a listener is given.
        snackbar.setAction(R.string.cux_gdpr_retry, onClickListener);


        View v = snackbar.getView();
        v.setBackgroundColor(Color.parseColor("#FFA334"));
        try {
            AppCompatTextView textSnack = (AppCompatTextView) v.findViewById(R.id.snackbar_text);
            textSnack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textSnack.setCompoundDrawablePadding(dpToPixel(15));
            textSnack.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_no_network, 0, 0, 0);
            textSnack.setTextColor(Color.WHITE);

            // The retry action text is black against the orange background.
            AppCompatTextView btnSnack = (AppCompatTextView) v.findViewById(R.id.snackbar_action);
            btnSnack.setTextColor(Color.BLACK);
        }
        catch (Exception e) {
            try {
                TextView textSnack = (TextView) v.findViewById(R.id.snackbar_text);
                textSnack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textSnack.setCompoundDrawablePadding(dpToPixel(15));
                textSnack.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_no_network, 0, 0, 0);
                textSnack.setTextColor(Color.WHITE);

                TextView btnSnack = (TextView) v.findViewById(R.id.snackbar_action);
                btnSnack.setTextColor(Color.BLACK);
            }
            catch (Exception e2) {
            }
        }

        return snackbar;
    }

    /**
     * Scales by densityDpi / 160 and rounds up. At 480 dpi, 15 dp gives 45 px; at 240 dpi, 1.5 dp
     * gives 2.25, rounded up to 3 px.
     */
    public static int dpToPixel(float dp) {
        int pixels = (int) Math.ceil(mDisplayMetrics.densityDpi / 160.0f * dp);
        return pixels;
    }

    /**
     * Check for network connection, returns true if there is a network connection.
     *
     * @param context A Context object.
     * @return Whether or not there is a network connection.
     */
    public static boolean hasNetwork(Context context) {
        // getActiveNetwork returns null when there is no default network; a non-null result does
        // not confirm internet access.
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return conMgr.getActiveNetwork() != null;
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard attached to the view's window; the method does nothing if either
        // argument is null.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Divides by density, so 45 px at density 3.0 gives 15.0 dp. Returns 0 and logs an error if
     * the metrics are unset.
     */
    public static float pixelsToDp(int pixels) {
        if (mDisplayMetrics != null) {
            return ((float) pixels) / mDisplayMetrics.density;
        }

        ErrorLogger.log("Can't convert without valid displayMetrics object - call UiUtils.setDisplayMetrics first.");
        return 0;
    }

    public static void setDisplayMetrics(DisplayMetrics displayMetrics) {
        mDisplayMetrics = displayMetrics;
    }

    public static void showKeyboard(Context context) {
        if (context == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so if the keyboard is already shown, this call
        // hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
