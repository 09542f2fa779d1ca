/*
 * Builds an immutable node description from a JSON object. class_name is required, and getString
 * throws JSONException when it is missing. When absent, index defaults to -1, id and match_bitmask
 * to 0, and the four text fields to the empty string.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccessibilityNodeInfo2 {
    public final String className;
    public final int index;
    public final int id;
    public final String text;
    public final String tag;
    public final String description;
    public final String hint;
    public final int matchBitmask;

    public AccessibilityNodeInfo2(JSONObject jsonObject) throws JSONException {
        String  value = jsonObject.getString("class_name");
        className= value;
        index = jsonObject.optInt("index", -1);
        id = jsonObject.optInt("id");
        value = jsonObject.optString("text");
        text= value;
        value = jsonObject.optString("tag");
        tag= value;
        value = jsonObject.optString("description");
        description= value;
        value = jsonObject.optString("hint");
        hint= value;
       matchBitmask = jsonObject.optInt("match_bitmask");
    }
}
