/*
 * Parcelable state for one remote option row. By default it has a leftIcon of -1, a green tick as
 * its rightIcon, and is unselected.
 */
package com.daltanor.audiocompanion.ui.remote

import android.os.Parcelable
import com.daltanor.audiocompanion.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class RemoteOptionData(
    val id: Int,
    val leftIcon: Int= -1,
    val optionTitle: String,
    var rightIcon: Int = R.drawable.ic_green_tick,
    var isSelected: Boolean = false
) : Parcelable
