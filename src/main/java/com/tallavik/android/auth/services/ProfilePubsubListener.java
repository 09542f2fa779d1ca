/*
 * Keeps a live pub/sub socket open for the logged-in user and passes its profile events on to
 * registered observers. On creation it stops itself unless a certificate login exists. Otherwise
 * it looks for an API key cached in shared preferences under a key built from the user uuid and
 * server mode, or fetches one with GetApiKey on the thread pool, retrying on network failures. A
 * non-empty key leads to binding ServicePubSubSocket; once connected, this service registers as
 * the socket's profile-update observer and calls connect. Socket callbacks become event codes that
 * are fanned out to every IProfileChange observer, and onDestroy tears down the socket, binding,
 * pending retry and running fetch.
 */
package com.tallavik.android.auth.services;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.tallavik.android.auth.certificate.CertAuthenticationModel;
import com.tallavik.android.auth.utils.ConfigurationHelper;
import com.tallavik.android.auth.utils.Utils;
import com.tallavik.android.auth.ws.ServicePubSubSocket;
import com.tallavik.android.core.ApiRequestHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.json.JSONObject;

/**
 * Class which supposed to be created at login time.
 * This service use socket starting at this time and listen to any changes
 */
public class ProfilePubsubListener extends Service implements ServicePubSubSocket.IProfileUpdate {
    /**
     * BroadCast sent when service started
     */
    public static final String KEY_SERVICE_FILTER = "KEY_SERVICE_STARTED";
    private static final String TAG = "ProfilePubsubListener";
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever no instance
     * of this service is alive.
     */
    private static ProfilePubsubListener instance;
    private static final String KEY_api = "API_KEY";
    /**
     * Retry delay in milliseconds; it is doubled before each retry is posted, so the first retry
     * waits 1000, then 2000, then 4000.
     */
    private long retryTime = 500;
    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected.
     */
    ServicePubSubSocket mServicePubSubSocket;

    /**
     * Returns the binder stored by onServiceConnected, which is null before the first connection.
     */
    public static ServicePubSubSocket.PubSubBinder getPubSubBinder(ProfilePubsubListener parent) {
        return parent.mPubSubBinder;
    }

    /**
     * Guards unbindService in onDestroy, which is only valid while a binding exists.
     */
    private boolean socketBound = false;
    private ServicePubSubSocket.PubSubBinder mPubSubBinder;
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            socketBound = true;
            mPubSubBinder = (ServicePubSubSocket.PubSubBinder) service;
            // The binder must be stored first, because getPubSubBinder reads the field assigned on
            // the line above.
            mServicePubSubSocket = getPubSubBinder(ProfilePubsubListener.this).getService();
            // The observer is registered before connect, so updates the socket sends after
            // connecting reach this service.
            getPubSubBinder(ProfilePubsubListener.this).addProfileUpdateObserver(ProfilePubsubListener.this);
            mServicePubSubSocket.connect();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Uses the binder kept from the last connection to detach this service before the
            // socket reference is dropped.
            getPubSubBinder(ProfilePubsubListener.this).removeProfileUpdateObserver(ProfilePubsubListener.this);
            socketBound = false;
            if (mServicePubSubSocket != null) {
                mServicePubSubSocket.disconnect();
            }
            mServicePubSubSocket = null;

        }
    };
    /**
     * Read in onCreate and used both in the preference key and as an extra on the bind intent;
     * volatile so writes are visible across threads.
     */
    private volatile String uuid; // uuid of loggedin user
    SharedPreferences prefs;

    /**
     * The most recent GetApiKey run, whether the first one or a retry, kept so onDestroy can
     * cancel it while it is still running.
     */
    private AsyncTask lastTask;

    public static Handler getRetryHandler(ProfilePubsubListener parent) {
        return parent.restryGetAPiHandler;
    }

    public static Runnable getRetryGetApi(ProfilePubsubListener parent) {
        return parent.retryGetApi;
    }

    //if we fail the first attempt to get an api key, we retry again. with an exponential back off.
    private Handler restryGetAPiHandler;

    private Runnable retryGetApi = new Runnable() {
        @Override
        public void run() {
            // The new task is recorded as lastTask so it can be cancelled if the service is
            // destroyed mid-request.
            setLastTask(ProfilePubsubListener.this, new GetApiKey().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR));
        }
    };

    public static void setLastTask(ProfilePubsubListener parent, AsyncTask lastTask) {
        parent.lastTask = lastTask;
    }

    public static long getRetryTime(ProfilePubsubListener parent) {
        return parent.retryTime;
    }

    public static void setPubSubBinder(ProfilePubsubListener parent, ServicePubSubSocket.PubSubBinder pubSubBinder) {
        parent.mPubSubBinder = pubSubBinder;
    }

    public static void setSocketBound(ProfilePubsubListener parent, boolean socketBound) {
        parent.socketBound = socketBound;
    }

    public static void connectWithApiKey(ProfilePubsubListener parent, String apiKey) {
        parent.connectToSocket(apiKey);
    }

    public static void setRetryTime(ProfilePubsubListener parent, long retryTime) {
        parent.retryTime = retryTime;
    }

    public static ProfilePubsubListener getInstance() {
        return instance;
    }

    private void connectToSocket(String apiKey) {
        //if api key is still empty, don't connect.
        if (TextUtils.isEmpty(apiKey)) return;
        Intent bindIntent = new Intent(ProfilePubsubListener.this, ServicePubSubSocket.class);
        bindIntent.putExtra("api_key", apiKey);
        bindIntent.putExtra("razerId", uuid);
        bindService(bindIntent, mServiceConnection, BIND_AUTO_CREATE);
    }

    public static String createPrefKey(ProfilePubsubListener parent) {
        return parent.createKEy();
    }

    private String createKEy() {
        // Keys are separate per user and per server mode; for example uuid "u1" in test mode gives
        // "API_KEYu1qa", and a null uuid is concatenated as "null".
        return KEY_api + uuid + (isQa() ? "qa" : "prod");
    }

    public static boolean isQaEnabled(ProfilePubsubListener parent) {
        return parent.isQa();
    }

    private boolean isQa() {
        return ConfigurationHelper.getInstance(this).getBoolean("KEY_BOOLEAN_USE_TEST_SERVER");
    }

    /**
     * Returned from onBind; this binder exposes no methods of its own.
     */
    private ProfileSubBinder thisBinder = new ProfileSubBinder();

    public class ProfileSubBinder extends Binder {

    }

    public interface IProfileChange {
        void onProfileUpdate();

        void onEmailVerify();

        void onAccountDeleted();
    }

    /**
     * Event codes compared in dispatchProfileEvent to choose which observer callback to call.
     */
    private int WHAT_EMAIL_VERIFY = 0;
    private int WHAT_PROFILE_UPDATE = 1;
    private int WHAT_ACCOUNT_DELETED = 2;

    /**
     * observers
     */
    private Collection<IProfileChange> profileChangeObserver;

    public synchronized void addProfileChangeObserver(IProfileChange profileChange) {
        profileChangeObserver.add(profileChange);
    }

    public synchronized void removeProfileChangeObserver(IProfileChange profileChange) {
        profileChangeObserver.remove(profileChange);
    }

    /**
     * Each observer gets exactly one callback matching the code; the data argument is not used.
     */
    private void dispatchProfileEvent(int event, Object data) {
        if (!profileChangeObserver.isEmpty()) {
            for (IProfileChange i : profileChangeObserver) {
                if (event == WHAT_EMAIL_VERIFY) {
                    i.onEmailVerify();
                }
                if (event == WHAT_PROFILE_UPDATE) {
                    i.onProfileUpdate();
                }
                if (event == WHAT_ACCOUNT_DELETED) {
                    i.onAccountDeleted();
                }
            }
        }
    }

    public ProfilePubsubListener() {

    }


    @Override
    public IBinder onBind(Intent intent) {

        return thisBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        restryGetAPiHandler = new Handler();
        // Created before the login check, so add and remove work even when the service is about to
        // stop itself.
        profileChangeObserver = Collections.synchronizedCollection(new ArrayList<IProfileChange>());
        //if user not loggedin - don't give an api call.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Without a certificate login the service stops at once and returns without sending the
        // started broadcast.
        if (CertAuthenticationModel.getInstance().isCertLoggedIn() == false) {
            this.stopSelf(); //stop current service. no need to listen.
            return;
        }


        uuid = CertAuthenticationModel.getInstance().getLoggedInUUid();

        //if we have a key, no need to regenerate.
        if (prefs.contains(createKEy()) && TextUtils.isEmpty(prefs.getString(createKEy(), "")) == false) {
            // A non-empty cached key skips the network request.
            connectToSocket(prefs.getString(createKEy(), ""));
        } else {
            lastTask = new GetApiKey().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        //send broadcast of init
        sendBroadcast(new Intent(KEY_SERVICE_FILTER));
    }

    /**
     * Returns the API key string on success or the caught exception on failure, letting
     * onPostExecute choose between storing the key and retrying.
     */
    public class GetApiKey extends AsyncTask<String, String, Object> {
        @Override
        public Object doInBackground(String... strings) {
            String apikey = null;
            try {
                String accesToken = CertAuthenticationModel.getInstance().getLoggedInJWTToken();
                JSONObject args = new JSONObject();
                args.put("access_token", accesToken);
                String url = isQaEnabled(ProfilePubsubListener.this) ? "https://pubsub-api-staging.vendor.example/apikey" : "https://pubsub-api.vendor.example/apikey";
                // Posts the JWT access token in a JSON body to the staging or production endpoint,
                // picked by the test-server flag, and expects status 200.
                String responseOf200Or201 = ApiRequestHelper.rawPostRawUrl(url, 200, args, null);
                JSONObject keyObject = new JSONObject(responseOf200Or201);
                System.out.print("");
                return keyObject.getString("api_key");
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
                return e;
            }
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            //on success store the key and connect, otherwise check the error.
            if (o instanceof String && !TextUtils.isEmpty(((String) o)) == true) {
                // commit writes synchronously, so the key is stored before connecting and the next
                // onCreate finds it in the cache.
                prefs.edit().putString(createPrefKey(ProfilePubsubListener.this), ((String) o)).commit();
                ProfilePubsubListener.connectWithApiKey(ProfilePubsubListener.this, (String) o);
            } else {
                //we retry if the error is IOExeptions (no internet)
                if (o instanceof IOException || !Utils.hasNetwork(ProfilePubsubListener.this)) {
                    // Retries only on an IOException or when there is no network; other failures,
                    // such as a malformed response, leave the service without a socket.
                    setRetryTime(ProfilePubsubListener.this, getRetryTime(ProfilePubsubListener.this)*2);
                    getRetryHandler(ProfilePubsubListener.this).postDelayed(getRetryGetApi(ProfilePubsubListener.this), getRetryTime(ProfilePubsubListener.this));
                }
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY makes the system recreate the service after it is killed, which runs
        // onCreate and its login check again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
        if (mServicePubSubSocket != null) {
            mServicePubSubSocket.disconnect();
        }
        // Unbinding without a live binding would throw, hence the flag check.
        if (socketBound)
            unbindService(mServiceConnection);

        // Drops a pending retry so no new fetch starts after destruction.
        restryGetAPiHandler.removeCallbacks(retryGetApi);
        if (lastTask != null && lastTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            lastTask.cancel(true);
        }
    }

    @Override
    public void onProfileUpdate() {
        dispatchProfileEvent(WHAT_PROFILE_UPDATE, null);
    }

    /**
     * The socket's onEmailVerfied callback maps to each observer's onEmailVerify.
     */
    @Override
    public void onEmailVerfied() {
        dispatchProfileEvent(WHAT_EMAIL_VERIFY, null);
    }

    @Override
    public void onAccountDeleted() {
        dispatchProfileEvent(WHAT_ACCOUNT_DELETED, null);
    }
}
