/*
 * Describes an HTTP request to send later: its URL, an optional body, a type (0 for POST, 1 for
 * GET), headers, and whether to inject a bearer token. Instances come only from the nested
 * Builder. The Builder is filled by chained setters or from a stored JSON object with the url,
 * body, request_type, inject_access_token and headers keys. build copies the builder state into
 * the private setters through the static apply helpers, and refuses incomplete input.
 */
package com.tallavik.android.auth.model;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UnreachableCode;

public class PendingServerRequest {

	private final static String KEY_URL = "url";
	private final static String KEY_INJECT_ACCESS_TOKEN = "inject_access_token";
	private final static String KEY_BODY = "body";
	private final static String KEY_REQUEST_TYPE = "request_type";
	public final static String KEY_HEADERS = "headers";
	private final static String TAG = "PendingServerRequest";
	public static final int REQUEST_TYPE_POST = 0;
	public static final int REQUEST_TYPE_GET = 1;

	/**
	 * The apply helpers let the nested Builder reach the private setters; each one just forwards
	 * its value.
	 */
	public static void applyBody(PendingServerRequest request, String body) {
		request.setBody(body);
	}

	public static void applyHeaders(PendingServerRequest request, HashMap body) {
		request.setHeaders(body);
	}

	public static void applyInjectBearerAccessToken(PendingServerRequest request, boolean isInjectAccessToken) {
		request.setIsInjectBearerAccessToken(isInjectAccessToken);
	}

	public static void applyRequestType(PendingServerRequest request, int requestType) {
		request.setRequestType(requestType);
	}

	public static void applyUrl(PendingServerRequest request, String url) {
		request.setUrl(url);
	}

	/**
	 * The url this request is invoked on
	 */
	private String mUrl;

	/**
	 * The JSON body of this request, 'null' otherwise.
	 */
	private String mBody;

	/**
	 * The type of this request, REQUEST_TYPE_POST or REQUEST_TYPE_GET
	 */
	private int mRequest_type = -1;

	/**
	 * Is a bearer access token header needed? true or false
	 */
	private boolean mInjectBearerAccesTokenHeader = false;

	/**
	 * All headers needed to send with the body..
	 */
	private HashMap<String, String> mHeaders;

	private void setBody(String body) {
		mBody = body;
	}



	private void setHeaders(HashMap<String, String> headers) {
		mHeaders = headers;
	}

	private void setIsInjectBearerAccessToken(boolean inject) {
		mInjectBearerAccesTokenHeader = inject;
	}

	private void setRequestType(int requestType) {
		mRequest_type = requestType;
	}
	private void setUrl(String url) {
		mUrl = url;
	}

	public String getBody() {
		return mBody;
	}

	/**
	 * Returns the same map the builder was given, not a copy, so later changes by the caller show
	 * through. It is null when no headers were set.
	 */
	public HashMap<String, String> getHeaders() {
		return mHeaders;
	}

	public int getRequestType() {
		return mRequest_type;
	}

	public String getUrl() {
		return mUrl;
	}

	public boolean isInjectBearerAccessTokenHeader() {
		return mInjectBearerAccesTokenHeader;
	}

	public String toJsonString() {
		return new JSONObject().toString();
	}

	static public class Builder {
		private String burl;
		private String bbody;
		/**
		 * -1 means no type was set, and build returns null for it.
		 */
		private int brequest_type = -1;
		private boolean binjectBearerAccesTokenHeader = false;
		private HashMap<String, String> bheaders;

		/**
		 * create empty builder
		 */

		public Builder() {

		}

		/**
		 * Each key is read in its own try, so a missing one only logs and leaves the builder
		 * default. build then decides whether the result is usable.
		 */
		public Builder(JSONObject jsonObject) {
			try {
				this.bbody = jsonObject.getString(KEY_BODY);
			} catch (Exception e) {
				Log.e(TAG, Log.getStackTraceString(e));
			}
			try {
				this.burl = jsonObject.getString(KEY_URL);
			} catch (JSONException e) {
				Log.e(TAG, Log.getStackTraceString(e));
			}
			try {
				this.brequest_type = jsonObject.getInt(KEY_REQUEST_TYPE);
			} catch (JSONException e) {
				Log.e(TAG, Log.getStackTraceString(e));
			}
			try {
				this.binjectBearerAccesTokenHeader = jsonObject.getBoolean(KEY_INJECT_ACCESS_TOKEN);
			} catch (JSONException e) {
				Log.e(TAG, Log.getStackTraceString(e));
			}

			// Headers may be one object or an array of objects, and every pair is merged into one
			// map. A key repeated later overwrites the earlier value, e.g. [{"A":"1"},{"A":"2"}]
			// gives A=2. A headers value of any other type leaves the map empty.
			if (jsonObject.has(KEY_HEADERS)) {
				this.bheaders = new HashMap<>();

				try {
					if (jsonObject.get(KEY_HEADERS).getClass().equals(JSONObject.class)) {
						JSONObject jo = jsonObject.getJSONObject(PendingServerRequest.KEY_HEADERS);
						Iterator sIterator = jo.keys();
						while (sIterator.hasNext()) {
							String key = (String)sIterator.next();
							bheaders.put(key,jo.getString(key));
						}
					} else if (jsonObject.get(KEY_HEADERS).getClass().equals(JSONArray.class)) {
						JSONArray ja = jsonObject.getJSONArray(PendingServerRequest.KEY_HEADERS);
						for (int i = 0; i < ja.length(); i++) {
							JSONObject jo = ja.getJSONObject(i);
							Iterator sIterator = jo.keys();
							while (sIterator.hasNext()) {
								String key = (String)sIterator.next();
								bheaders.put(key,jo.getString(key));
							}
						}
					}
				} catch (JSONException e) {
					// A bad entry stops parsing partway, keeping only the headers read before it.
					Log.e(TAG, Log.getStackTraceString(e));
				}
			}
		}

		/**
		 * Returns null, after reporting through UnreachableCode, when the URL is missing or the
		 * type is still -1, so callers must check for null. The body, headers and token flag are
		 * optional.
		 */
		public PendingServerRequest build() {
			PendingServerRequest pendingServerRequest = new PendingServerRequest();
			if (burl == null) {
				UnreachableCode.report("url cant be null");
				return null;
			}

			if (brequest_type == -1) {
				UnreachableCode.report("invalid request Type");
				return null;
			}

			PendingServerRequest.applyUrl(pendingServerRequest, burl);

			PendingServerRequest.applyBody(pendingServerRequest, bbody);

			PendingServerRequest.applyRequestType(pendingServerRequest, brequest_type);

			PendingServerRequest.applyHeaders(pendingServerRequest, bheaders);

			PendingServerRequest.applyInjectBearerAccessToken(pendingServerRequest, binjectBearerAccesTokenHeader);

			return pendingServerRequest;
		}

		public Builder setBody(String body) {
			bbody = body;
			return this;
		}

		/**
		 * Takes a raw map, stored by reference and passed unchanged into the built request.
		 */
		public Builder setHeaders(HashMap headers) {
			bheaders = headers;
			return this;
		}

		public Builder setInjectAccessTokenHeader(boolean injectBearerAccesTokenHeader) {
			binjectBearerAccesTokenHeader = injectBearerAccesTokenHeader;
			return this;
		}

		public Builder setRequestType(int requestType) {
			brequest_type = requestType;
			return this;
		}

		public Builder setUrl(String url) {
			burl = url;
			return this;
		}

	}
}
