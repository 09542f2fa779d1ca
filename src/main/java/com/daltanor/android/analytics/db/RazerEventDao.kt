/*
 * Suspend Room operations on razer_events: insert one event, page through events whose session
 * differs from a given one, delete a given list of events, or clear the table.
 */
package com.daltanor.android.analytics.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.daltanor.android.analytics.model.RazerEvent

@Dao
internal interface RazerEventDao {
    /**
     * REPLACE makes an insert with an existing eventId overwrite that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEvent(razerEvent: RazerEvent)

    /**
     * Has no ORDER BY, so the row order across pages is whatever SQLite returns.
     */
    @Query("SELECT * FROM razer_events WHERE sessionId <> :sessionId LIMIT :limit OFFSET :offset")
    suspend fun getEventsExceptSessionPaginated(
        sessionId: String,
        limit: Int,
        offset: Int
    ): List<RazerEvent>

    @Delete
    suspend fun deleteEvents(events: List<RazerEvent>)

    @Query("DELETE FROM razer_events")
    suspend fun deleteAllEvents()
}
