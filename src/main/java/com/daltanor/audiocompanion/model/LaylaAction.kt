/*
 * Room entity for one action keyed by actionKey, carrying icons, per-locale labels, device
 * exclusions and event include/exclude lists. Its custom Parceler writes every field in a fixed
 * order that create reads back in the same order, so both sides must change together.
 * localizedLabel picks the label to show, isEnabledFor filters by device and supportsEvent filters
 * by event key.
 */
package com.daltanor.audiocompanion.model

import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.daltanor.cloudmanifest.GlideApp
import com.daltanor.commonuicomponent.utils.loadImageFromUrl

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

import com.facebook.drawee.view.SimpleDraweeView

import java.util.Locale

@Entity(tableName = "lay_la_action")
@Parcelize
data class LaylaAction(
    @PrimaryKey(autoGenerate = false)
    var actionKey: String
) : Parcelable {

    var icon: String? = null
    var icon_list: String? = null

    @ColumnInfo(name = "assignable", defaultValue = "1")
    var assignable = true

    @ColumnInfo(name = "disabled_for")
    var disabledFor: List<String>? = null

    @ColumnInfo(name = "assigned_event")
    var assignedEvent: LaylaEvent? = null

    @ColumnInfo(name = "sort_order")
    var sortOrder: Int = 0

    @ColumnInfo(name = "output_string")
    var outputString: HashMap<String, String>? = null

    @ColumnInfo(name = "explicit_exclude_supported_events")
    var explicitExcludeSupportedEvents: List<String>? = null

    @ColumnInfo(name = "explicit_include_supported_events")
    var explicitIncludeSupportedEvents: List<String>? = null

    val localizedLabel: String
        get() {
            // Builds keys like "de-DE" from the default locale; with no such entry it falls back
            // to the "en" entry, and throws if outputString is null or lacks both.
            val key = Locale.getDefault().language + "-" + Locale.getDefault().country
            return if (outputString?.containsKey(key) == true) {
                outputString!![key]!!
            } else {
                outputString?.get(Locale.ENGLISH.language)!!
            }
        }

    fun injectActionIcon(imageView: ImageView) {
        GlideApp.with(imageView.context).load(icon).into(imageView)
        // Needs a non-null icon for SimpleDraweeView, or the !! throws.
        if (imageView is SimpleDraweeView) {
            imageView.loadImageFromUrl(icon!!)
        }
    }

    /**
     * Same two-step load as injectActionIcon, so icon_list must be non-null when the view is a
     * SimpleDraweeView.
     */
    fun injectActionIconList(imageView: ImageView) {
        GlideApp.with(imageView.context).load(icon_list).into(imageView)
        if (imageView is SimpleDraweeView) {
            imageView.loadImageFromUrl(icon_list!!)
        }
    }

    fun isEnabledFor(device: LaylaSupportedDevice?): Boolean {
        if (device == null) return true

        // Null or empty disabledFor enables every device; with disabledFor = ["a"], a device whose
        // audioDeviceKey is "a" gets false.
        return disabledFor.isNullOrEmpty() || !disabledFor!!.contains(device.audioDeviceKey)
    }

    fun supportsEvent(eventKey: String): Boolean {

        // Exclusion is checked first, so a key in both lists is unsupported.
        if (explicitExcludeSupportedEvents?.contains(eventKey) == true) return false

        // A null include list allows any key; a non-null one, even empty, allows only its entries:
        // include ["x"] gives false for "y".
        return (explicitIncludeSupportedEvents?.contains(eventKey) ?: true)
    }

    companion object : Parceler<LaylaAction> {
        override fun LaylaAction.write(parcel: Parcel, flags: Int) {
            parcel.writeString(actionKey)
            parcel.writeString(icon)
            parcel.writeString(icon_list)
            parcel.writeInt(if (assignable) 1 else 0)
            // A null list is written as length -1, which createStringArrayList reads back as null.
            parcel.writeStringList(disabledFor)
            parcel.writeValue(assignedEvent)
            parcel.writeInt(sortOrder)
            parcel.writeSerializable(outputString)
            parcel.writeStringList(explicitExcludeSupportedEvents)
            parcel.writeStringList(explicitIncludeSupportedEvents)
        }

        @Suppress("UNCHECKED_CAST")
        override fun create(parcel: Parcel): LaylaAction =
            LaylaAction(parcel.readString()!!).apply {
                icon = parcel.readString()
                icon_list = parcel.readString()
                assignable = parcel.readInt() != 0
                disabledFor = parcel.createStringArrayList()
                assignedEvent = parcel.readValue(LaylaAction::class.java.classLoader) as? LaylaEvent
                sortOrder = parcel.readInt()
                outputString = parcel.readSerializable() as HashMap<String, String>?
                explicitExcludeSupportedEvents = parcel.createStringArrayList()
                explicitIncludeSupportedEvents = parcel.createStringArrayList()
            }
    }
}
