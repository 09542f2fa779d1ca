package com.tallavik.android.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.tallavik.android.core.cop.DeleteSettingRequest;
import com.tallavik.android.core.cop.GetSettingRequest;
import com.tallavik.android.core.cop.PutSettingRequest;
import com.tallavik.android.core.cop.SettingListRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.SessionHelper;

/**
 * Keeps setting data synchronized between a local (device) cache and the cloud.
 */
class Storage {
    /**
     * Tag passed to Logger for every message written by this class.
     */
    private static final String TAG = "Storage";

    /**
     * This will save the given setting (by name/category) to the server and cache it locally.
     *
     * @param settingName   Name of setting.
     * @param settingValue  Value of setting.
     * @throws CopException          Exception
     * @throws InvalidTokenException Exception
     */
    public static void SetSetting(String settingCategory, String settingName, String settingValue) throws CopException, InvalidTokenException {
        Logger.i(TAG, "Setting ".concat(settingCategory).concat("/").concat(settingName).concat(" = ").concat(settingValue));
        SetSetting(settingCategory, settingName, settingValue.getBytes());
    }

    /**
     * This will save the given setting (by name/category) to the server and cache it locally.
     *
     * @param settingName  name of setting.
     * @param settingValue binary value of setting.
     * @throws CopException          Exception
     * @throws InvalidTokenException Exception
     */
    public static void SetSetting(String settingCategory, String settingName, byte[] settingValue) throws CopException, InvalidTokenException {
        // Device time is only the fallback stamp; a successful server write replaces it with the
        // server's timestamp, so both copies carry the same time afterwards.
        long timeStamp = new Date().getTime();
        // Values are cached and sent as Base64 text, so the local cache and the server always hold
        // the encoded form, never the raw bytes.
        String settingValEnc = Base64.encodeToString(settingValue, Base64.DEFAULT);
        try {
            // If the token has expired, SetSettingServer returns 0 without throwing, so the local
            // copy is stamped 0 and any server copy with a later time wins on the next read.
            timeStamp = SetSettingServer(settingCategory, settingName, settingValEnc);
            SetSettingLocal(settingCategory, settingName, settingValEnc, timeStamp);
        } catch (CopException e) {
            // Keep the value locally with the device time when the server rejects it.
            SetSettingLocal(settingCategory, settingName, settingValEnc, timeStamp);
            throw e;
        }
    }

    public Storage() {}

    /**
     * Removes the local copy first, so it is gone even if the server call below throws.
     */
    public static void DeleteSetting(String settingCategory, String settingName) throws InvalidTokenException, CopException {
        DeleteSettingLocal(settingCategory, settingName);

        DeleteSettingRequest delSettingRequest =
                new DeleteSettingRequest(Authentication.getInstance().GetCurrentUser(), settingCategory, settingName);

        if (!delSettingRequest.Execute()) {

            if (!delSettingRequest.GetResponse().IsTokenValid()) {

                // After a successful refresh the whole delete is retried, including the local
                // removal; each failed refresh path ends without a further retry.
                if (SynapseSDK.GetInstance().RefreshToken() == RefreshTokenResponse.SUCCESS) {
                    DeleteSetting(settingCategory, settingName);
                } else {
                    SessionHelper.handleExpired();
                }


            } else if (delSettingRequest.GetResponse().GetFirstError() != CopException.CopError.GET_SETTING_FAILED.GetErrorCode()) {
                throw new CopException(delSettingRequest.GetResponse());

            }
        }
    }

    private static void DeleteSettingLocal(String settingCategory, String settingName) {
        Context context = SynapseSDK.AppContext;
        // Keys are category and name joined with no separator, so category "ab" with name "c"
        // shares keys with category "a" with name "bc".
        String dataKey = settingCategory.concat(settingName).concat(".DATA");
        String timeKey = settingCategory.concat(settingName).concat(".TIME");
        // The preferences file is named after the current user, which keeps one user's cached
        // settings apart from another's.
        SharedPreferences settings = context.getSharedPreferences(Authentication.getInstance().GetCurrentUser().GetUsername(), android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.remove(dataKey);
        editor.remove(timeKey);
        // commit writes synchronously, so the removal is on disk before this method returns.
        editor.commit();
    }

    /**
     * Get the time (UTC milliseconds) of locally cached setting.
     *
     */
    private static long GetLocalTime(String settingCategory, String settingName) {
        try {
            Context context = SynapseSDK.AppContext;
            String timeKey = settingCategory.concat(settingName).concat(".TIME");
            SharedPreferences settings = context.getSharedPreferences(Authentication.getInstance().GetCurrentUser().GetUsername(), android.content.Context.MODE_PRIVATE);
            // A missing time reads as 0, which loses to any positive server timestamp.
            return settings.getLong(timeKey, 0);
        } catch (Exception e) {
            // Any failure, such as no current user, is logged and reported as time 0.
            Logger.e(TAG, "IsSameTime Failed", e);
        }
        return 0;
    }

    /**
     * Get the setting from the server or the local cache (local cache is used if not found on the server).
     * The version of the setting kept is determined by the time of the setting. The most recent one wins.
     *
     * @param settingName The setting key.
     * @return Setting's string value. Null if not set previously.
     * @throws CopException          If retrieving setting from cloud generates an error/exception.
     * @throws InvalidTokenException If access token isn't valid.
     */
    private static String GetRawSetting(String settingCategory, String settingName) throws CopException, InvalidTokenException {
        GetSettingRequest req = new GetSettingRequest(Authentication.getInstance().GetCurrentUser(), settingCategory, settingName);
        if (!req.Execute()) {
            // When the server has no such setting, the cached value (possibly null) is returned
            // and nothing is sent to the server.
            if (req.GetResponse().GetFirstError() == CopException.CopError.GET_SETTING_FAILED.GetErrorCode()) {
                Logger.i(TAG, "Server setting not found");
                // Server return an error saying setting does not exist return locally cached value.
                return GetSettingLocal(settingCategory, settingName);
            } else if (req.GetResponse().IsTokenValid()) {
                // Other server errors throw, unless the access token has expired.
                throw new CopException(req.GetResponse());
            } else {
                // An expired token falls through to return null rather than throwing.
                SessionHelper.handleExpired();
            }
        } else {

            // Ties go to the server branch, because IsLocalNewer needs the local time to be
            // strictly greater.
            if (IsLocalNewer(settingCategory, settingName, req.GetResponse().GetTimestamp())) {
                Logger.i(TAG, "Local setting is newer");
                String localValue = GetSettingLocal(settingCategory, settingName);
                try {
                    // Pushing the newer local value is best effort; a failure is only logged and
                    // the local value is still returned.
                    SetSettingServer(settingCategory, settingName, localValue);
                } catch (Exception e) {
                    Logger.e(TAG, "Failed to update server with new setting.", e);
                }
                return localValue;
            } else {
                Logger.i(TAG, "Server setting is newer");
                // Server data is stored as received; GetSettingAsBytes decodes it afterwards, so
                // it is expected to be Base64 text like the local copy.
                byte[] newSettingValue = req.GetResponse().GetData();
                if (newSettingValue == null) {
                    Logger.e(TAG, "Failed to retrieve setting data from server");
                    return null;
                }
                String newSettingValueStr = new String(newSettingValue);
                // Caching with the server timestamp makes the two copies tie on the next read.
                SetSettingLocal(settingCategory, settingName, newSettingValueStr, req.GetResponse().GetTimestamp());
                return newSettingValueStr;
            }
        }
        return null;
    }

    /**
     * Get the setting (as a byte array) from the server or the local cache.
     * The version of the setting kept is determined by the time of the setting. The most recent one wins.
     *
     * @param settingName The setting key.
     * @return Setting's decoded value. Null if not set previously.
     * @throws CopException          If retrieving setting from cloud generates an error/exception.
     * @throws InvalidTokenException If access token isn't valid.
     */
    public static byte[] GetSettingAsBytes(String settingCategory, String settingName) throws CopException, InvalidTokenException {
        String rawValue = GetRawSetting(settingCategory, settingName);
        if (rawValue == null) {
            return null;
        } else {
            // Throws IllegalArgumentException if the stored text is not valid Base64.
            return Base64.decode(rawValue, Base64.DEFAULT);
        }
    }

    /**
     * Get the setting (as an int) from the server or the local cache.
     * The version of the setting kept is determined by the time of the setting. The most recent one wins.
     *
     * @param settingName The setting key.
     * @return Setting's int value. 0 if not set previously or not a number.
     * @throws CopException          If retrieving setting from cloud generates an error/exception.
     * @throws InvalidTokenException If access token isn't valid.
     */
    public static int GetSettingAsInt(String settingCategory, String settingName) throws CopException, InvalidTokenException {
        // Reads through the string path, so the value must be decimal text, as written by the int
        // overload of SetSetting.
        String rawValue = GetSettingAsString(settingCategory, settingName);
        int intValue = 0;
        if (rawValue == null) {
            return 0;
        } else {
            try {
                intValue = Integer.parseInt(rawValue);
                return intValue;
            } catch (Exception e) {
                // Parse failures are logged and reported as 0, so 0 cannot tell a stored "0" from
                // a bad or missing value.
                Logger.e(TAG, "Failed to convert ".concat(rawValue).concat(" to an int"), e);
            }
        }
        return 0;
    }

    /**
     * Get the setting (as a string) from the server or the local cache.
     * The version of the setting kept is determined by the time of the setting. The most recent one wins.
     *
     * @param settingName The setting key.
     * @return Setting's string value. Null if not set previously.
     * @throws CopException          If retrieving setting from cloud generates an error/exception.
     * @throws InvalidTokenException If access token isn't valid.
     */
    public static String GetSettingAsString(String settingCategory, String settingName) throws CopException, InvalidTokenException {
        byte[] rawData = GetSettingAsBytes(settingCategory, settingName);
        if (rawData == null) {
            return null;
        } else {
            // Decodes with the platform default charset, matching getBytes() in the string
            // overload of SetSetting.
            return new String(rawData);
        }
    }

    /**
     * Retrieves the list of cloud settings for the given category and prefix.
     *
     * @return List of settings; empty if the server reports none.
     * @throws CopException          If retrieving setting from cloud generates an error/exception.
     * @throws InvalidTokenException If access token isn't valid.
     */
    public static List<Setting> GetSettingList(String settingCategory, String prefix) throws CopException, InvalidTokenException {
        SettingListRequest listRequest = new SettingListRequest(Authentication.getInstance().GetCurrentUser(), settingCategory, prefix);
        // Three outcomes: an empty list when the server reports none, an exception for other
        // errors, and null when the token has expired.
        if (!listRequest.Execute()) {
            if (listRequest.GetResponse().GetFirstError() == CopException.CopError.GET_SETTING_LIST_FAILED.GetErrorCode()) {
                // Server return an error saying settings does not exist return empty
                return new ArrayList<Setting>();
            } else if (listRequest.GetResponse().IsTokenValid()) {
                // Other server errors throw, unless the access token has expired.
                throw new CopException(listRequest.GetResponse());
            } else {
                SessionHelper.handleExpired();
                return null;
            }
        } else {
            return listRequest.GetResponse().GetSettings();
        }
    }

    private static String GetSettingLocal(String settingCategory, String settingName) {
        String settingValue = null;
        Context context = SynapseSDK.AppContext;
        String dataKey = settingCategory.concat(settingName).concat(".DATA");
        SharedPreferences settings = context.getSharedPreferences(Authentication.getInstance().GetCurrentUser().GetUsername(), android.content.Context.MODE_PRIVATE);
        // Returns the stored Base64 text, or null if nothing is cached.
        settingValue = settings.getString(dataKey, null);
        return settingValue;
    }

    /**
     * Get the setting from the server or the local cache.
     * The version of the setting kept is determined by the time of the setting. The most recent one wins.
     *
     * @param settingName   The setting key.
     * @return SettingData which contains the string setting value and the source of the setting. Null if not set previously.
     */
    public static SettingData GetSettingNew(String settingCategory, String settingName) throws InvalidTokenException {
        SettingData retval = null;
        GetSettingRequest req = new GetSettingRequest(Authentication.getInstance().GetCurrentUser(), settingCategory, settingName);
        if (!req.Execute()) {
            // Unlike GetRawSetting, every server error with a valid token falls back to the cache,
            // not only "not found".
            if (req.GetResponse().IsTokenValid()) {
                // Use local setting value.
                Logger.i(TAG, "Server setting not found");
                String settingValue = GetSettingLocal(settingCategory, settingName);
                if (settingValue != null) {
                    retval = new SettingData(settingValue, SettingData.SettingSource.LOCAL);
                }
            } else {
                SessionHelper.handleExpired();
            }
        } else {
            long localTime = GetLocalTime(settingCategory, settingName);
            long serverTime = req.GetResponse().GetTimestamp();
            Logger.i(TAG, "Local time: "
                    .concat(String.valueOf(localTime))
                    .concat("  Server time:")
                    .concat(String.valueOf(serverTime)));
            // Three-way compare: strictly newer local pushes up, strictly newer server overwrites
            // the cache, equal times keep the cache with no write.
            if (localTime > serverTime) {
                Logger.i(TAG, "Local setting is newer");
                String settingValue = GetSettingLocal(settingCategory, settingName);
                try {
                    // settingValue may be null here if only the time key exists locally; the push
                    // is still attempted and any failure only logged.
                    SetSettingServer(settingCategory, settingName, settingValue);
                } catch (Exception e) {
                    Logger.e(TAG, "Failed to update server with new setting.", e);
                }
                retval = new SettingData(settingValue, SettingData.SettingSource.LOCAL);
            } else if (localTime < serverTime) {
                Logger.i(TAG, "Server setting is newer");
                byte[] settingValue = req.GetResponse().GetData();
                // A success response with no data returns null and leaves the local cache
                // untouched.
                if (settingValue == null) {
                    Logger.e(TAG, "Failed to retrieve setting data from server");
                    return null;
                }
                String settingValueStr = new String(settingValue);
                // Stores the server's timestamp, so the next call lands in the equal-times branch.
                SetSettingLocal(settingCategory, settingName, settingValueStr, req.GetResponse().GetTimestamp());
                retval = new SettingData(settingValueStr, SettingData.SettingSource.SERVER);
            } else {
                Logger.i(TAG, "Settings are the same; using local setting.");
                String settingValue = GetSettingLocal(settingCategory, settingName);
                retval = new SettingData(settingValue, SettingData.SettingSource.LOCAL);
            }
        }
        // Values in SettingData are the stored Base64 text, not decoded.
        return retval;
    }

    /**
     * Is locally cached setting version newer than a given time (UTC milliseconds)
     *
     * @param serverTime Given time to compare newness to.
     * @return True if specified setting (by key name) is newer (local vs given time).
     */
    private static boolean IsLocalNewer(String settingCategory, String settingName, long serverTime) {
        try {
            Context context = SynapseSDK.AppContext;
            String timeKey = settingCategory.concat(settingName).concat(".TIME");
            SharedPreferences settings = context.getSharedPreferences(Authentication.getInstance().GetCurrentUser().GetUsername(), android.content.Context.MODE_PRIVATE);
            long localTime = settings.getLong(timeKey, 0);
            Logger.i(TAG, "Local time: "
                    .concat(String.valueOf(localTime))
                    .concat("  Server time:")
                    .concat(String.valueOf(serverTime)));
            // Strictly greater: equal times count as not newer.
            return localTime > serverTime;
        } catch (Exception e) {
            Logger.e(TAG, "IsLocalNewer Failed", e);
        }
        // Any failure counts as "not newer", so the server copy is preferred.
        return false;
    }

    /**
     * Setting a setting (by name) with a given integer value.
     *
     * @param settingName  Name of setting.
     * @param settingValue The value of the setting.
     * @throws CopException          Exception
     * @throws InvalidTokenException
     */
    public static void SetSetting(String settingCategory, String settingName, int settingValue) throws CopException, InvalidTokenException {
        Logger.i(TAG, "Setting ".concat(settingCategory).concat("/").concat(settingName).concat(" = ").concat(String.valueOf(settingValue)));
        // Stored as decimal text, which GetSettingAsInt parses back.
        SetSetting(settingCategory, settingName, String.valueOf(settingValue));
    }

    /**
     * The value and its time are written in one commit, so the two keys stay in step.
     */
    private static void SetSettingLocal(String settingCategory, String settingName, String settingValue, long timeStamp) {

        Context context = SynapseSDK.AppContext;
        String dataKey = settingCategory.concat(settingName).concat(".DATA");
        String timeKey = settingCategory.concat(settingName).concat(".TIME");
        SharedPreferences settings = context.getSharedPreferences(Authentication.getInstance().GetCurrentUser().GetUsername(), android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putString(dataKey, settingValue);
        editor.putLong(timeKey, timeStamp);
        editor.commit();
    }

    private static long SetSettingServer(String settingCategory, String settingName, String settingValue) throws CopException, InvalidTokenException {
        PutSettingRequest putReq = new PutSettingRequest(Authentication.getInstance().GetCurrentUser(), settingCategory, settingName, settingValue);
        if (!putReq.Execute()) {
            if (putReq.GetResponse().IsTokenValid()) {
                // Only throw exception if its not due to token expired.
                throw new CopException(putReq.GetResponse());
            } else {
                SessionHelper.handleExpired();
                // 0 signals an expired session; callers use it as the timestamp, the oldest
                // possible.
                return 0;
            }
        }
        // The server-assigned time becomes the local stamp, keeping both clocks on the server's
        // timeline.
        return putReq.GetResponse().GetRequestStatus().Timestamp;
    }
}
