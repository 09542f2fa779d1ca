package com.daltanor.di

import android.content.Context
import androidx.room.Room
import com.daltanor.data.room.AudioAppDatabase
import com.daltanor.data.room.dao.JsonCacheDao
import com.daltanor.data.room.dao.KnownDeviceDao

/**
 * The app's Room database and its DAOs.
 */
object RoomModule {

    fun provideAudioAppDatabase(context: Context): AudioAppDatabase =
        Room.databaseBuilder(context, AudioAppDatabase::class.java, "audio_app_database").build()

    fun provideJsonCacheDao(database: AudioAppDatabase): JsonCacheDao = database.jsonCacheDao()

    fun provideKnownDeviceDao(database: AudioAppDatabase): KnownDeviceDao = database.knownDeviceDao()
}
