/*
 * Room database for the razer_events table. It uses the JSON converters for the dimensions column.
 * getDatabase builds one instance on first use and keeps it in a volatile companion field for
 * later calls. The DAO is obtained from that instance.
 */
package com.daltanor.android.analytics.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.daltanor.android.analytics.model.RazerEvent

@Database(entities = [RazerEvent::class], version = 1, exportSchema = false)
@TypeConverters(RazerAnalyticsConverters::class)
internal abstract class RazerAnalyticsDatabase : RoomDatabase() {
    abstract fun razerEventDao(): RazerEventDao

    companion object {
        @Volatile
        private var INSTANCE: RazerAnalyticsDatabase? = null

        fun getDatabase(context: Context): RazerAnalyticsDatabase {
            return INSTANCE ?: synchronized(this) {
                // Builds from the application context so the stored instance holds no Activity,
                // and writes to a database file named razer_analytics.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    RazerAnalyticsDatabase::class.java,
                    "razer_analytics"
                ).build()
                INSTANCE = instance
                instance
            }
        }
    }
}
