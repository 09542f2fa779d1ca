package com.tallavik.android.core;

import java.util.Set;

import org.json.JSONObject;

/**
 * Static wrappers that bind SharedPrefHelper to SynapseSDK.AppContext and one fixed file;
 * AppContext must be set before any call.
 */
public class SynapseSharedPrefHelper {
    /**
     * All values share one preferences file with this name, apart from the per-user files in
     * Storage.
     */
    private static String FILE_NAME = "SynapseSDK";


    /**
     * save data with key
     */
    public static void saveData(String key, String value) {

        SharedPrefHelper.saveData(FILE_NAME, SynapseSDK.AppContext, key, value);
    }

   /**
     * save data with key
     */
    public static void saveData(String key, JSONObject value) {

        SharedPrefHelper.saveData(FILE_NAME, SynapseSDK.AppContext, key, value);
    }

    /**
     * save data with key
     */
    public static void saveData(String key, Set<String> value) {

        SharedPrefHelper.saveData(FILE_NAME, SynapseSDK.AppContext, key, value);
    }

    /**
     * save data with key
     */
    public static void saveData(String key, boolean value) {

        SharedPrefHelper.saveData(FILE_NAME, SynapseSDK.AppContext, key, value);
    }

    /**
     * save data with key
     */
    public static void saveData(String key, float value) {

        SharedPrefHelper.saveData(FILE_NAME, SynapseSDK.AppContext, key, value);
    }


    /**
     * save data with key
     */
    public static void saveData(String key, int value) {

        SharedPrefHelper.saveData(FILE_NAME, SynapseSDK.AppContext, key, value);
    }


    /**
     * save data with key
     */
    public static void saveData(String key, long value) {

        SharedPrefHelper.saveData(FILE_NAME, SynapseSDK.AppContext, key, value);
    }

    /**
     * delete data associated with the key
     */
    public static void deleteData(String key) {

        // Removes only this key from the shared file; other keys are kept.
        SharedPrefHelper.deleteData(FILE_NAME, SynapseSDK.AppContext, key);
    }


    /**
     * @return the boolean stored under the key
     */
    public static boolean getBooleanData(String key) {

        return SharedPrefHelper.getBooleanData(FILE_NAME, SynapseSDK.AppContext, key);
    }

    /**
     * @return the float stored under the key
     */
    public static float getFloatData(String key) {
        return SharedPrefHelper.getFloatData(FILE_NAME, SynapseSDK.AppContext, key);
    }

    /**
     * @return the int stored under the key
     */
    public static int getIntData(String key) {
        return SharedPrefHelper.getIntData(FILE_NAME, SynapseSDK.AppContext, key);
    }

    /**
     * @return the long stored under the key
     */
    public static long getLongData(String key) {

        return SharedPrefHelper.getLongData(FILE_NAME, SynapseSDK.AppContext, key);
    }

    /**
     * @return the string stored under the key
     */
    public static String getStringData(String key) {
        return SharedPrefHelper.getStringData(FILE_NAME, SynapseSDK.AppContext, key);
    }

    /**
     * @return the string set stored under the key
     */
    public static Set<String> getStringSetData(String key) {

        return SharedPrefHelper.getStringSetData(FILE_NAME, SynapseSDK.AppContext, key);
    }
}
