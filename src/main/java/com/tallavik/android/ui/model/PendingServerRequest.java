/*
 * Holds one server request: a URL, a body, a numeric request type, a header map and a flag for
 * injecting a bearer access token, all built through the nested Builder. The Builder is filled
 * either by its setters or from a JSON object. build copies its fields onto a new request through
 * the static apply methods, which reach the private setters. A request type of -1 marks an unset
 * value, and build refuses a missing URL or an unset type. Once built, the request exposes its
 * fields only through getters.
 */
package com.tallavik.android.ui.model;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Assertions;
import unnamed.ExceptionLogger;
import unnamed.LogFormatter;

public class PendingServerRequest {

    /**
     * These are the request type codes; -1 in the type fields below means unset, which build
     * rejects.
     */
    public static final int REQUEST_TYPE_GET = 1;

    public static final int REQUEST_TYPE_POST = 0;

    public static final String KEY_HEADERS = "headers";
    private static final String KEY_BODY = "body";
    private static final String KEY_URL = "url";
    private static final String KEY_REQUEST_TYPE = "request_type";
    private HashMap<String, String> mHeaders;
    private String mUrl;
    private String mBody;
    private int mRequest_type = -1;
    private boolean mInjectBearerAccesTokenHeader = false;
    private static final String KEY_INJECT_ACCESS_TOKEN = "inject_access_token";

    public static class Builder {

        private HashMap<String, String> bheaders;
        private String bbody;
        private String burl;
        private int brequest_type = -1;
        private boolean binjectBearerAccesTokenHeader = false;


        /**
         * Each key is read in its own try block, so a missing or mistyped key is logged and leaves
         * only that field at its default (null, -1 or false) without stopping the others.
         */
        public Builder(JSONObject jsonObj) {


            try {
                bbody = jsonObj.getString(KEY_BODY);
            } catch (Exception e) {
                ExceptionLogger.logException(e, new StringBuilder("exception:"), "exceptionCaught");
            }

            try {
                burl = jsonObj.getString(KEY_URL);
            } catch (JSONException e) {
                LogFormatter.logException(e, new StringBuilder("exception:"), "exceptionCaught");

            }

            try {
                brequest_type = jsonObj.getInt(KEY_REQUEST_TYPE);
            } catch (JSONException e) {
                LogFormatter.logException(e, new StringBuilder("exception:"), "exceptionCaught");

            }


            try {
                binjectBearerAccesTokenHeader = jsonObj.getBoolean(KEY_INJECT_ACCESS_TOKEN);
            } catch (JSONException e) {
                LogFormatter.logException(e, new StringBuilder("exception:"), "exceptionCaught");

            }


            // "headers" may be one JSON object of name-value pairs or an array of such objects,
            // all merged into one map; a later duplicate name overwrites an earlier one, so
            // [{"A":"1"},{"A":"2","B":"3"}] gives {A=2, B=3}. Any other value type leaves the map
            // empty.
            if (jsonObj.has(KEY_HEADERS)) {
                bheaders = new HashMap<>();

                try {

                    if (jsonObj.get(KEY_HEADERS).getClass().equals(JSONObject.class)) {
                        JSONObject jsonObject = jsonObj.getJSONObject(KEY_HEADERS);
                        Iterator keys = jsonObject.keys();
                        while (keys.hasNext()) {
                            String key = (String) keys.next();
                            String value = jsonObject.getString(key);
                            bheaders.put(key, value);
                        }
                    } else if (jsonObj.get(KEY_HEADERS).getClass().equals(JSONArray.class)) {
                        JSONArray jsonArray = jsonObj.getJSONArray(KEY_HEADERS);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Iterator keys = jsonObject.keys();
                            while (keys.hasNext()) {
                                String key = (String) keys.next();
                                String value = jsonObject.getString(key);
                                bheaders.put(key, value);
                            }
                        }
                    }

                } catch (JSONException e) {
                    // A failure part way through keeps the headers already added, and bheaders
                    // stays non-null.
                    LogFormatter.logException(e, new StringBuilder("exception:"), "exceptionCaught");
                }


            }

        }

        public Builder() {
        }

        public Builder setBody(String body) {
            bbody = body;
            return this;
        }


        public Builder setInjectAccessTokenHeader(boolean enable) {
            binjectBearerAccesTokenHeader = enable;
            return this;
        }


        public Builder setRequestType(int requestType) {
            brequest_type = requestType;
            return this;
        }

        /**
         * Stores the given map itself, not a copy, so later changes to it show through getHeaders
         * on the built request.
         */
        public Builder setHeaders(HashMap headers) {
            bheaders = headers;
            return this;
        }

        public Builder setUrl(String url) {
            burl = url;
            return this;
        }


        /**
         * Builds only when burl is non-null and brequest_type is not -1; for example, a Builder
         * given a URL but no type reaches the "invalid request Type" branch. If Assertions.fail
         * returns instead of throwing, build falls through to return null.
         */
        public PendingServerRequest build() {

            PendingServerRequest prequest = new PendingServerRequest();

            if (burl != null)

                if (brequest_type != -1) {


                    applyUrl(prequest, burl);

                    // The body, headers and inject flag are not checked, so they may be null or
                    // left at their defaults.
                    applyBody(prequest, bbody);

                    applyRequestType(prequest, brequest_type);

                    applyHeaders(prequest, bheaders);

                    applyInjectBearerAccessToken(prequest, binjectBearerAccesTokenHeader);

                    return prequest;
                } else {
                    Assertions.fail("invalid request Type");
                }

            else

                Assertions.fail("url cant be null");

            return null;

        }


    }


    private void setHeaders(HashMap<String, String> hm) {
        mHeaders = hm;
    }

    private void setUrl(String url) {
        mUrl = url;
    }

    private void setBody(String body) {
        mBody = body;
    }

    private void setRequestType(int request_type) {
        mRequest_type = request_type;
    }

    private void setIsInjectBearerAccessToken(boolean enable) {
        mInjectBearerAccesTokenHeader = enable;
    }


    /**
     * False unless the Builder's flag was set by setInjectAccessTokenHeader or read from the
     * inject_access_token key.
     */
    public boolean isInjectBearerAccessTokenHeader() {
        return mInjectBearerAccesTokenHeader;
    }

    public String getUrl() {
        return this.mUrl;
    }

    public String getBody() {
        return this.mBody;
    }

    public HashMap<String, String> getHeaders() {
        return this.mHeaders;
    }

    public int getRequestType() {
        return this.mRequest_type;
    }


    public String toJsonString() {
        JSONObject jsonObj = new JSONObject();

        return jsonObj.toString();
    }

    /**
     * These static helpers are how the Builder writes onto a request, because the setters they
     * call are private.
     */
    public static void applyUrl(PendingServerRequest option, String url) {
        option.setUrl(url);
    }

    public static void applyRequestType(PendingServerRequest option, int type) {
        option.setRequestType(type);
    }

    public static void applyBody(PendingServerRequest option, String body) {
        option.setBody(body);
    }

    public static void applyHeaders(PendingServerRequest option, HashMap headers) {
        option.setHeaders(headers);
    }


    public static void applyInjectBearerAccessToken(PendingServerRequest option, boolean enable) {
        option.setIsInjectBearerAccessToken(enable);
    }


}
