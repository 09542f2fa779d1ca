/*
 * Builds a key-value configuration in three layers: process-wide default values, values parsed
 * from a server JSON string, then process-wide overriding values. The two static maps are filled
 * through setDefaultValue and overrideSettings and are read each time a Result is constructed, so
 * they must be set before a fetch for that fetch's result to include them. Fetching goes through
 * startRequest to the authentication model held by ModelCache. It runs either on an AsyncTask
 * thread-pool worker, with the listener called back on the main thread, or synchronously from a
 * background thread.
 */
package com.tallavik.android.auth.model;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UnreachableCode;

public class RazerRemoteConfiguration {
    /*
     * Default map: values put into every result before the server's values are applied.
     * Overriding map: values put into the result after the server's values, replacing them.
     */
    private static final String TAG = "RazerRemoteConfiguration";
    public static final String KEY_SSI = "ssi";
    public static final String KEY_TFA = "tfa";
    public static final String KEY_DARK_THEME = "dark_theme";
    /**
     * Holds the application context of whatever context was passed in, and is what startRequest
     * hands to ModelCache.
     */
    private Context mContext;
    /**
     * Shared by all instances and all Result objects; keys here appear in every Result, even when
     * the server omits them, unless the server or an override replaces them.
     */
    private static final HashMap<String, Object> defaultMap = new HashMap<>();
    /**
     * Applied last in the Result constructor, so these values win over both defaults and server
     * values, but only when a server string was given.
     */
    private static final HashMap<String, Object> overridingMap = new HashMap<>();
    public RazerRemoteConfiguration(Context context){
        this.mContext = context.getApplicationContext();
    }

    public static Result requestConfig(RazerRemoteConfiguration remoteConfiguration){
        return remoteConfiguration.startRequest();
    }

    /**
     * Returns the live static map, not a copy, so changes made through it affect every later
     * Result.
     */
    public static HashMap getDefaultMap() {
        return defaultMap;
    }

    public static HashMap getOverridingMap() {
        return overridingMap;
    }

    /**
     * A null key or value is ignored, and a repeated key replaces the earlier override.
     */
    public static void overrideSettings(String key, Object value){
        if(value == null || key == null)
            return;
        overridingMap.put(key, value) ;
        if(KEY_SSI.equals(key)) {
        }
        else if(KEY_TFA.equals(key)) {
        }
        else if(KEY_DARK_THEME.equals(key)) {
        }
    }

    /**
     * Only a null value is rejected, and a repeated key replaces the earlier default.
     */
    public static void setDefaultValue(String key, Object value){
        if(value == null){
            return;
        }
        defaultMap.put(key, value);
        if(KEY_SSI.equals(key)) {
        }
        else if(KEY_TFA.equals(key)) {
        }
        else if(KEY_DARK_THEME.equals(key)) {
        }
    }

    public void asyncFetch(OnResultListener onResultListener){
        new AsyncTask<String, String, Result>(){
            @Override
            public Result doInBackground(String... strings) {
                return requestConfig(RazerRemoteConfiguration.this);
            }

            // onPostExecute runs on the main thread, so the listener is called there; a null
            // listener just drops the result.
            @Override
            public void onPostExecute(Result result) {
                super.onPostExecute(result);
                if(onResultListener != null)
                    onResultListener.onResult(result);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public Result synchronizedFetch(){
        // Compares the current thread with the main looper's thread; only a background caller gets
        // a result, while a main-thread call is reported and returns null.
        if(!Looper.getMainLooper().getThread().equals(Thread.currentThread())) {
            return startRequest();
        }
        UnreachableCode.report("Dont call this on the main thread. come on..... use the other method");
        return null;
    }

    private Result startRequest(){
        return ModelCache.getInstance(mContext).getAuthenticationModel().getRemoteConfig();
    }
    public interface OnResultListener{
        void onResult(Result result);
    }

    public static class Result{
        private HashMap<String, Object> resultMap = new HashMap<>();
        /**
         * Public and never assigned in this class, so readers may find it null.
         */
        public Exception mException;

        public HashMap getResultMap() {
            return resultMap;
        }

        public Result(String resultMap){
            //start from the default values, then apply the server's values
            //("enabled"/"disabled" become booleans), then the overriding values.
            if(!getDefaultMap().isEmpty()) {
                for (String key : (Set<String>) getDefaultMap().keySet()) {
                    this.resultMap.put(key, getDefaultMap().get(key));
                }
            }
            if(resultMap != null) {
                try {
                    JSONObject jsonObject = new JSONObject(resultMap);
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        Object value = jsonObject.get(key);
                        if (value != null) {
                            // Strings are matched case-insensitively and stored lowercased:
                            // {"tfa":"Enabled","mode":"Beta","n":3} gives tfa=true, mode="beta"
                            // and n=3.
                            if (value instanceof String) {
                                String value2 = ((String) value).toLowerCase();
                                if (value2.equals("enabled"))
                                    this.resultMap.put(key, true);
                                else if (value2.equals("disabled"))
                                    this.resultMap.put(key, false);
                                else
                                    this.resultMap.put(key, value2);
                            } else {
                                // org.json returns a JSON null as JSONObject.NULL rather than Java
                                // null, so such entries are stored too.
                                this.resultMap.put(key, value);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure keeps the defaults and any server entries already read; the
                    // overrides below still apply because they come after the catch.
                    Log.e(TAG, Log.getStackTraceString(e));
                }
                if(!getOverridingMap().isEmpty()) {
                    for (String key : (Set<String>) getOverridingMap().keySet()){
                        this.resultMap.put(key, getOverridingMap().get(key));
                    }
                }
            }
        }
    }
}
