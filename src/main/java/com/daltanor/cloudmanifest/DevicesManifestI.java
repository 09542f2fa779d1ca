/*
 * Keeps a JSON device manifest, merged from a bundled asset, a SharedPreferences copy and a server
 * download, and answers per-device lookups from it. The constructor seeds the stored copy from the
 * asset and loads it into cachedKEys. updateFromServer fetches a newer manifest and then calls
 * recreateCache. That rebuilds the allowedDevices set from release times, minimum app versions and
 * a stored override set, and warms the string and image caches on background threads.
 * getDeviceDetails, getImageResources, getStringResource and getVariants each search the devices
 * array by device_key. isAllowedDevice also needs serverTimeUnix to be within 15 hours of the
 * device clock.
 */
package com.daltanor.cloudmanifest;


import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;


import com.bumptech.glide.Priority;
import com.facebook.drawee.view.SimpleDraweeView;



import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

import okio.Buffer;

import java.io.IOException;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;


import kotlin.io.ByteStreamsKt;

import com.bumptech.glide.load.engine.DiskCacheStrategy;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;


public class DevicesManifestI implements DevicesManifest {

    private static DevicesManifestI instance;
    public long dataTimestamp = 0;
    String URL;
    OkHttpClient impatientClient;
    String LOCAL_MANIFEST;

    /**
     * Device keys currently usable. Filled by recreateCache and injectKey, removed per key only by
     * recreateCache, and read by isAllowedDevice.
     */
    private HashSet<String> allowedDevices =new HashSet<>();

    Context context;
    SharedPreferences prefs;

    /**
     * Preference key under which the whole manifest JSON is stored as one string.
     */
    private final static String CACHE_KEY = "cached_manifes_key";
    private final static String INJECTED_KEY = "cached_injeced_key";
    CacheControl cacheControl;
    int APP_VERSION_INT = 0;



    /**
     * Per-device memo tables keyed by device_key. recreateCache replaces both with empty maps, and
     * getImageResources reads imageMapCache back before rebuilding.
     */
    private HashMap<String, StringResources> stringsCache;
    private HashMap<String, Map<String, String>> imageMapCache;

    /**
     * Written by the background thread in updateFromServer and read by isAllowedDevice, hence
     * volatile; 0 means not yet set.
     */
    volatile long serverTimeUnix = 0;
    /**
     * Parsed manifest that every lookup reads. It is null when no stored copy exists or the copy
     * failed to parse, and then lookups fall into their catch blocks.
     */
    JSONObject cachedKEys ;
    /**
     * Main-looper handler that DevicesManifestImageCacheThread uses to post its log lines.
     */
    Handler mainHandler;

    public DevicesManifestI(Application application, String URL, String LOCAL_MANIFEST, int appVersionInt) {
        this.context = application.getApplicationContext();
        this.LOCAL_MANIFEST = LOCAL_MANIFEST;
        this.APP_VERSION_INT = appVersionInt;
        this.URL = URL;

        CacheControl.Builder cacheBuilder = new CacheControl.Builder();
        cacheBuilder.maxAge(5, TimeUnit.HOURS);
        cacheControl = cacheBuilder.build();

        // Short timeouts (5 s to connect, 3 s to read) make an unreachable server fail fast, so
        // the three attempts in updateFromServer do not hang for long.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        builder.connectTimeout(5000L, unit);

        builder.readTimeout(3000L, unit);
        builder.addInterceptor(new LoggingInterceptor());
        impatientClient = builder.build();
        // prefs must be set before loadFromAssetsAndCache, which reads and writes it. cachedKEys
        // is read only after that merge, so it holds whichever of the asset and the stored copy is
        // newer.
        prefs = PreferenceManager.getDefaultSharedPreferences(application);
        loadFromAssetsAndCache(application);
        stringsCache = new HashMap<>();
        imageMapCache =  new HashMap<>();
        cachedKEys = getCachedManifest();
        System.out.println("");
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Parses the stored manifest string anew on each call. Returns null when the key is absent or
     * the stored text is not valid JSON.
     */
    private JSONObject getCachedManifest() {
        JSONObject cache = null;
        if (prefs.contains(CACHE_KEY)) {
            try {
                cache = new JSONObject(prefs.getString(CACHE_KEY, ""));
            } catch (JSONException e) {
                e.printStackTrace();
                return cache;
            }
        }
        return cache;
    }

    static private void showToast(Application app) {
        Toast toast = Toast.makeText(app, "cloud manifest 1.0.9", Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Reconciles the bundled asset with the stored copy by their top-level timestamp fields. A
     * missing copy is seeded with the asset, and a strictly newer asset replaces it. If either
     * text fails to parse or lacks a timestamp, the asset text is written. Example: asset 200
     * against stored 150 replaces; 150 against 150 keeps the stored copy. A failure to open or
     * read the asset reaches the outer catch and aborts construction.
     */
    private void loadFromAssetsAndCache(Application app) {

        AssetManager assets = app.getAssets();
        try {
            String jsonstr =
                    new String(
                            ByteStreamsKt.readBytes(
                                    assets.open(LOCAL_MANIFEST)));

            if (!prefs.contains(CACHE_KEY)) {
                // commit writes synchronously, so the stored copy is in place before the
                // constructor reads it back through getCachedManifest.
                boolean done2 = prefs.edit().putString(CACHE_KEY, jsonstr ).commit();
            } else {
                // check for newer from assets vs our cache
                try {
                    JSONObject jObj2 = new JSONObject(jsonstr);
                    JSONObject cacheobj = new JSONObject(prefs.getString(CACHE_KEY,""));

                    long dd2 = jObj2.getLong("timestamp");
                    long ds = cacheobj.getLong("timestamp");
                    if (dd2 > ds) {
                        //if asset json is newer then override cache
                        prefs.edit().putString(CACHE_KEY, jObj2.toString()).commit();
                    }

                } catch (Exception e) {
                    // if error with cache json then just overwrite
                    prefs.edit().putString(CACHE_KEY, jsonstr ).commit();
                }
            }

            System.out.println("");
        } catch (Exception e) {
            throw new RuntimeException("please add the manifest in assets. dont be a noob");
        }
    }

    /**
     * Drops the in-memory manifest and the stored copy, so lookups fail until updateFromServer
     * gets a reply. Always returns false.
     */
    @Override
    public boolean clearCache2() {
        stringsCache =  new HashMap<>();
        cachedKEys = null;
        prefs.edit().remove(CACHE_KEY).commit();
        return false;
    }
    @Override
    public boolean clearCacheall() {
        stringsCache =  new HashMap<>();
        cachedKEys = null;
        prefs.edit().clear().commit();
        prefs.edit().remove(CACHE_KEY).commit();
        return false;
    }
    /**
     * Blocking GET through the short-timeout client that returns the raw body bytes. HTTP error
     * statuses still return their body. It runs on the caller's thread, so Android callers must
     * stay off the main thread.
     */
    public byte[] getApi(String url) throws IOException {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request request = builder.build();
        Response response = impatientClient.newCall(request).execute();
        return response.body().bytes();
    }
    /**
     * OkHttp interceptor that logs method, headers, request body, timing, status and the full
     * response body for each call. It tags the lines with a static counter shared by all
     * instances.
     */
    public  static class LoggingInterceptor implements Interceptor {
        private void logError(String TAG, String message) {
            logError(TAG, message, false);
        }

        private void logDebug(String TAG, String message) {
            logDebug(TAG, message, false);
        }

        private void logError(String TAG, String message, boolean is200) {

            Log.e(TAG, message);
        }

        private void logDebug(String TAG, String message, boolean is200) {
            Log.d(TAG, message);
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Interceptor.Chain interceptorChain = chain;
            Request request = interceptorChain.request();

            String TAG = "cloudAPI";

            // Calls to URLs containing this host skip all logging and do not advance the counter.
            if (request.url().toString().contains("manifest-host.example")) {
                return interceptorChain.proceed(request);
            }

            long t1 = System.nanoTime();
            logDebug("----------------", "----------------------------");

            // Collects one summary record for the call; it is logged at debug or error level once
            // the status is known.
            StringBuffer sb = new StringBuffer();

            HttpUrl theUrl = request.url();
            sb.append("url:" + theUrl + " \n");
            String REQ_METHOD = request.method();

            sb.append("REQUEST type:" + REQ_METHOD + "\n");

            String sendTo = String.format("Sending request %s%n%s", theUrl, request.headers());
            sb.append(sendTo + "\n");
            Buffer buffer = new Buffer();
            try {
                request.body().writeTo(buffer);
                String sendMSG = buffer.readUtf8();

                logDebug(TAG + TRANSACTION_ID, "toSend:" + sendMSG, false);
                sb.append("toSend:" + sendMSG);
            } catch(Exception e) {
                // request without a readable body
            }

            Response response = interceptorChain.proceed(request);

            long t2 = System.nanoTime();

            logDebug(TAG + TRANSACTION_ID, "RESPONSE", false);
            // Elapsed nanoseconds divided by 1e6 give milliseconds; for example, 12,345,678 ns
            // prints as 12.3ms.
            String rt = String.format("Received response for %s in %.1fms%n%s", response.request().url(), (t2 - t1) / 1e6d, response.headers());
            rt += "\nstatuscode:" + response.code();
            sb.append(rt + "\n");

            try {
                // peekBody copies the body without consuming it, so the caller can still read the
                // returned response. Long.MAX_VALUE lifts the size cap on that copy.
                String received = response.peekBody(Long.MAX_VALUE).string();
                StringBuffer sb2 = new StringBuffer(received);
                responseLog(TAG + TRANSACTION_ID, sb2);

                sb.append("received:" + received);
                int responseCode = response.code();

                // Non-200 statuses are logged at error level so they stand out from successful
                // calls.
                if (responseCode == 200) {
                    logDebug(TAG + TRANSACTION_ID, sb.toString(), true);
                } else {
                    logError(TAG + TRANSACTION_ID, sb.toString(), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                logDebug(TAG + TRANSACTION_ID, sb.toString(), true);
            }
            logDebug("------------------", "----------------------------");
            logDebug(TAG + TRANSACTION_ID, "\n\n\n\n\n");

            // Advances the shared counter so the next logged call gets a new tag suffix.
            TRANSACTION_ID++;

            return response;
        }


        private static long TRANSACTION_ID = 0;



        /**
         * Splits long bodies into 4000-character pieces, since logcat truncates longer entries.
         * Example: 9000 characters give chunkCount 2 and the pieces [0,4000), [4000,8000) and
         * [8000,9000). The last piece runs to the end because its max of 12000 exceeds the length.
         */
        private void responseLog(String TAG, StringBuffer sb) {
            int interval = 4000;
            if (sb.length() > interval) {
                Log.d(TAG, "sb.length = " + sb.length());
                int chunkCount = sb.length() / interval;
                for (int i = 0; i <= chunkCount; i++) {
                    int max = interval * (i + 1);
                    if (max >= sb.length()) {
                        Log.e(TAG, "chunk " + i + " of " + chunkCount + ":" + sb.substring(interval * i));
                    } else {
                        Log.e(TAG, "chunk " + i + " of " + chunkCount + ":" + sb.substring(interval * i, max));
                    }
                }
            } else {
                Log.e(TAG, sb.toString());
            }

        }
    }
    /**
     * Searches the devices array linearly for a matching device_key, then Gson maps that JSON
     * object onto DeviceDetails. No match leaves device null; the resulting exception, like a
     * missing manifest, makes the method return null.
     */
    @Override
    public DeviceDetails getDeviceDetails(String devicename) {

        List<StringResource> list = Collections.synchronizedList(new ArrayList<>());
        new StringResources(list);
        try {
            JSONArray devices = cachedKEys.getJSONArray("devices");

            JSONObject device = null;
            for (int i =0; i < devices.length(); i++) {
                JSONObject candidate = devices.getJSONObject(i);
                if (devicename.equals( candidate.getString("device_key"))) {
                    device = candidate;
                    break;
                }
            }

            DeviceDetails det = new Gson().fromJson(device.toString(), DeviceDetails.class);
            return det;
        } catch (Exception e) {
            return null;
        }
    }
    @Override
    public List<DeviceDetails> getDeviceDetailsList () {

        List<StringResource> list = Collections.synchronizedList(new ArrayList<>());
        new StringResources(list);
        List<DeviceDetails> dlist = null;
        try {
            JSONArray devices = cachedKEys.getJSONArray("devices");

            JSONObject device = null;
            dlist = new ArrayList<>();
            for (int i =0; i < devices.length(); i++) {
                device = devices.getJSONObject(i);
                DeviceDetails det = new Gson().fromJson(device.toString(), DeviceDetails.class);
                dlist.add(det);
            }
            return dlist;
        } catch (Exception e) {
            return null;
        }
    }
    @Override
    public Map<String, String> getImageResources(String deviceName) {

        if (imageMapCache.containsKey(deviceName)) {
            return imageMapCache.get(deviceName);

        }
        Map<String, String> imC = new HashMap<>();
        try {
            JSONArray devices = cachedKEys.getJSONArray("devices");

            JSONObject device = null;
            for(int i =0; i< devices.length(); i++) {
                JSONObject candidate = devices.getJSONObject(i);
                if (deviceName.equals(candidate.getString("device_key"))) {
                    device = candidate;
                    break;
                }
            }

            JSONArray images = device.getJSONArray("images");
            for(int i =0; i<images.length(); i++) {
                try {

                    JSONObject icon = images.getJSONObject(i);

                    // Each images entry is read as a single-key object such as {"icon": url}. Only
                    // the first key its iterator yields is kept, and entries that throw are
                    // skipped.
                    if (icon.keys().hasNext()) {
                        String key = icon.keys().next();
                        String value = icon.getString(key);
                        imC.put(key, value);

                    }

                } catch (Exception ee) {
                   ee.printStackTrace();
                }
            }
            imageMapCache.put(deviceName, imC);
            return imC;

        } catch (Exception e) {
            // unknown device or broken manifest: return the empty map uncached
        }
        return imC;
    }

    @Override
    public String getManifestList() {
        try {
            return cachedKEys.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public StringResources getStringResource(String deviceName) {

        List<StringResource> list = Collections.synchronizedList(new ArrayList<>());
        StringResources strings = new StringResources(list);
        try {
            JSONArray devices = cachedKEys.getJSONArray("devices");

            JSONObject device = null;
            for(int i =0; i< devices.length(); i++) {
                JSONObject candidate = devices.getJSONObject(i);
                if (deviceName.equals(candidate.getString("device_key"))) {
                    device = candidate;
                    break;
                }
            }

            JSONArray strs = device.getJSONArray("strings");
            for(int i =0; i<strs.length(); i++) {
                try {
                    JSONObject sObj = strs.getJSONObject(i);
                    StringResource stringResource = new StringResource(sObj);
                    list.add(stringResource);
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
            stringsCache.put(deviceName, strings);
            return strings;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return strings;
    }

    @Override
    public boolean hasCache() {
        return getCachedManifest() != null;
    }
    @Override
    public String getVariants(String deviceName) {

        try {
            JSONArray devices = cachedKEys.getJSONArray("devices");

            JSONObject device = null;
            for(int i =0; i< devices.length(); i++) {
                JSONObject candidate = devices.getJSONObject(i);
                if (deviceName.equals(candidate.getString("device_key"))) {
                    device = candidate;
                    break;
                }
            }

            return device.getString("variants");
        } catch (Exception e) {
            e.printStackTrace();
        }
       return null;
    }
    @Override
    public boolean injectImage(String deviceName, String imageKey, final SimpleDraweeView simpleDraweeView) {
        Map<String, String> images = getImageResources(deviceName);
        if (images.isEmpty() || images.size() == 0) {
            return false;
        }
        String url = images.get(imageKey);
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        simpleDraweeView.setImageURI(url);
        return true;
    }

    @Override
    public boolean updateServerTime() {
        return true;
    }
    /**
     * Marks a key allowed without the release and version checks; isAllowedDevice still applies
     * its clock check. A later recreateCache removes the key again if its manifest entry fails
     * those checks and the key is not overridden.
     */
    public void injectKey(String key) {
        allowedDevices.add(key);
    }

    @Override
    public boolean updateFromServer() {

        boolean okUpdate = true;
        try {

            // Side thread that seeds serverTimeUnix. Because updateServerTime returns true, its
            // loop ends at once, and the fallback stores the current clock time if the value is
            // still 0.
            Thread serverthread = new Thread(){
                public void run(){
                    super.run();
                    int attempts = 0;
                    while (attempts <3 && !updateServerTime()) {
                        attempts++;
                    }

                    if(serverTimeUnix == 0) {
                        serverTimeUnix = System.currentTimeMillis();
                    }
                }
            };
            serverthread.start();

            String reply = null;

            //attemps with timeouts
            int attempts = 0;
            // Repeats until a reply is non-empty or three attempts are used. An attempt that
            // throws keeps the previous value of reply.
            while(true) {

                try {
                    byte[] replyBytes = getApi(URL);
                    reply = new String(replyBytes);
                } catch(IOException e) {
                    e.printStackTrace();
                }

                if(!TextUtils.isEmpty(reply)) {
                    break;
                }
                attempts++;
                if(attempts >= 3) {
                    break;
                }

            }

            // An empty but non-null reply still reaches the parser, which throws and sends the
            // method to its outer catch.
            if(reply !=null) {
                JSONObject jObj2 = new JSONObject(reply);

                // A first-ever stored copy is written unconditionally. After that, only a strictly
                // newer timestamp rewrites the stored copy and replaces cachedKEys. Example:
                // loaded 150 and server 150 keeps the loaded manifest; server 160 replaces both.
                if (!prefs.contains(CACHE_KEY)) {
                    boolean done2 = prefs.edit().putString(CACHE_KEY, jObj2.toString()).commit();
                }
                long dd2 = jObj2.getLong("timestamp");
                if (cachedKEys == null || dd2 > cachedKEys.getLong("timestamp")) {
                    boolean done2 = prefs.edit().putString(CACHE_KEY, jObj2.toString()).commit();
                    cachedKEys = jObj2;
                }
            } else {
                // With no reply, the stored copy is reloaded so cachedKEys matches what
                // preferences hold.
                cachedKEys = getCachedManifest();
            }
            // Runs even when nothing new arrived, so allowedDevices is re-evaluated against the
            // current clock and release times.
            this.recreateCache(null);
        } catch (Exception e) {
            e.printStackTrace();
            okUpdate = false;
        }

        return okUpdate;
    }

    @Override
    public boolean isAllowedDevice(String devicename) {
        long serverTimeInHr = this.serverTimeUnix / 1000 / 60 / 60;
        long nowInHr = System.currentTimeMillis() / 1000 / 60 / 60;
        long difference = 0;
        difference = Math.abs(nowInHr - serverTimeInHr);

        if(difference > 15) {
            return false;
        }

        if(cachedKEys ==null) {
            return false;
        } else if(cachedKEys !=null) {
            return allowedDevices.contains(devicename);
        }

        return false;
    }

    @Override
    public boolean injectSVGImage(String deviceName, String imageKey, final ImageView imageView) {
        Map<String, String> images = getImageResources(deviceName);
        if (images.isEmpty() || images.size() == 0) {
            return false;
        }
        String url = images.get(imageKey);
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        GlideApp.with(context)
                .as(PictureDrawable.class)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.IMMEDIATE)
                .listener(new SvgSoftwareLayerSetter())
                .load(url)
                .into(imageView);

        return true;
    }

    /**
     * Rebuilds allowedDevices from the loaded manifest and warms the string and image caches for
     * each allowed device. The ImageView argument is used only in the early-return test, so the
     * method does nothing when there is no manifest and no view.
     */
    public void recreateCache(ImageView imageView) {
        if (cachedKEys == null && imageView == null) {
            return;
        }
        stringsCache = new HashMap<>();
        imageMapCache = new HashMap<>();

        long nowInMillis = System.currentTimeMillis();
        // Device keys in this stored string set stay allowed before their release time, provided
        // the app version meets min_ver.
        Set<String> overridesSet = prefs.getStringSet("overrides", new HashSet<>());
        try {
            JSONArray devices = cachedKEys.getJSONArray("devices");
            for(int deviceNum = 0; deviceNum < devices.length(); deviceNum++) {

                try {
                    JSONObject device = devices.getJSONObject(deviceNum);

                    // release_date_time must parse with ISO_INSTANT. A missing field throws
                    // JSONException and skips only this device, while an unparsable value throws a
                    // DateTimeParseException, which neither catch here handles.
                    String releasedatetime = device.getString("release_date_time");

                    Instant instant = Instant.from(DateTimeFormatter.ISO_INSTANT
                            .withLocale(Locale.ENGLISH).parse(releasedatetime));
                    long releasemilliseconds = instant.toEpochMilli();

                    String devicekey = device.getString("device_key");
                    int minver = device.getInt("min_ver");

                    // Example: APP_VERSION_INT 12 with min_ver 10 and the release time passed
                    // allows the key. The same entry before its release is removed unless
                    // overridden, and min_ver 15 removes it even when overridden.
                    if(nowInMillis >= releasemilliseconds && APP_VERSION_INT >= minver) {
                        this.allowedDevices.add(devicekey);

                        // Each allowed device loads its strings on its own thread so this loop is
                        // not held up. The result is kept only in stringsCache.
                        Thread overwiteT = new Thread() {
                            public void run () {
                                super.run();
                                getStringResource(devicekey);
                            }
                        };
                        overwiteT.start();
                        //****************************************************cache images********************************************
                        Map<String, String> dMap = this.getImageResources(devicekey);
                        if(dMap.size() > 0) {
                            Set<String> keys = dMap.keySet();
                            for (String key : keys) {
                                String imageURL = dMap.get(key);
                                // A URL containing svg or SVG anywhere, for example one ending in
                                // .svg, is treated as a vector image.
                                boolean isVector = imageURL.contains("svg") || imageURL.contains("SVG");
                                if(isVector) {
                                    // vector images are downloaded through Glide
                                    new DevicesManifestImageCacheThread(this, imageURL).start();
                                    continue;
                                }

                                // raster images are prefetched to the Fresco disk cache;
                                // the pipeline parts are created here when not yet initialized
                                ImagePipeline imagePipeline = ImagePipelineFactory.getInstance().getImagePipeline();
                                Uri parsedUri;
                                ImageRequest imageRequest;
                                // Uri.parse is not called for an empty URL, which leaves the
                                // request null.
                                if (imageURL.length() != 0 && (parsedUri = Uri.parse(imageURL)) != null) {
                                    imageRequest = ImageRequestBuilder.newBuilderWithSource(parsedUri).build();
                                } else {
                                    imageRequest = null;
                                }
                                // Starts the download into Fresco's disk cache without decoding
                                // the image into memory.
                                imagePipeline.prefetchToDiskCache(imageRequest, null);
                            }
                            System.out.println();
                        }
                        //****************************end image caching****************************
                        System.out.println("");
                    } else {
                        // An entry that fails the checks loses its permission even if injectKey or
                        // an earlier run added it. The override set can restore it only when the
                        // version check passes.
                        this.allowedDevices.remove(devicekey);
                        if (APP_VERSION_INT >= minver) {
                            if (overridesSet.contains(devicekey)) {
                                this.allowedDevices.add(devicekey);
                            }
                        }
                    }
                    System.out.println();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            System.out.println();

        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

}
