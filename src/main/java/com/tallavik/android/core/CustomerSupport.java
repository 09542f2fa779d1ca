package com.tallavik.android.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tallavik.android.core.cop.OAuthRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A customer-support request or feedback report: the same report as Feedback, sent with the
 * sender's email, Razer ID and device, to the same service. The service answers the report's id,
 * or refuses it with a message (NotAFeedbackException).
 */
public class CustomerSupport {
    public enum Category {
        GENERAL,
        FEATURE_REQUEST,
        CUSTOMER_SUPPORT;

        /** The numeric code sent in the "category" field; Feedback's codes, and 4 for support. */
        public static int GetValue(Category category) {
            switch (category) {
                case FEATURE_REQUEST:
                    return 2;
                case CUSTOMER_SUPPORT:
                    return 4;
                default:
                    return 1;
            }
        }
    }

    public static final String URL = "https://feedback.service.example/report/submit";
    private static final String STR_EMPTY_FIELD = "--notdefined";

    public Category FeedbackCategory = Category.GENERAL;
    public String Title = STR_EMPTY_FIELD;
    public String Description = STR_EMPTY_FIELD;
    public String email = STR_EMPTY_FIELD;
    public String razerId = STR_EMPTY_FIELD;
    public String deviceId = STR_EMPTY_FIELD;
    public String SupplementalData = STR_EMPTY_FIELD;
    public boolean IncludeLogs = true;
    public List<File> SupplementalFiles;

    /** Empty text fields go as the "--notdefined" placeholder. */
    private static String field(String value) {
        return TextUtils.isEmpty(value) ? STR_EMPTY_FIELD : value;
    }

    private MultipartBody GetEntity() throws IOException {
        Context context = SynapseSDK.AppContext;
        String versionName = STR_EMPTY_FIELD;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("CustomerSupport", "Unable to retrieve version information", e);
        }

        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
        formBuilder.setType(MultipartBody.FORM);
        formBuilder.addFormDataPart("category", String.valueOf(Category.GetValue(FeedbackCategory)));
        formBuilder.addFormDataPart("product", String.format(Locale.ENGLISH, "%04d", SynapseSDK.GetInstance().GetServiceCode()));
        formBuilder.addFormDataPart("version", field(versionName));
        formBuilder.addFormDataPart("title", field(Title));
        formBuilder.addFormDataPart("description", field(Description));
        formBuilder.addFormDataPart("extra_data", field(SupplementalData));
        formBuilder.addFormDataPart("email", field(email));
        formBuilder.addFormDataPart("razer_id", field(razerId));
        formBuilder.addFormDataPart("device_id", field(deviceId));
        formBuilder.addFormDataPart("language", "en");
        formBuilder.addFormDataPart("os", SystemInfo.GetOsName());
        formBuilder.addFormDataPart("os_version", SystemInfo.GetOsVersion());
        formBuilder.addFormDataPart("os_language", SystemInfo.GetLocale());

        if (SupplementalFiles != null) {
            for (File file : SupplementalFiles) {
                formBuilder.addFormDataPart("dxdiag", file.getName(), RequestBody.create(null, file));
            }
        }
        if (IncludeLogs) {
            String logs = Feedback.GetLogs();
            if (logs != null) {
                File zipfile = File.createTempFile("logs", ".zip", context.getCacheDir());
                try (ZipOutputStream zipos = new ZipOutputStream(new FileOutputStream(zipfile))) {
                    zipos.putNextEntry(new ZipEntry("Android_razer.log"));
                    zipos.write(logs.getBytes());
                    zipos.closeEntry();
                }
                formBuilder.addFormDataPart("zip_log", zipfile.getName(), RequestBody.create(MediaType.parse("application/zip"), zipfile));
            }
        }
        return formBuilder.build();
    }

    /**
     * Sends the report and returns the id the service gave it; a refusal throws
     * NotAFeedbackException with the service's message.
     */
    public String Submit() throws IOException, NotAFeedbackException {
        Request.Builder requestBuilder = OAuthRequest.createRequestBuilder();
        requestBuilder.url(URL);
        requestBuilder.method("POST", GetEntity());
        String response = HttpUtility.getInstance().getStringResponse(requestBuilder.build());
        try {
            JSONObject json = new JSONObject(response);
            if (json.has("id"))
                return json.getString("id");
            throw new NotAFeedbackException(json.optString("error", response));
        } catch (JSONException e) {
            throw new NotAFeedbackException(response);
        }
    }
}
