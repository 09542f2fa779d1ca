/*
 * Room database over six entity tables, with one DAO per table, reached through a single
 * process-wide instance that init must build before database or requireDatabase is read.
 */
package com.daltanor.audiocompanion.model

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [
        LaylaEvent::class,
        LaylaAction::class,
        LaylaButtonMapping::class,
        LaylaConnectedDevice::class,
        LaylaSupportedDevice::class,
        ExtraConfig::class
    ], version = 17, exportSchema = false
)

abstract class ConfigDB : RoomDatabase() {

    abstract fun laylaEventDao(): LayLaEventDao
    abstract fun layActionDao(): LayLaActionDao
    abstract fun laylaButtonMappingDao(): LayLaButtonMappingDao
    abstract fun laylaConnectedDeviceDao(): LaylaConnectedDeviceDao
    abstract fun extraConfigDao(): ExtraConfigDao
    abstract fun laylaSupportedDeviceDao(): LaylaSupportedDeviceDao

    companion object {
        @Volatile
        var instance: ConfigDB? = null

        /**
         * Throws NullPointerException if read before init has stored an instance.
         */
        val database: ConfigDB
            get() = instance!!

        /** The same database, as the Kotlin callers ask for it. */
        @JvmName("requireDatabase")
        fun getDatabase(): ConfigDB = database


        /**
         * Each call builds a fresh database, replacing any earlier instance under the companion
         * lock. Without a matching migration, a version change drops and recreates the tables,
         * losing stored rows.
         */
        fun init(applicationCOntext: Context) {
            synchronized(this) {
                instance =
                    Room.databaseBuilder(applicationCOntext.applicationContext, ConfigDB::class.java, "layla17.sqlite")
                        .fallbackToDestructiveMigration()
                        .build()
            }
        }
    }


}
