/*
 * Holds one supported device definition from configuration data: product ids, a minimum firmware
 * version, supported action and event keys, image URLs, and per-language product names and
 * editions. The companion reads these definitions from ConfigDB, either filtered by firmware
 * version or looked up by ids with a swapped-id retry. Action and event lists are built from the
 * database on first request and then kept in body fields that equals, hashCode, toString and the
 * parcel all ignore. writeToParcel and CREATOR share a hand-built layout in which each nullable
 * map is a presence flag, a size and key/value pairs, so both must list fields in the same order.
 * The image helpers pass the stored URLs to Glide or to loadImageFromUrl, depending on the view
 * type.
 */
package com.daltanor.audiocompanion.model

import android.graphics.drawable.PictureDrawable
import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView
import com.google.gson.annotations.Expose
import com.bumptech.glide.Priority
import com.daltanor.cloudmanifest.GlideApp
import com.daltanor.cloudmanifest.SvgSoftwareLayerSetter
import com.daltanor.commonuicomponent.utils.loadImageFromUrl
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.facebook.drawee.view.SimpleDraweeView
import io.github.g00fy2.versioncompare.Version
import java.util.Locale

/**
 * The 22 constructor properties are the device's identity for equals, hashCode, toString and the
 * parcel. Any property added here must be added to each of those four, and to CREATOR at the same
 * position.
 */
data class LaylaSupportedDevice(
        @field:Expose var audioDeviceKey: String = "",
        @field:Expose var scanningService: String = "0000fD65-0000-1000-8000-00805f9b34fb",
        @field:Expose var name: String = "",
        @field:Expose var productImage: String = "",
        @field:Expose var productHeader: String = "",
        @field:Expose var enabled: Boolean,
        @field:Expose var laylaMinFwVersion: String = "",
        @field:Expose var configOwner: String = "",
        @field:Expose var familyGroup: String? = null,
        @field:Expose var fwtype: Int = 0,
        @field:Expose var supportedActions: List<String>,
        @field:Expose var supportedEvents: List<String>,
        @field:Expose var productType: Int,
        @field:Expose var modelId: Int,
        @field:Expose var editionId: Int,
        @field:Expose var scannedProductImage: String? = null,
        @field:Expose var scannedProductName: HashMap<String,String>? = null,
        @field:Expose var scannedProductEdition: HashMap<String,String>? = null,
        @field:Expose var supportedProductImage: String? = null,
        @field:Expose var supportedProductNameImage: String? = null,
        @field:Expose var supportedProductName: HashMap<String,String>? = null,
        @field:Expose var supportedProductEdition: HashMap<String,String>? = null

) : Parcelable {


    /**
     * This is not parcelled or compared, so it is null after a parcel round trip. When it is null,
     * cloneDefaultMapping returns an empty list.
     */
    var defaultMapping: List<LaylaButtonMapping>? = null

    /**
     * Null means getAvailableActions has not built the list yet. Once built, the list is reused,
     * so a later change to supportedActions is not reflected unless this is set back to null.
     */
    var availableActionsList: ArrayList<LaylaAction>? = null

    /**
     * Null means getAvailableEvents has not built the list yet. Once built, it is reused in the
     * same way as availableActionsList.
     */
    var availableEventsList: ArrayList<LaylaEvent>? = null


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LaylaSupportedDevice> = object : Parcelable.Creator<LaylaSupportedDevice> {
            // Arguments are positional, so each read must match both the constructor order and the
            // write order in writeToParcel. The non-null String properties are read with !!, so a
            // parcel not produced by writeToParcel can throw here.
            override fun createFromParcel(parcel: Parcel) = LaylaSupportedDevice(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.createStringArrayList()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.let {
                        // This decodes scannedProductName. A flag of 0 gives null. Otherwise a
                        // size follows, then that many key and value strings; a size of 0 gives an
                        // empty map, not null.
                        if (it.readInt() != 0) {
                            val mapSize = it.readInt()
                            val productEdName = HashMap<String, String>(mapSize)
                            for (i in 0 until mapSize) {
                                productEdName[it.readString()!!] = it.readString()!!
                            }
                            productEdName
                        } else null
                    },
                parcel.let {
                    // This decodes scannedProductEdition. It must stay second, matching the write
                    // order after scannedProductName.
                    if (it.readInt() != 0) {
                        val mapSize = it.readInt()
                        val productEdName = HashMap<String, String>(mapSize)
                        for (i in 0 until mapSize) {
                            productEdName[it.readString()!!] = it.readString()!!
                        }
                        productEdName
                    } else null
                },
                parcel.readString(),
                parcel.readString(),
                parcel.let {
                    // This decodes supportedProductName, which is written after
                    // supportedProductImage and supportedProductNameImage.
                    if (it.readInt() != 0) {
                        val mapSize = it.readInt()
                        val productEdName = HashMap<String, String>(mapSize)
                        for (i in 0 until mapSize) {
                            productEdName[it.readString()!!] = it.readString()!!
                        }
                        productEdName
                    } else null
                },
                parcel.let {
                    // This decodes supportedProductEdition, the last value written to the parcel.
                    if (it.readInt() != 0) {
                        val mapSize = it.readInt()
                        val productEdName = HashMap<String, String>(mapSize)
                        for (i in 0 until mapSize) {
                            productEdName[it.readString()!!] = it.readString()!!
                        }
                        productEdName
                    } else null
                }
            )

            // The array is filled by the Parcelable mechanism, so it starts with every slot null.
            override fun newArray(size: Int): Array<LaylaSupportedDevice?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * This reads every definition from the DAO and keeps those whose laylaMinFwVersion is at
         * or below versionSupported, in DAO order. For example, with "2.5", a minimum of "2.4" is
         * kept and "2.10" is dropped, because 10 is above 5.
         */
        fun getAll(versionSupported:String): List<LaylaSupportedDevice> {
            val list = ArrayList<LaylaSupportedDevice>()
            for (device in ConfigDB.database.laylaSupportedDeviceDao().getLayLas()){
                // The versions compare part by part as numbers, so "10.0" is above "9.0" and
                // "01.02" equals "1.2".
                if (Version(device.laylaMinFwVersion) <= Version(versionSupported)) {
                    list.add(device)
                }
            }
            return list
        }

        /**
         * For example, (12, 34, 1) that finds nothing is queried again as (34, 12, 1); editionId
         * stays in place. The second query's result is returned without a further check.
         */
        fun getDeviceDefinitionByID(productId:Int, vendorId:Int, editionId: Int): List<LaylaSupportedDevice> {
            val result = ConfigDB.database.laylaSupportedDeviceDao().getDeviceDefinitionByID(productId, vendorId, editionId)
            // nothing found: retry with the first two ids swapped
            return if (result.isNullOrEmpty()) {
                ConfigDB.database.laylaSupportedDeviceDao().getDeviceDefinitionByID(vendorId, productId, editionId)
            } else {
                result
            }
        }
    }


    /**
     * Clones default mappings
     *
     * @return list of mappings
     */
    fun cloneDefaultMapping(): List<LaylaButtonMapping> {
        // Each entry passes through its own clone() into a fresh list, so adding to or removing
        // from the result leaves defaultMapping unchanged.
        val result = ArrayList<LaylaButtonMapping>()
        defaultMapping?.forEach {
            result.add(it.clone())
        }
        return result
    }

    /**
     * Creates a connected device for the given address and owner
     *
     * @param mac MAC address
     * @param ownerMac current owner's identifier
     * @param configurationData raw configuration data, currently not applied
     * @return connected device created
     */
    fun createConnectedDevice(
        mac: String,
        ownerMac: String,
        configurationData: ByteArray
    ): LaylaConnectedDevice {
        // Only the address and owner are set on the new device; every other property keeps
        // whatever LaylaConnectedDevice gives it.
        var result = LaylaConnectedDevice(mac)
            result.laylaOwner = ownerMac
        return result
    }

    /**
     * 0 means no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    /**
     * This compares all 22 constructor properties, with maps and lists compared by content.
     * defaultMapping and the cached lists are not compared, so two devices with different caches
     * are still equal. Keep this field set in step with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LaylaSupportedDevice) return false

        if (audioDeviceKey != other.audioDeviceKey) return false
        if (scanningService != other.scanningService) return false
        if (name != other.name) return false
        if (productImage != other.productImage) return false
        if (productHeader != other.productHeader) return false
        if (enabled != other.enabled) return false
        if (laylaMinFwVersion != other.laylaMinFwVersion) return false
        if (configOwner != other.configOwner) return false
        if (familyGroup != other.familyGroup) return false
        if (fwtype != other.fwtype) return false
        if (supportedActions != other.supportedActions) return false
        if (supportedEvents != other.supportedEvents) return false
        if (productType != other.productType) return false
        if (modelId != other.modelId) return false
        if (editionId != other.editionId) return false
        if (scannedProductImage != other.scannedProductImage) return false
        if (scannedProductName != other.scannedProductName) return false
        if (scannedProductEdition != other.scannedProductEdition) return false
        if (supportedProductImage != other.supportedProductImage) return false
        if (supportedProductNameImage != other.supportedProductNameImage) return false
        if (supportedProductName != other.supportedProductName) return false
        if (supportedProductEdition != other.supportedProductEdition) return false

        return true
    }

    /**
     * On first call, every action from the DAO is kept when its actionKey appears in
     * supportedActions, in DAO order. For example, keys ["a","b"] with DAO keys a, c, b give [a,
     * b]. A key with no matching action adds nothing.
     */
    fun getAvailableActions():List<LaylaAction> {
        if (availableActionsList == null) {
            availableActionsList = ArrayList()
            for (laylaAction in ConfigDB.database.layActionDao().getAllActions()!!){
                if (supportedActions.contains(laylaAction.actionKey))
                    availableActionsList!!.add(laylaAction)
            }
        }
        return availableActionsList!!
    }

    /**
     * This works like getAvailableActions, but matches each event's eventKey against
     * supportedEvents and caches the result in availableEventsList.
     */
    fun getAvailableEvents():List<LaylaEvent> {
        if (availableEventsList == null) {
            availableEventsList = ArrayList()
            for (laylaEvent in ConfigDB.database.laylaEventDao().getAllEvents()!!){
                if (supportedEvents.contains(laylaEvent.eventKey))
                    availableEventsList!!.add(laylaEvent)
            }
        }
        return availableEventsList!!
    }

    /**
     * Lookup uses the lowercase language code of the default locale. For example,
     * {"fr":"Édition","en":"Edition"} gives "Édition" on a French device and "Edition" on a German
     * one.
     */
    fun getLocalizedScannedProductEdition(): String? {
        // An empty map gives null. A missing map, or a non-empty map that has neither the device
        // language nor English, also gives null.
        if (scannedProductEdition != null && scannedProductEdition!!.isEmpty()) {
            return null
        }
        if (scannedProductEdition != null && scannedProductEdition!!.contains(Locale.getDefault().language)) {
            return scannedProductEdition!![Locale.getDefault().language]!!
        } else {
            return scannedProductEdition?.get(Locale.ENGLISH.language)
        }
    }
    /**
     * This has no empty-map check: an empty or null map, or one without the device language or
     * English, gives null.
     */
    fun getLocalizedScannedProductName(): String? {
        if (scannedProductName != null && scannedProductName!!.contains(Locale.getDefault().language)) {
            return scannedProductName!![Locale.getDefault().language]!!
        } else {
            return scannedProductName?.get(Locale.ENGLISH.language)
        }
    }

    /**
     * Same rules as getLocalizedScannedProductEdition: an empty map gives null, and a missing map
     * or missing English entry gives null.
     */
    fun getLocalizedSupportedProductEdition(): String? {
        if (supportedProductEdition != null && supportedProductEdition!!.isEmpty()) {
            return null
        }
        if (supportedProductEdition != null && supportedProductEdition!!.contains(Locale.getDefault().language)) {
            return supportedProductEdition!![Locale.getDefault().language]!!
        } else {
            return supportedProductEdition?.get(Locale.ENGLISH.language)
        }
    }
    /**
     * Same rules as getLocalizedScannedProductName: this gives null when neither the device language
     * nor English is present, and when the map is null.
     */
    fun getLocalizedSupportedProductName(): String? {
        if (supportedProductName != null && supportedProductName!!.contains(Locale.getDefault().language)) {
            return supportedProductName!![Locale.getDefault().language]!!
        } else {
            return supportedProductName?.get(Locale.ENGLISH.language)
        }
    }

    /**
     * Each step multiplies the running value by 31 and adds the next property's hash, with Int
     * overflow wrapping. Null properties add 0 and enabled adds 1 or 0. The fields match those in
     * equals, so equal devices always hash alike.
     */
    override fun hashCode(): Int {
        var result = audioDeviceKey.hashCode()
        result = 31 * result + scanningService.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + productImage.hashCode()
        result = 31 * result + productHeader.hashCode()
        result = 31 * result + (if (enabled) 1 else 0)
        result = 31 * result + laylaMinFwVersion.hashCode()
        result = 31 * result + configOwner.hashCode()
        result = 31 * result + (familyGroup?.hashCode() ?: 0)
        result = 31 * result + fwtype
        result = 31 * result + supportedActions.hashCode()
        result = 31 * result + supportedEvents.hashCode()
        result = 31 * result + productType
        result = 31 * result + modelId
        result = 31 * result + editionId
        result = 31 * result + (scannedProductImage?.hashCode() ?: 0)
        result = 31 * result + (scannedProductName?.hashCode() ?: 0)
        result = 31 * result + (scannedProductEdition?.hashCode() ?: 0)
        result = 31 * result + (supportedProductImage?.hashCode() ?: 0)
        result = 31 * result + (supportedProductNameImage?.hashCode() ?: 0)
        result = 31 * result + (supportedProductName?.hashCode() ?: 0)
        result = 31 * result + (supportedProductEdition?.hashCode() ?: 0)
        return result
    }

    /**
     * Loads product header into given image view
     *
     * @param imageView image view to set the image to
     */
    fun injectHeader(imageView: ImageView) {
        // productHeader is decoded as a PictureDrawable with SvgSoftwareLayerSetter attached as
        // listener. Disk caching is off, so each call loads and decodes again; the request runs at
        // IMMEDIATE priority, with no animation, and is tied to the view's context.
        GlideApp.with(imageView.context)
            .`as`(PictureDrawable::class.java)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .priority(Priority.IMMEDIATE)
            .listener(SvgSoftwareLayerSetter())
            .load(productHeader)
            .into(imageView)
    }

    /**
     * Loads product image into given image view
     *
     * @param imageView image view to set the image to
     */
    fun injectProductImage(imageView: ImageView) {
        // SimpleDraweeViews go through loadImageFromUrl; all other views are loaded directly
        // with Glide.
        if(imageView is SimpleDraweeView) {
            imageView.loadImageFromUrl(productImage)
        } else {
            GlideApp.with(imageView.context)
                    .load(productImage)
                    .into(imageView)
        }
    }

    /**
     * In the SimpleDraweeView branch, a null scannedProductImage skips loading and the view keeps
     * what it already shows. The Glide branch is called whatever the value.
     */
    fun injectScannedProductImage(imageView: ImageView) {
        if(imageView is SimpleDraweeView) {
            scannedProductImage?.let { imageView.loadImageFromUrl(it) }
        } else {
            GlideApp.with(imageView.context)
                    .load(scannedProductImage)
                    .into(imageView)
        }
    }

    /**
     * This follows the same branching as injectScannedProductImage, using supportedProductImage.
     */
    fun injectSupportedProductImage(imageView: ImageView) {
        if(imageView is SimpleDraweeView) {
            supportedProductImage?.let { imageView.loadImageFromUrl(it) }
        } else {
            GlideApp.with(imageView.context)
                    .load(supportedProductImage)
                    .into(imageView)
        }
    }

    /**
     * This lists the 22 constructor properties; defaultMapping and the cached action and event
     * lists are left out.
     */
    override fun toString(): String {
        return "LaylaSupportedDevice(audioDeviceKey=$audioDeviceKey, scanningService=$scanningService, name=$name, productImage=$productImage, productHeader=$productHeader, enabled=$enabled, laylaMinFwVersion=$laylaMinFwVersion, configOwner=$configOwner, familyGroup=$familyGroup, fwtype=$fwtype, supportedActions=$supportedActions, supportedEvents=$supportedEvents, productType=$productType, modelId=$modelId, editionId=$editionId, scannedProductImage=$scannedProductImage, scannedProductName=$scannedProductName, scannedProductEdition=$scannedProductEdition, supportedProductImage=$supportedProductImage, supportedProductNameImage=$supportedProductNameImage, supportedProductName=$supportedProductName, supportedProductEdition=$supportedProductEdition)"
    }

    /**
     * The order here defines the parcel layout read by CREATOR. enabled is written as the int 1 or
     * 0, and the nullable strings go through writeString.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(audioDeviceKey)
        parcel.writeString(scanningService)
        parcel.writeString(name)
        parcel.writeString(productImage)
        parcel.writeString(productHeader)
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeString(laylaMinFwVersion)
        parcel.writeString(configOwner)
        parcel.writeString(familyGroup)
        parcel.writeInt(fwtype)
        parcel.writeStringList(supportedActions)
        parcel.writeStringList(supportedEvents)
        parcel.writeInt(productType)
        parcel.writeInt(modelId)
        parcel.writeInt(editionId)
        parcel.writeString(scannedProductImage)
        // For example, {"en":"X","de":"Y"} writes 1, 2, "en", "X", "de", "Y", while null writes
        // only 0. Entry order follows the HashMap's iteration order.
        scannedProductName?.let {
            parcel.writeInt(1)
            val mapSize = it.size
            parcel.writeInt(mapSize)
            // An empty map writes just the flag and a size of 0, so the reader builds an empty
            // map. This keeps empty and null distinct across the parcel.
            if (mapSize > 0) {
                for (entry in it.entries) {
                    parcel.writeString(entry.key)
                    parcel.writeString(entry.value)
                }
            }
        } ?: parcel.writeInt(0)
        // This is written second among the maps, after scannedProductName, as CREATOR expects.
        scannedProductEdition?.let {
            parcel.writeInt(1)
            val mapSize = it.size
            parcel.writeInt(mapSize)
            if (mapSize > 0) {
                for (entry in it.entries) {
                    parcel.writeString(entry.key)
                    parcel.writeString(entry.value)
                }
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(supportedProductImage)
        parcel.writeString(supportedProductNameImage)
        // This comes after the two image strings, matching the third map block in CREATOR.
        supportedProductName?.let {
            parcel.writeInt(1)
            val mapSize = it.size
            parcel.writeInt(mapSize)
            if (mapSize > 0) {
                for (entry in supportedProductName!!.entries) {
                    parcel.writeString(entry.key)
                    parcel.writeString(entry.value)
                }
            }
        } ?: parcel.writeInt(0)
        // This is the last value in the layout; any new field must be written after it and read
        // after the final map in CREATOR.
        supportedProductEdition?.let {
            parcel.writeInt(1)
            val mapSize = it.size
            parcel.writeInt(mapSize)
            if (mapSize > 0) {
                for (entry in supportedProductEdition!!.entries) {
                    parcel.writeString(entry.key)
                    parcel.writeString(entry.value)
                }
            }
        } ?: parcel.writeInt(0)
    }
}
