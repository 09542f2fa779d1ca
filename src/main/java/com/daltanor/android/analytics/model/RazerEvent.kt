/*
 * Room entity for one analytics event row in razer_events. Each row is keyed by a UUID string,
 * carries a millisecond timestamp, and stores its JSON dimensions as text through the database
 * converters.
 */
package com.daltanor.android.analytics.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID
import org.json.JSONObject

/**
 * The eventId and unixTimestamp defaults are evaluated per construction, so each new instance gets
 * a fresh id and the current time.
 */
@Entity(tableName = "razer_events")
data class RazerEvent(
    @PrimaryKey
    @ColumnInfo(name = "eventId") var eventId: String = UUID.randomUUID().toString(),
    @ColumnInfo(name = "sessionId") var sessionId: String,
    @ColumnInfo(name = "productName") var productName: String,
    @ColumnInfo(name = "editionName") var editionName: String,
    @ColumnInfo(name = "unixTimestamp") var unixTimestamp: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "eventCategory") var eventCategory: String,
    @ColumnInfo(name = "eventAction") var eventAction: String,
    @ColumnInfo(name = "eventValue") var eventValue: Int,
    @ColumnInfo(name = "eventLabel") var eventLabel: String,
    @ColumnInfo(name = "eventDimensions") var eventDimensions: JSONObject
)
