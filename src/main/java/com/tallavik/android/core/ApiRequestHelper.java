/*
 * Static helpers that send HTTP requests through one shared OkHttpClient and return the response
 * body as a string, or as parsed org.json values in the json* methods. Each json* method calls the
 * matching raw* method and parses its result, throwing UsageException with the raw body when it is
 * not JSON of the expected shape. The short raw* overloads forward to *RawUrl or *RawURL variants,
 * which call initOkHttp, build the request, run it with a blocking execute(), log the exchange
 * through log(), and compare the status with the caller's expected code. A 401 becomes
 * UnauthorizedException and any other mismatch becomes a WSException carrying the code and body.
 * Most variants also fail when the body contains an <Errno>-1</Errno> marker.
 */
package com.tallavik.android.core;

import android.util.Log;

import com.tallavik.android.core.cop.OAuthRequest;
import com.tallavik.android.core.interceptor.LoggingInterceptor;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class ApiRequestHelper {
    /**
     * Shared by every request method. initOkHttp sets it lazily and keeps it once it is non-null.
     */
    private static OkHttpClient client = null;
    /**
     * Content type for non-JSON PATCH, PUT and POST bodies, chosen when isJsonPayload is false.
     */
    protected static final MediaType MEDIA_TYPE_PLAIN_TEXT;
    /**
     * Content type for JSON bodies in the DELETE, PATCH, PUT and POST methods.
     */
    protected static final MediaType MEDIA_TYPE_JSON;

    static {
        // an unparsable media type leaves the constant null
        MediaType plainText = null;
        try {
            plainText = MediaType.parse("text/x-markdown; charset=utf-8");
        } catch (IllegalArgumentException e) {
        }
        MEDIA_TYPE_PLAIN_TEXT = plainText;
        MediaType json = null;
        try {
            json = MediaType.parse("application/json; charset=utf-8");
        } catch (IllegalArgumentException e) {
        }
        MEDIA_TYPE_JSON = json;
        // Runs after both constants are assigned, so the shared client is normally set before the
        // first request is sent.
        initOkHttp();
    }


    /**
     * Sends a DELETE with no body and parses the response as a single JSON object. An array or
     * empty text raises UsageException, and the message includes the raw body.
     */
    public static JSONObject jsonDelete(String host, String service, int expectedResponse)
            throws IOException, WSException, UsageException,
            UnauthorizedException {
        String json =rawDelete(host,service, expectedResponse);
        try {
            JSONObject jsonObj = new JSONObject(json);
            return jsonObj;
        } catch (JSONException e) {
            throw new UsageException(
                    "Response from server is not jsonFormat(are you calling the correct endpoint/api?). alternatively you can call rawDelete(...))"
                            + ":" + json);
        }
    }

    /**
     * Returns Object because the body may be either shape, so callers must test it with
     * instanceof. For example, "[1,2]" yields a JSONArray, "{"a":1}" yields a JSONObject, and "OK"
     * raises UsageException holding that text.
     */
    public static Object jsonGet(String service, int expectedResponse,
                                 JSONObject params, HashMap<String, String> headerMap)
            throws IOException, WSException, UnauthorizedException,
            UsageException {
        String json = rawGet(service, expectedResponse, params, headerMap);

        // The array parse is tried first. An object body fails it and falls through to the object
        // parse below.
        try {
            JSONArray jsonArray = new JSONArray(json);
            return jsonArray;
        } catch (JSONException e) {
        }

        try {
            JSONObject jsonObj = new JSONObject(json);
            return jsonObj;
        } catch (JSONException e) {
            Log.e("exceptionCaught", "exception:" + e.getMessage());
        }
        throw new UsageException(
                "Response from server is not jsonFormat(are you calling the correct endpoint/api?. alternatively you can call rawGet(...))"
                        + ":" + json);
    }

    /**
     * Posts jsonBody as application/json through rawPost with the given extra headers. Only an
     * object response parses; otherwise the parse error is logged and UsageException is thrown.
     */
    public static JSONObject jsonPost(String service, int expectedResponse,
                                      JSONObject jsonBody, HashMap<String, String> headerMap)
            throws IOException, WSException, UsageException,
            UnauthorizedException {
        String json = rawPost(service, expectedResponse, jsonBody, headerMap);
        try {
            JSONObject jsonObj = new JSONObject(json);
            return jsonObj;
        } catch (JSONException e) {
            Log.e("exceptionCaught", "exception:" + e.getMessage());
        }
        throw new UsageException(
                "Response from server is not jsonFormat(are you calling the correct endpoint/api?. alternatively you can call rawPost(...))"
                        + ":" + json);
    }

    /**
     * Goes through rawPut(host, ...) to rawPutRawURL, which uses service as the full URL and
     * judges success by status code alone.
     */
    public static JSONObject jsonPut(String host, String service,
                                     int expectedResponse, JSONObject jsonBody) throws IOException,
            WSException, UnauthorizedException, UsageException {
        String json = rawPut(host, service, expectedResponse, jsonBody);
        try {
            JSONObject jsonObj = new JSONObject(json);
            return jsonObj;
        } catch (JSONException e) {
            Log.e("exceptionCaught", "exception:" + e.getMessage());
        }
        throw new UsageException(
                "Response from server is not jsonFormat(are you calling the correct endpoint/api?). alternatively you can call rawPut(...))"
                        + ":" + json);
    }

    /**
     * Masks credentials before writing to logcat under the coreAPI tag. It acts only on strings
     * that contain "password" or "PASSWORD", and that text must parse as JSON once the
     * coreAPI-payload: prefix is removed. If the parse fails, a stack trace is printed instead of
     * a log line.
     */
    public static void log (String data) {
        if (data != null && (data.contains("password") || data.contains("PASSWORD")))
        {
            // replaceAll takes a regex, and this group matches the literal prefix, so
            // "coreAPI-payload:{...}" becomes "{...}".
            String raw =  data.replaceAll("(coreAPI-payload:)","");

            try {
                JSONObject jsonObj = new JSONObject(raw);
                if (jsonObj.has("password"))
                    jsonObj.put("password","OBFUSCATEDPASSWORD");
                if (jsonObj.has("PASSWORD"))
                    jsonObj.put("PASSWORD","OBFUSCATEDPASSWORD");
                // Passwords nested one level inside a credential object are masked as well. A
                // credential holding anything other than a JSONObject is left unchanged.
                if (jsonObj.has("credential") && jsonObj.get("credential").getClass().equals(JSONObject.class)) {
                    JSONObject jsonObj2 = jsonObj.getJSONObject("credential");
                    if (jsonObj2.has("password"))
                        jsonObj2.put("password", "OBFUSCATEDPASSWORD");
                    if (jsonObj2.has("PASSWORD"))
                        jsonObj2.put("PASSWORD", "OBFUSCATEDPASSWORD");
                    jsonObj.put("credential",jsonObj2);
                }

                Log.d("coreAPI", jsonObj.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Forwards with no request body. service is the address that is actually requested.
     */
    public static String rawDelete(String host, String service, int expectedResponse)
            throws IOException, WSException, UsageException, UnauthorizedException {
        return rawDeleteRawURL(host, service, expectedResponse, null) ;
    }

    /**
     * The request starts from OAuthRequest.createRequestBuilder(), and url is the full address. A
     * given requestBody goes as JSON; otherwise a zero-length body with no content type is sent.
     */
    public static String rawDeleteRawURL(String host, String url, int expectedResponse, JSONObject requestBody) throws IOException, WSException, UsageException, UnauthorizedException {
        initOkHttp();
        Request.Builder reqBuilder = OAuthRequest.createRequestBuilder();

        reqBuilder.url(url);
        Request request;
        long startTime;
        if (requestBody != null) {
            request = reqBuilder.method(
                    "DELETE",
                    RequestBody.create(ApiRequestHelper.MEDIA_TYPE_JSON,
                            requestBody.toString())).build();
        } else {
            request = reqBuilder.method("DELETE", RequestBody.create(null, new byte[0])).build();
        }
        // Timing starts just before execute. The logged duration therefore covers the network call
        // and reading the body, but not building the request.
        startTime = System.currentTimeMillis();
        Response response = client.newCall(request).execute();
        int responseCode = response.code();
        String json = null;
        // string() reads the whole body into memory. An OkHttp body can be consumed only once, so
        // the logging and checks below all use this copy.
        json = response.body().string();


        log("requestType: " + request.method() + ", URL:" + url);
        log("headers:" + request.headers().toMultimap().toString());
        log("response:" + responseCode + ", " + json);
        log("requestDuration:" + (System.currentTimeMillis() - startTime));

        // Either a status other than expectedResponse or the <Errno>-1</Errno> marker fails the
        // call. For example, with 200 expected, a 200 whose body has the marker gives
        // WSException(200, body), while a 401 gives UnauthorizedException.
        if (responseCode != expectedResponse
                || (json != null && json.contains("<Errno>-1</Errno>"))) {
            if (responseCode == 401) {
                throw new UnauthorizedException(json);
            } else {
                throw new WSException(responseCode, json);
            }
        } else {
            return json;
        }
    }


    /**
     * Posts the top-level pairs of jsonBody as an application/x-www-form-urlencoded body. For
     * example, {"a":"1","b":"2"} is sent as a=1&b=2. Each value is read with getString, and a key
     * whose read throws is logged and left out of the form.
     */
    public static String rawFormBodyPostRawUrl(String url, int expectedResponse,
                                               JSONObject jsonBody, HashMap<String, String> headerMap)
            throws IOException, WSException, UsageException, UnauthorizedException {
        initOkHttp();
        Request.Builder reqBuilder = OAuthRequest.createRequestBuilder();
        reqBuilder.url(url);

        String loggedData = null;
        // With a null jsonBody, no body or method is set here, so the request keeps whatever
        // method the builder started with.
        if (jsonBody != null) {
            FormBody.Builder names = new FormBody.Builder();
            for (Iterator iterator = jsonBody.keys(); iterator.hasNext(); ) {
                String key = (String) iterator.next();
                try {
                    String value = jsonBody.getString(key);
                    // percent-encoded as an HTML form
                    names.add(key, value);

                } catch (JSONException e) {
                    /*
                     * not expecting jsonArray/jsonObj here , as it should be
                     * jsonObj of jsonItem:value pairs
                     */
                    Log.e("exceptionCaught", "exception:" + e.getMessage());
                }
            }
            FormBody formBody = names.build();

            // Writing the form into an in-memory buffer yields the encoded text for the payload
            // log. If that fails, loggedData stays null and only the payload log line is skipped;
            // the request is still sent.
            Buffer buffer = new Buffer();
            try {
                formBody.writeTo(buffer);
                loggedData = buffer.readUtf8();

                System.out.println("");
            } catch (Exception e) {
                Log.e("exceptionCaught", "exception:" + e.getMessage());
            }

            reqBuilder.method("POST", formBody);
        }


        // header() replaces any value of the same name already on the builder, so caller headers
        // override what createRequestBuilder set.
        if (headerMap != null) {
            Set<String> keys = headerMap.keySet();
            for (String key : keys) {
                reqBuilder.header(key, headerMap.get(key));
            }
        }

        Request request = reqBuilder.build();
        long startTime = System.currentTimeMillis();
        Response response = client.newCall(request).execute();
        int responseCode = response.code();
        String json = null;
        json = response.body().string();


        log("mkit-requestType: " + request.method() + ", URL:" + url);
        log("mkit-headers:" + request.headers().toMultimap().toString());
        if (loggedData!=null)
            log("mkit-payload:" + loggedData);
        log("mkit-response:" + responseCode + ", " + json);
        log("requestDuration:" + (System.currentTimeMillis() - startTime));
        // Only the status code is compared here. A body with the <Errno>-1</Errno> marker still
        // succeeds when the status matches.
        if (responseCode != expectedResponse) {
            if (responseCode == 401) {
                throw new UnauthorizedException(json);
            } else {
                throw new WSException(responseCode, json);
            }
        } else {
            return json;
        }
    }

    /**
     * Same flow as rawFormBodyPostRawUrl, but the body is multipart/form-data with one text part
     * per top-level key of jsonBody.
     */
    public static String rawFormPostRawUrl(String url, int expectedResponse,
                                           JSONObject jsonBody, HashMap<String, String> headerMap)
            throws IOException, WSException, UsageException, UnauthorizedException {
        initOkHttp();
        Request.Builder reqBuilder = OAuthRequest.createRequestBuilder();
        reqBuilder.url(url);

        String loggedData = null;
        if (jsonBody != null) {
            // Captured before the parts are built, so the payload log shows the caller's JSON text
            // rather than the multipart encoding. With a null jsonBody the log reads payload:null.
            loggedData =  jsonBody.toString();

            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            for (Iterator iterator = jsonBody.keys(); iterator.hasNext(); ) {
                String key = (String) iterator.next();
                try {
                    builder.addFormDataPart(key, jsonBody.getString(key));
                } catch (JSONException e) {
                    /*
                     * not expecting jsonArray/jsonObj here , as it should be
                     * jsonObj of jsonItem:value pairs
                     */
                    Log.e("exceptionCaught", "exception:" + e.getMessage());
                }
            }
            MultipartBody formBody=builder.build();
            Buffer buffer = new Buffer();
            try {
                formBody.writeTo(buffer);
                buffer.readUtf8();
            } catch (Exception e) {
                Log.e("exceptionCaught", "exception:" + e.getMessage());
            }

            reqBuilder.method("POST", formBody);
        }


        if (headerMap != null) {
            Set<String> keys = headerMap.keySet();
            for (String key : keys) {
                reqBuilder.header(key, headerMap.get(key));
            }
        }

        Request request = reqBuilder.build();
        long startTime = System.currentTimeMillis();
        Response response = client.newCall(request).execute();
        int responseCode = response.code();
        String json = null;
        json = response.body().string();


        log("requestType: " + request.method() + ", URL:" + url);
        log("headers:" + request.headers().toMultimap().toString());
        log("payload:" + loggedData);
        log("response:" + responseCode + ", " + json);
        log("requestDuration:" + (System.currentTimeMillis() - startTime));
        // Success depends on the status alone, as in rawFormBodyPostRawUrl.
        if (responseCode != expectedResponse) {
            if (responseCode == 401) {
                throw new UnauthorizedException(json);
            } else {
                throw new WSException(responseCode, json);
            }
        } else {
            return json;
        }
    }

    /**
     * service is used unchanged as the full URL, before any query string is added.
     */
    public static String rawGet(String service, int expectedResponse,
                                JSONObject params, HashMap<String, String> headerMap)
            throws IOException, WSException, UnauthorizedException, UsageException {
            return rawGetRawURL(service, expectedResponse, params, headerMap);
    }

    /**
     * Query keys and values are URL-encoded as UTF-8. Nested values are appended as their JSON
     * text, encoded the same way.
     */
    public static String rawGetRawURL(String url, int expectedResponse,
                                          JSONObject params, HashMap<String, String> headerMap)
            throws IOException, WSException, UsageException, UnauthorizedException {
        initOkHttp();
        Request.Builder reqBuilder = OAuthRequest.createRequestBuilder();
        // The query string is appended to this copy of url, with keys in the order params.keys()
        // returns them. For example, "/items" with {"q":"a b","n":2} becomes "/items?q=a+b&n=2",
        // because URLEncoder turns a space into +.
        StringBuffer sbService=new StringBuffer(url);

        if (params != null) {
            boolean isFirst = true;
            for (Iterator iterator = params.keys(); iterator.hasNext(); ) {
                String key = (String) iterator.next();
                // The first pair gets "?" and each later one "&". An empty params object leaves
                // the URL unchanged.
                if (isFirst) {
                    sbService.append("?");
                    isFirst = false;
                } else {
                    sbService.append("&");
                }
                sbService.append(URLEncoder.encode(key, "UTF-8") + "=");
                // If reading the value throws, the key is kept with nothing after "=", for example
                // "k=".
                try {
                    sbService.append(URLEncoder.encode(params.get(key).toString(), "UTF-8"));
                } catch (JSONException e) {
                    /*
                     * not expecting jsonArray/jsonObj here , as it should be
                     * jsonObj of jsonItem:value pairs
                     */
                }
            }
        }
        reqBuilder.url(sbService.toString());

        if (headerMap != null) {
            Set<String> keys = headerMap.keySet();
            for (String key : keys) {
                reqBuilder.header(key, headerMap.get(key));
            }
        }

        Request request = reqBuilder.build();
        long startTime = System.currentTimeMillis();
        Response response = client.newCall(request).execute();
        int responseCode = response.code();
        String json = null;
        json = response.body().string();
        long requestDuration = System.currentTimeMillis() - startTime;

        // Same success rule as rawDeleteRawURL: the expected status and no <Errno>-1</Errno>
        // marker in the body.
        if (responseCode != expectedResponse
                || (json != null && json.contains("<Errno>-1</Errno>"))) {
            if (responseCode == 401) {
                throw new UnauthorizedException(json);
            } else {
                throw new WSException(responseCode, json);
            }
        } else {
            return json;
        }
    }


    /**
     * service is the full URL, and the body is always sent as JSON.
     */
    public static String rawPatch(String service, int expectedResponse,
                                  JSONObject jsonBody) throws IOException, WSException,
            UsageException, UnauthorizedException {
        return rawPatchRawUrl(service, expectedResponse, jsonBody );
    }

    public static String rawPatchRawUrl(String url, int expectedResponse, JSONObject jsonBody ) throws IOException, WSException, UsageException, UnauthorizedException {
        // A null object becomes a null string, which the next overload sends as an empty body.
        return rawPatchRawUrl(url, expectedResponse, (jsonBody != null)? jsonBody.toString():null, true);
    }
    /**
     * isJsonPayload picks MEDIA_TYPE_JSON or MEDIA_TYPE_PLAIN_TEXT. The body text is sent as given
     * either way, and a null jsonBody is sent as "".
     */
    public static String rawPatchRawUrl(String url, int expectedResponse,
                                        String jsonBody, boolean isJsonPayload)
            throws IOException, WSException, UsageException, UnauthorizedException {
        initOkHttp();
        // Starts from a bare Request.Builder instead of OAuthRequest.createRequestBuilder(), so
        // whatever that factory sets is not applied to PATCH requests.
        Request.Builder reqBuilder = new Request.Builder();

        reqBuilder.header("USER_AGENT","");
        reqBuilder.url(url);
        String jsonBodyStr = "";
        if (jsonBody != null) {
            jsonBodyStr = jsonBody.toString();
        }
        Request request;
        if (isJsonPayload) {
            request = reqBuilder.method("PATCH",
                    RequestBody.create(MEDIA_TYPE_JSON, jsonBodyStr)).build();
        } else {
            request = reqBuilder.method("PATCH",
                    RequestBody.create(MEDIA_TYPE_PLAIN_TEXT,jsonBodyStr)).build();
        }
        long startTime = System.currentTimeMillis();
        Response response = client.newCall(request).execute();
        int responseCode = response.code();
        String json = null;
        json = response.body().string();

        log("coreAPI-requestType: " + request.method() + ", URL:" + url);
        log("coreAPI-headers:" + request.headers().toMultimap().toString());
        // Payloads for URLs containing /cert are kept out of the log. Every other payload is
        // logged with the coreAPI-payload: prefix, which log() strips before masking.
        if (!url.contains("/cert"))
            log("coreAPI-payload:" + jsonBodyStr);
        log("coreAPI-response:" + responseCode + ", " + json);
        log("coreAPI-requestDuration:" + (System.currentTimeMillis() - startTime) );

        // A 401 is reported as UnauthorizedException even when the caller expected it, because the
        // status check comes first.
        if (responseCode != expectedResponse
                || (json != null && json.contains("<Errno>-1</Errno>"))) {
            if (responseCode == 401) {
                throw new UnauthorizedException(json);
            } else {
                throw new WSException(responseCode, json);
            }
        } else {
            return json;
        }
    }


    /**
     * service is the full URL, and jsonBody goes as application/json with the given headers.
     */
    public static String rawPost(String service, int expectedResponse, JSONObject jsonBody, HashMap<String, String> headerMap) throws IOException, WSException, UsageException, UnauthorizedException {
        return rawPostRawUrl(service, expectedResponse, jsonBody, headerMap);
    }

    public static String rawPostRawUrl(String url, int expectedResponse,
                                       JSONObject jsonBody, HashMap<String, String> headerMap)
            throws IOException, WSException, UsageException,
            UnauthorizedException {
        // A null jsonBody becomes a null string, which the next overload sends as an empty JSON
        // body.
        return rawPostRawUrl(url, expectedResponse, (jsonBody != null)? jsonBody.toString():null, true, headerMap);
    }

    /**
     * String form of the POST. isJsonPayload picks the content type, headerMap entries override
     * builder headers, and a null jsonBody is sent as an empty body.
     */
    public static String rawPostRawUrl(String url, int expectedResponse,
                                       String jsonBody, boolean isJsonPayload, HashMap<String, String> headerMap)
            throws IOException, WSException, UsageException,
            UnauthorizedException {
        initOkHttp();
        Request.Builder reqBuilder = OAuthRequest.createRequestBuilder();
        reqBuilder.url(url);
        String jsonBodyStr = "";
        if (jsonBody != null) {
            jsonBodyStr = jsonBody.toString();
        }

        long startTime;
        if (isJsonPayload) {
            reqBuilder.method("POST",
                    RequestBody.create(ApiRequestHelper.MEDIA_TYPE_JSON,
                            jsonBodyStr));
        } else {
            reqBuilder.method("POST",
                    RequestBody.create(ApiRequestHelper.MEDIA_TYPE_PLAIN_TEXT,
                            jsonBodyStr));
        }
        if (headerMap != null) {
            Set<String> keys = headerMap.keySet();
            for (String key : keys) {
                reqBuilder.header(key, headerMap.get(key));
            }
        }

        Request request = reqBuilder.build();
        startTime = System.currentTimeMillis();
        Response response = client.newCall(request).execute();
        int responseCode = response.code();
        String json = null;
        json = response.body().string();

        log("requestType: " + request.method() + ", URL:" + url);
        log("headers:" + request.headers().toMultimap().toString());
        // Here the body text is logged, without a prefix, only when the URL contains /cert.
        if (url.contains("/cert"))
            log(jsonBodyStr);
        log("response:" + responseCode + ", " + json);
        log("requestDuration:" + (System.currentTimeMillis() - startTime) );
        // Checked before the status rule. A body containing >Invalid token< throws
        // UnauthorizedException even when the status equals expectedResponse.
        if (json != null && json.contains(">Invalid token<"))
        {
            throw new UnauthorizedException(json);
        }

        if (responseCode != expectedResponse
                || (json != null && json.contains("<Errno>-1</Errno>"))) {
            if (responseCode == 401) {
                throw new UnauthorizedException(json);
            } else {
                throw new WSException(responseCode, json);
            }
        } else {
            return json;
        }
    }


    /**
     * Ends in rawPutRawURL, which treats service as the full URL and checks only the status.
     */
    public static String rawPut(String host, String service, int expectedResponse, JSONObject jsonBody) throws IOException, WSException, UnauthorizedException, UsageException {
            return rawPutRawURL(host, service, expectedResponse, jsonBody);
    }

    /**
     * Ends in the string form of rawPutRawUrl with isJsonPayload true, which uses a bare builder
     * and also checks the <Errno> marker.
     */
    public static String rawPut(String service, int expectedResponse, JSONObject jsonBody) throws IOException, WSException, UsageException, UnauthorizedException {
            return rawPutRawUrl(service, expectedResponse, jsonBody) ;
    }

    /**
     * Sends a JSON PUT with service as the full URL. The expected code returns the body, 401 gives
     * UnauthorizedException and anything else gives WSException; the <Errno> marker is not
     * checked.
     */
    public static String rawPutRawURL(String host, String service, int expectedResponse, JSONObject jsonBody)
            throws UsageException, IOException, UnauthorizedException,
            WSException {
        initOkHttp();
        Request.Builder reqBuilder = OAuthRequest.createRequestBuilder();
        String fullURL = service;
        reqBuilder.url(fullURL);
        String jsonBodyStr =  null;
        if (jsonBody != null) {
            jsonBodyStr = jsonBody.toString();
            Request request = reqBuilder.method("PUT", RequestBody.create(MEDIA_TYPE_JSON ,jsonBodyStr)).build();
            long startTime = System.currentTimeMillis();
            Response response = client.newCall(request).execute();
            int responseCode = response.code();
            String json = response.body().string();

            log("requestType: " + request.method() + ", URL:" + fullURL);
            log("headers:" + request.headers().toMultimap().toString());
            log("payload:" + jsonBodyStr);
            log("response:" + responseCode + ", " + json);
            log("coreAPI-requestDuration:" + (System.currentTimeMillis() - startTime));
            if (responseCode == expectedResponse) {
                return json;
            } else if (responseCode == 401) {
                throw new UnauthorizedException(json);
            }
            throw new WSException(responseCode, json);
        } else {

            // Same steps as the branch above except for the empty body, so the payload log reads
            // payload:null.
            Request request = reqBuilder.method("PUT", RequestBody.create(MEDIA_TYPE_JSON, "")).build();
            long startTime = System.currentTimeMillis();
            Response response = client.newCall(request).execute();
            int responseCode = response.code();
            String json = response.body().string();

            log("requestType: " + request.method() + ", URL:" + fullURL);
            log("headers:" + request.headers().toMultimap().toString());
            log("payload:" + jsonBodyStr);
            log("response:" + responseCode + ", " + json);
            log("coreAPI-requestDuration:" + (System.currentTimeMillis() - startTime));
            if (responseCode == expectedResponse) {
                return json;
            } else if (responseCode == 401) {
                throw new UnauthorizedException(json);
            }
            throw new WSException(responseCode, json);
        }
    }

    /**
     * Uses a plain Request.Builder with an empty USER_AGENT header, as in rawPatchRawUrl.
     */
    public static String rawPutRawUrl(String url, int expectedResponse, String jsonBody, boolean isJsonPayload)
            throws IOException, WSException, UsageException, UnauthorizedException {
        initOkHttp();
        Request.Builder reqBuilder = new Request.Builder();

        reqBuilder.header("USER_AGENT", "");
        reqBuilder.url(url);
        String jsonBodyStr = "";
        if (jsonBody != null) {
            jsonBodyStr = jsonBody.toString();
        }
        Request request;

        if (isJsonPayload) {
            request = reqBuilder.method("PUT",
                    RequestBody.create(MEDIA_TYPE_JSON, jsonBodyStr)).build();
        } else {
            request = reqBuilder.method("PUT",
                    RequestBody.create(MEDIA_TYPE_PLAIN_TEXT,jsonBodyStr)).build();
        }
        long startTime = System.currentTimeMillis();
        Response response = client.newCall(request).execute();
        int responseCode = response.code();
        String json = null;
        json = response.body().string();

        log("coreAPI-requestType: " + request.method() + ", URL:" + url);
        log("coreAPI-headers:" + request.headers().toMultimap().toString());
        // As in rawPatchRawUrl, payloads for /cert URLs are not logged.
        if (!url.contains("/cert"))
            log("coreAPI-payload:" + jsonBodyStr);
        log("coreAPI-response:" + responseCode + ", " + json);
        log("coreAPI-requestDuration:" + (System.currentTimeMillis() - startTime) );

        if (responseCode != expectedResponse
                || (json != null && json.contains("<Errno>-1</Errno>"))) {
            if (responseCode == 401) {
                throw new UnauthorizedException(json);
            } else {
                throw new WSException(responseCode, json);
            }
        } else {
            return json;
        }
    }

    /**
     * A null jsonBody becomes an empty application/json PUT body.
     */
    public static String rawPutRawUrl(String url, int expectedResponse, JSONObject jsonBody)
            throws IOException, WSException, UsageException, UnauthorizedException {
        return rawPutRawUrl(url, expectedResponse, (jsonBody != null)? jsonBody.toString():null, true);
    }

    /**
     * Fills the shared client once. A client returned by HttpUtility is used when it is non-null;
     * otherwise one is built with 10-second connect, read and write timeouts and a
     * LoggingInterceptor. After client is set, later calls return at once, so client settings are
     * fixed by the first call.
     */
    public static void initOkHttp() {
        if (client == null) {
            client = HttpUtility.getInstance().getClient();
            if (client == null) {
                OkHttpClient.Builder config = new OkHttpClient.Builder();
                config.connectTimeout(10, TimeUnit.SECONDS);
                config.readTimeout(10, TimeUnit.SECONDS);
                config.writeTimeout(10, TimeUnit.SECONDS);
                LoggingInterceptor loggingInterceptor =new LoggingInterceptor();
                config.addInterceptor(loggingInterceptor);

                client = config.build();
            }
        }
    }

}
