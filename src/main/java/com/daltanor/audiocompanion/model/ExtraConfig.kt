/*
 * Room row of extra per-device settings keyed by address, also Parcelable.
 */
package com.daltanor.audiocompanion.model

import android.os.Parcelable

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

import kotlinx.parcelize.Parcelize

@Entity(tableName = "ExtraConfig")
@Parcelize
data class ExtraConfig (
    @PrimaryKey @NonNull
    val address: String
):Parcelable{
    /**
     * Body properties are Room columns, but Parcelize skips them, so parceled copies come back
     * with defaults.
     */
    var deviceTimeConnected:Long = 0
    var localDeviceName:String = ""
    var lastControlledDevice:String = ""
}
