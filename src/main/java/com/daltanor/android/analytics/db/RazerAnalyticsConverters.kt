/*
 * Room type converters that save a JSONObject column as its JSON text and parse that text back
 * when a row is read.
 */
package com.daltanor.android.analytics.db

import androidx.room.TypeConverter
import org.json.JSONObject

class RazerAnalyticsConverters {
    @TypeConverter
    fun toJSONObject(jsonString: String): JSONObject {
        return JSONObject(jsonString)
    }

    @TypeConverter
    fun fromJSONObject(json: JSONObject): String {
        return json.toString()
    }
}
