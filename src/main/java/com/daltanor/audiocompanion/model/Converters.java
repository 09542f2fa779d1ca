/*
 * Converts app values to and from strings for storage. Button-mapping lists go through org.json
 * and the mapping's own JSON methods. String lists and action or event objects go through one
 * shared Gson instance. String maps go through JSONObject, and integer lists and arrays become
 * comma-joined text. Most conversions come in pairs, so text written by one method reads back
 * through its partner. Failure handling differs by method: some wrap JSONException in
 * RuntimeException, while others swallow errors and return empty, partial or null results.
 */
package com.daltanor.audiocompanion.model;

import android.text.TextUtils;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Converters {
    /**
     * Shared by the static and the instance methods alike.
     */
    private static Gson gson = new Gson();

    /**
     * Each array element is turned back into text and handed to the mapping's factory. Malformed
     * text, or an element that is not an object, ends in a RuntimeException wrapping the
     * JSONException. This reads the output of fromListToString.
     */
    public static List<LaylaButtonMapping> fromJartoList(String json) {
        ArrayList<LaylaButtonMapping> mappings = new ArrayList<LaylaButtonMapping>();
        try {
            JSONArray jsonArray = new JSONArray(json);

            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject object = jsonArray.getJSONObject(i);
                mappings.add(LaylaButtonMapping.Companion.createInstanceFromJson(object.toString()));
            }

            return mappings;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each mapping builds its own JSONObject, and an empty list yields "[]".
     */
    public static String fromListToString(List<LaylaButtonMapping> list) {
        JSONArray jsonArray = new JSONArray();

        for (LaylaButtonMapping buttonMapping : list) {
            jsonArray.put(buttonMapping.toJsonObject());
        }

        return jsonArray.toString();
    }


    /**
     * A null column value becomes an empty array instead of an exception, but invalid text still
     * throws a RuntimeException.
     */
    public static JSONArray fromDbStrongtoJar(String jsonStr) {
        if (jsonStr == null) {
            return new JSONArray();
        } else {
            try {
                return new JSONArray(jsonStr);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * The anonymous TypeToken subclass keeps the ArrayList<String> type argument, so Gson builds a
     * list of strings rather than a raw list.
     */
    public static List<String> fromString(String stringListString) {
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        return (List<String>) gson.fromJson(stringListString, TypeToken.get(listType));
    }

    public static String fromArrayList(List<String> list) {
        return gson.toJson(list);
    }


    /**
     * Null is stored as "" rather than as the text "null".
     */
    public static String fromJSONOBJect(JSONArray jsonArray) {
        if (jsonArray == null) {
            return "";
        }


        return jsonArray.toString();
    }

    public static String fromJSONOBJect(JSONObject jsonObject) {
        if (jsonObject == null) {
            return "";
        }

        return jsonObject.toString();
    }

    /**
     * getString coerces numbers and booleans to their text form. A parse error is swallowed, and
     * the map keeps whatever entries were read before it, possibly none.
     */
    public HashMap<String, String> fromJson(String json) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                hashMap.put(key, jsonObject.getString(key));
            }
        } catch (JSONException e) {
        }

        return hashMap;
    }

    /**
     * Invalid JSON prints its stack trace and returns null, so callers must check for null.
     */
    public JSONObject fromJsonString(String json) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();

            jsonObject = null;
        }

        return jsonObject;
    }

    /**
     * The text "3,10,7" gives [3, 10, 7]. Null or empty text gives null. A piece that does not
     * parse as an integer, including one with a space such as " 4", makes the whole result null.
     */
    public ArrayList<Integer> fromStringToArraylistInt(String text) {
        try {
            if (TextUtils.isEmpty(text)) {
                return null;
            }

            String[] split = text.split(",");
            ArrayList<Integer> values = new ArrayList<Integer>();

            for (int i = 0; i < split.length; ++i) {
                values.add(Integer.parseInt(split[i]));
            }

            return values;
        } catch (Exception e) {
            e.printStackTrace();


            return null;
        }
    }

    /**
     * This follows the same rules as fromStringToArraylistInt, so "5,2" gives {5, 2}, and any
     * piece that fails to parse returns null.
     */
    public int[] fromStringToIntarray(String text) {
        try {
            if (TextUtils.isEmpty(text)) {
                return null;
            }

            String[] split = text.split(",");
            int[] intArray = new int[split.length];

            for (int i = 0; i < split.length; ++i) {
                intArray[i]  = Integer.parseInt(split[i]);
            }

            return intArray;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * An exception stops the loop, and the entries already put are kept.
     */
    public String hashmapToString(HashMap<String, String> hashMap) {
        JSONObject jsonObject = new JSONObject();

        try {
            for (String key : hashMap.keySet()) {
                jsonObject.put(key, hashMap.get(key));
            }
        } catch (Exception e) {
        }

        return jsonObject.toString();
    }

    /**
     * Each action is serialized by Gson and parsed back into a JSONObject, so it nests as an
     * object rather than a quoted string. The first failure ends the loop, and the elements added
     * before it remain.
     */
    public String laylaActionListToString(List<LaylaAction> list) {
        JSONArray jsonArray = new JSONArray();

        try {
            for (LaylaAction laylaAction : list) {
                jsonArray.put(new JSONObject(gson.toJson(laylaAction)));
            }
        } catch (Exception e) {
        }

        return jsonArray.toString();
    }

    public String laylaActionToString(LaylaAction laylaAction) {
        return gson.toJson(laylaAction);
    }

    /**
     * The try sits inside the loop, so an event that fails is skipped and the later events are
     * still added.
     */
    public String laylaEventListToString(List<LaylaEvent> list) {
        JSONArray jsonArray = new JSONArray();

        for (LaylaEvent laylaEvent : list) {
            try {
                jsonArray.put(new JSONObject(gson.toJson(laylaEvent)));
            } catch (JSONException e) {
            }
        }

        return jsonArray.toString();
    }

    public String laylaEventToString(LaylaEvent laylaEvent) {
        return gson.toJson(laylaEvent);
    }

    public LaylaAction stringToLaylaAction(String laylaAction) {
        return gson.fromJson(laylaAction, LaylaAction.class);
    }

    /**
     * Any error ends the loop and returns the actions parsed so far. Null or invalid text gives an
     * empty list.
     */
    public List<LaylaAction> stringToLaylaActionList(String laylaActionListString) {
        ArrayList<LaylaAction> actions = new ArrayList<LaylaAction>();

        try {
            JSONArray jsonArray = new JSONArray(laylaActionListString);
            for (int i = 0; i < jsonArray.length(); ++i) {
                LaylaAction laylaAction = stringToLaylaAction(jsonArray.getJSONObject(i).toString());
                actions.add(laylaAction);
            }
        } catch (Exception e) {
        }

        return actions;
    }

    public LaylaEvent stringToLaylaEvent(String laylaEventString) {
        return gson.fromJson(laylaEventString, LaylaEvent.class);
    }

    /**
     * Like the action list, the first failing element ends parsing and the earlier events are
     * returned.
     */
    public List<LaylaEvent> stringToLaylaEventList(String laylaEventListString) {
        ArrayList<LaylaEvent> events = new ArrayList<LaylaEvent>();

        try {
            JSONArray jsonArray = new JSONArray(laylaEventListString);
            for (int i = 0; i < jsonArray.length(); ++i) {
                LaylaEvent laylaEvent = stringToLaylaEvent(jsonArray.getJSONObject(i).toString());
                events.add(laylaEvent);
            }
        } catch (Exception e) {
        }

        return events;
    }

    /**
     * Each value is prefixed with a comma, then substring(1) drops the leading one. For example,
     * [3, 10, 7] builds ",3,10,7" and returns "3,10,7". A null or empty list gives "".
     */
    public String convertToDatabaseValue(ArrayList<Integer> values) {
        if (values != null && values.size() != 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < values.size(); i++) {
                stringBuffer.append(",");
                stringBuffer.append(values.get(i));
            }
            if (values.size() > 0) {
                return stringBuffer.toString().substring(1);
            }
        }
        return "";
    }

    /**
     * This joins the same way as the list form, so {5, 2} gives "5,2", which fromStringToIntarray
     * reads back.
     */
    public String convertToDatabaseValue(int[] values) {
        if (values != null && values.length != 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < values.length; i++) {
                stringBuffer.append(",");
                stringBuffer.append(values[i]);
            }
            if (values.length > 0) {
                return stringBuffer.toString().substring(1);
            }
        }
        return "";
    }

}
