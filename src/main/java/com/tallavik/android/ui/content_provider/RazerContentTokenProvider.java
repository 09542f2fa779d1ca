/*
 * Answers queries from other apps in two steps. A "hasApp" query passes client parameters in its
 * selection string; they are stored in instance fields, checked against client info fetched
 * through the authentication model, and answered with a cursor naming this app. A "tokens" query
 * then opens an authorize screen, or the launcher when no one is logged in, and waits on a static
 * latch. The accept, deny and error methods broadcast the outcome within this package, and the
 * result receiver copies it onto the latch and releases it. The waiting query turns that outcome
 * into a token or error cursor, reusing the fields the hasApp query set.
 */
package com.tallavik.android.ui.content_provider;

import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.tallavik.android.auth.model.ModelCache;
import com.tallavik.android.ui.R;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ExceptionLogger;
import unnamed.LogFormatter;

public class RazerContentTokenProvider extends ContentProvider {
    private final static int TOKEN_REQUEST = 1;
    private final static int HAS_APP_ID = 2;

    private static final String TAG = "RazerContentTokenProvi";
    private static RazerContentTokenProvider providerInstance = null;
    /**
     * Shared between the waiting query thread and the receiver; each tokens query replaces it, and
     * the receiver writes to whichever latch is current when a broadcast arrives.
     */
    static TokenResultLatch latch;
    /**
     * Hold the tokens from the most recent accepted broadcast; being static, they outlive the
     * query that requested them.
     */
    static String accessToken;
    static String refreshToken;
    static long expirytime;
    /**
     * Client parameters parsed by the last hasApp query plus the client info fetched for it; the
     * tokens query reads them when building the authorize intent, so they carry state from one
     * call to the next.
     */
    String clientId, appName, appHash, appPackage;
    String[] scopesArray;
    String redirectUrl;
    String appTos, appPP;
    String appIcon;
    String clientSecret;
    /**
     * One receiver handles all three result actions; gotoAuthorizePage registers it once per
     * action.
     */
    private BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Deny clears the latch's token and scope fields, so the waiting query finds no access
            // token and returns null.
            if (intent.getAction().equals("com.tallavik.cux.content_provider.FILTER_USER_DENY")) {
                latch.refreshToken = null;
                latch.accessToken = null;
                latch.acceptedScopes = null;
                latch.countDown();
                pendingAuth = false;
            } else if (intent.getAction().equals("com.tallavik.cux.content_provider.FILTER_USER_ACCEPT")) {
                accessToken = intent.getStringExtra("KEY_ACCESS_TOKEN");
                refreshToken = intent.getStringExtra("KEY_REFRESH_TOKEN");
                latch.acceptedScopes = intent.getStringArrayExtra("KEY_SCOPES_ARRAY");
                latch.expiryTime = intent.getLongExtra("KEY_EXPIRES_IN", 0);
                latch.accessToken = accessToken;
                latch.refreshToken = refreshToken;
                latch.countDown();
                pendingAuth = false;
            } else if (intent.getAction().equals("com.tallavik.cux.content_provider.FILTER_ERROR")) {
                latch.error = intent.getStringExtra("error");
                latch.countDown();
                pendingAuth = false;
            }
            // Unregistering removes the receiver from all three filters at once, so the first
            // result of any kind ends listening until gotoAuthorizePage registers again.
            getContext().unregisterReceiver(this);
        }
    };
    /**
     * Set true when a tokens query starts and false by the receiver; volatile because those two
     * run on different threads.
     */
    public volatile boolean pendingAuth = false;
    private static final UriMatcher uriMatcher = getUriMatcher();

    /**
     * Only getType uses this matcher; query chooses its branch by checking the URI text for
     * "/hasApp" or "/tokens".
     */
    private static UriMatcher getUriMatcher() {
        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.daltanor.RazerContentProvider", "tokens", TOKEN_REQUEST);
        uriMatcher.addURI("com.daltanor.RazerContentProvider", "hasApp", HAS_APP_ID);
        return uriMatcher;
    }

    /**
     * Starts this app's own launch activity, used when no user is logged in; this path registers
     * no result receiver.
     */
    private void launchLaucher() {
        Intent launchIntent = getContext().getPackageManager().getLaunchIntentForPackage(this.getContext().getPackageName());
        getContext().startActivity(launchIntent);
    }

    /**
     * Broadcasts the user's approval; setPackage limits delivery to this app, where the
     * not-exported receiver releases the waiting query with these values.
     */
    public void accept(Context context, String accessToken, String refreshToken, long expiresIn, String[] acceptedScopes) {
        Intent intent = new Intent("com.tallavik.cux.content_provider.FILTER_USER_ACCEPT");
        intent.putExtra("KEY_ACCESS_TOKEN", accessToken);
        intent.putExtra("KEY_REFRESH_TOKEN", refreshToken);
        intent.putExtra("KEY_SCOPES_ARRAY", acceptedScopes);
        intent.putExtra("KEY_EXPIRES_IN", expiresIn);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Broadcasts a refusal the same way; the waiting query then returns null.
     */
    public void deny(Context context) {
        Intent intent = new Intent("com.tallavik.cux.content_provider.FILTER_USER_DENY");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Broadcasts a failure message, which the waiting query returns as a RESPONSE_TYPE_ERROR row.
     */
    public void error(Context context, String error) {
        Intent intent = new Intent("com.tallavik.cux.content_provider.FILTER_ERROR");
        intent.putExtra("error", error);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * Keeps the system-created instance in a static field so getProviderInstance can hand it to
     * other code in the process; returning true reports a successful start.
     */
    @Override
    public boolean onCreate() {
        Log.e("providerMkit2","Oncreate");
        providerInstance = this;
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        Log.e("providerMkit2", "query" + uri.toString());
        // The token branch reads this local copy after the wait, so a later query that replaces
        // the static latch cannot change what this call returns.
        TokenResultLatch current = latch;
        if (uri.toString().contains("/hasApp")) {
            // The formatted selection carries the client parameters as a query string
            Uri uri2 = Uri.parse("https://provider.example?" + String.format(selection, selectionArgs));
            try {
                clientId = uri2.getQueryParameter("KEY_CLIENT_ID");
                appIcon = null;
                // Turns a bracketed list into an array: "[openid, profile]" loses its brackets and
                // spaces to become "openid,profile", then splits into {"openid","profile"}. If the
                // parameter is missing this line throws; the catch below logs it, and scopesArray
                // keeps its earlier value.
                scopesArray = uri2.getQueryParameter("KEY_SCOPES_ARRAY").replace("[", "").replace("]", "").replace(" ", "").split(",");
                redirectUrl = uri2.getQueryParameter("KEY_REDIRECT_URL");
                // The literal text "null", in any case, counts as an absent secret, so the
                // authorize screen receives a real null.
                if (uri2.getQueryParameter("KEY_CLIENT_SECRET_KEY") != null && !uri2.getQueryParameter("KEY_CLIENT_SECRET_KEY").equalsIgnoreCase("null")) {
                    clientSecret = uri2.getQueryParameter("KEY_CLIENT_SECRET_KEY");
                } else {
                    clientSecret = null;
                }
                appPackage = uri2.getQueryParameter("KEY_PACKAGE");
                appHash = uri2.getQueryParameter("KEY_HASH");

                System.out.print("");
            } catch (Exception ex) {
                Log.e("RazerContentTokenProvi", Log.getStackTraceString(ex));
                LogFormatter.log(ex, new StringBuilder("exception:"), "exceptionCaught");
            }

            // Without a client id or scopes the server lookup cannot run, so the caller gets no
            // cursor at all.
            if (clientId == null || scopesArray == null) {
                return null;
            }
            // A ConfigError means the server rejected the client and comes back as an error row;
            // an IOException gets exactly one retry.
            try {
                getClientInfo();
            } catch (ConfigError configError) {
                MatrixCursor matrixCursor = new MatrixCursor(RazerInfo.ERROR_COLUMNS);
                Log.e("RazerContentTokenProvi", Log.getStackTraceString(configError));
                configError.printStackTrace();
                matrixCursor.addRow(new String[]{"RESPONSE_TYPE_ERROR", configError.getMessage()});
                return matrixCursor;
            } catch (IOException e) {
                Log.e("RazerContentTokenProvi", Log.getStackTraceString(e));
                Log.e("exceptionCaught", "exception:" + e.getMessage());

                // On the retry, only a second IOException produces the no-network error row; a
                // ConfigError here is logged, and the query still falls through to the app info
                // reply.
                try {
                    getClientInfo();
                } catch (ConfigError configError) {
                    configError.printStackTrace();
                    Log.e("RazerContentTokenProvi", Log.getStackTraceString(configError));
                } catch (IOException ex) {
                    ex.printStackTrace();
                    Log.e("RazerContentTokenProvi", Log.getStackTraceString(ex));
                    MatrixCursor matrixCursor = new MatrixCursor(RazerInfo.ERROR_COLUMNS);
                    matrixCursor.addRow(new String[]{"RESPONSE_TYPE_ERROR", getContext().getString(R.string.cux_no_network_connection)});
                    return matrixCursor;
                }
            }

            // The success row carries the row type, this app's package name and a build number
            // constant from the UI utilities.
            MatrixCursor canBeConsumedCurser = new MatrixCursor(RazerInfo.CAN_BE_CONSUMED_COLUMNS);
            canBeConsumedCurser.addRow(new String[]{"RESPONSE_TYPE_APP_INFO", getContext().getPackageName(), com.tallavik.android.ui.utils.Constants.JENKINS_BUILD_NUMBER});

            return canBeConsumedCurser;

        } else if (uri.toString().contains("/tokens")) {


            pendingAuth = true;
            // The login state picks the path: a logged-in user gets the authorize screen built
            // from the stored client fields, otherwise the launcher opens.
            if (ModelCache.getInstance(getContext()).getAuthenticationModel().isLoggedIn()) {

                gotoAuthorizePage();

            } else {
                launchLaucher();

            }

            // Releases any query still waiting on the previous latch, so only one request waits at
            // a time; the earlier query then builds its reply from its own old latch.
            if (latch != null) {
                latch.countDown();
            }

            // With a count of 1, a single countDown from the receiver ends the wait.
            current = latch = new TokenResultLatch(1);

            try {
                Log.e("providerMkit2","before latch");
                // Wait up to three minutes for the user's decision
                current.await(3, TimeUnit.MINUTES);
                Log.e("providerMkit2","after latch");
                // The error is checked first; a latch with no error and no access token, as after
                // a deny, yields null.
                if (current != null && current.error != null) {
                    MatrixCursor errorCursor = new MatrixCursor(RazerInfo.ERROR_COLUMNS);
                    errorCursor.addRow(new String[]{"RESPONSE_TYPE_ERROR", current.error});
                    return errorCursor;
                } else if (current == null || current.accessToken == null) {
                    return null;
                }
            } catch (InterruptedException e) {
                Log.e("RazerContentTokenProvi", Log.getStackTraceString(e));
                Log.e("exceptionCaught", "exception:" + e.getMessage());
                return null;
            }
        }

        // The tokens branch reaches this point only when its latch holds an access token.
        MatrixCursor matrixCursor = new MatrixCursor(RazerInfo.TOKEN_COLUMNS);

        // The expiry becomes decimal text (3600 becomes "3600"), and the scopes go through
        // Arrays.toString ({"a","b"} becomes "[a, b]"), the same bracketed form the hasApp parser
        // strips.
        matrixCursor.addRow(new String[]{"RESPONSE_TYPE_TOKEN", current.accessToken, current.refreshToken, String.valueOf(current.expiryTime), Arrays.toString(current.acceptedScopes)});
        Log.e("providerMkit2","success");
        return matrixCursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        Log.e("providerMkit2","getType" + uri.toString());
        // Both recognised paths return the same directory MIME type; any other URI returns null.
        switch (uriMatcher.match(uri)) {
            case TOKEN_REQUEST:
            case HAS_APP_ID:
                return "vnd.android.cursor.dir/vnd.com.razer.RazerContentProvider";
            default:
                return null;
        }
    }


    /**
     * The receivers are registered before the activity starts, so a result broadcast from it has a
     * listener; the client fields come from the last hasApp query and getClientInfo.
     */
    public void gotoAuthorizePage() {
        registerResultReceiver("com.tallavik.cux.content_provider.FILTER_USER_ACCEPT");
        registerResultReceiver("com.tallavik.cux.content_provider.FILTER_USER_DENY");
        registerResultReceiver("com.tallavik.cux.content_provider.FILTER_ERROR");
        Intent in = new Intent(getContext(), RazerAuthorizeActivity.class);
        in.putExtra("KEY_CLIENT_ID", clientId);

        // NEW_TASK is required to start an activity from a provider's non-activity context;
        // CLEAR_TASK clears any earlier task for it, and NO_HISTORY drops the screen from the back
        // stack once it is left.
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        in.putExtra("KEY_SCOPES_ARRAY", scopesArray);
        in.putExtra("KEY_REDIRECT_URL", redirectUrl);
        in.putExtra("KEY_CLIENT_SECRET_KEY", clientSecret);
        in.putExtra("KEY_APP_ICON_URL", appIcon);
        in.putExtra("com.tallavik.cux.content_provider.FILTER_TOS", appTos);
        in.putExtra("com.tallavik.cux.content_provider.FILTER_PP", appPP);
        in.putExtra("KEY_APP_NAME", appName);
        getContext().startActivity(in);
    }

    public static RazerContentTokenProvider getProviderInstance() {
        return providerInstance;
    }

    private void registerResultReceiver(String action) {
        IntentFilter filter = new IntentFilter(action);
        // From API 33 the overload with flags is used, and RECEIVER_NOT_EXPORTED lets only this
        // app's broadcasts reach the receiver; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getContext().registerReceiver(resultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(resultReceiver, filter);
        }
    }

    /**
     * Fetches the client's display details through the authentication model and copies the name,
     * logo, terms and privacy URLs into the fields gotoAuthorizePage reads; malformed JSON is only
     * logged, so the caller goes on as if the lookup succeeded.
     */
    private void getClientInfo() throws ConfigError, IOException {
        // Skips the lookup when both name and icon are known; each hasApp query resets appIcon to
        // null, so in practice every hasApp query fetches again.
        if (appName == null || appIcon == null) {
            try {
                String result = ModelCache.getInstance(getContext()).getAuthenticationModel().getThirdPartyClientInfo(clientId, scopesArray, clientSecret, appPackage, appHash);
                JSONObject jsonObject = new JSONObject(result);

                // The server's error_description is checked before any field is copied, so a
                // rejected client leaves the earlier name and URLs in place.
                if (jsonObject.has("error_description")) {
                    throw new ConfigError(jsonObject.getString("error_description"));
                }
                if (jsonObject.has("client_name")) {
                    appName = jsonObject.getString("client_name");
                }
                if (jsonObject.has("client_logo")) {
                    appIcon = jsonObject.getString("client_logo");
                }
                if (jsonObject.has("terms_of_service_url")) {
                    appTos = jsonObject.getString("terms_of_service_url");
                }
                if (jsonObject.has("privacy_policy_url")) {
                    appPP = jsonObject.getString("privacy_policy_url");
                }
            } catch (JSONException e) {
                Log.e("RazerContentTokenProvi", Log.getStackTraceString(e));
                ExceptionLogger.log(e, new StringBuilder("exception:"), "exceptionCaught");
            }
        }
    }
}
