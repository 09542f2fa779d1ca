/*
 * Keeps the last Chroma effect written for each Razer device in one shared-preferences entry,
 * keyed by device address. The entry is a JSON array of single-key objects that map an address to
 * a JSON-array string of signed byte values, such as [{"AA:BB":"[5,-1]"}]. getCache parses the
 * entry into address/effect pairs and setCache writes a whole set back. getEffect, updateEffect
 * and removeEffect each read the full set, change it and rewrite it, so every write replaces all
 * addresses at once.
 */
package com.daltanor.data.datasource.disk

import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.common.utils.toHexString
import com.daltanor.domain.repository.disk.CurrentChromaEffectDiskCache
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

class CurrentChromaEffectDiskCacheImpl constructor(
    private val  sharedPreferencesUtils: SharedPreferencesUtils,
) : CurrentChromaEffectDiskCache {

    /**
     * Drops the first three bytes and stores the rest as signed ints. The array needs at least
     * three bytes, because fewer make the IntArray size negative and the call throws. Example:
     * bytes 01 02 03 05 FF give "[5,-1]", because Byte.toInt sign-extends 0xFF to -1.
     */
    private fun bytesToString(data: ByteArray): String {
        Timber.d("[bytesToString] Cache: Chroma Effect -> bytes: ${data.toHexString()}")
        // the first three bytes are not stored
        val intArray = IntArray(data.size - 3)
        for (i in 3 until data.size) {
            intArray[i - 3] = data[i].toInt()
        }
        val jsonArray = JSONArray()
        for (i in intArray.indices) {
            jsonArray.put(intArray[i])
        }
        Timber.d("[bytesToString] Cache: Chroma Effect -> json array: $jsonArray")
        return jsonArray.toString()
    }

    /**
     * Reads back the form that bytesToString writes. Each element must be an Int, because any
     * other JSON type makes the cast throw ClassCastException.
     */
    private fun stringToBytes(data: String): IntArray {
        val jsonArray = JSONArray(data)
        val intArray = IntArray(jsonArray.length())
        for (i in 0 until jsonArray.length()) {
            intArray[i] = (jsonArray[i]) as Int
        }
        return intArray
    }

    override fun evictCache() {
        sharedPreferencesUtils.remove("CURRENT_CHROMA_EFFECT_KEY")
    }

    /**
     * Returns an empty set when nothing is stored. Only the first key of each object is read,
     * which matches setCache writing one key per object.
     */
    override fun getCache(): Set<Pair<String, String>> {
        val addressAndEntity = sharedPreferencesUtils.getValue("CURRENT_CHROMA_EFFECT_KEY")
            ?: return emptySet()
        val cacheSet = HashSet<Pair<String, String>>()
        val jsonArray = JSONArray(addressAndEntity)
        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.getJSONObject(i)
            val key = jsonObject.keys().next()
            val value = jsonObject.getString(key)
            cacheSet.add(
                Pair(
                    first = key,
                    second = value
                )
            )
        }
        return cacheSet
    }

    /**
     * A TWS pair is filed under its primary device's address, so both devices share one cache
     * entry.
     */
    private fun getDeviceAddress(device: RazerDevice): String {
        return when (device) {
            is RazerDevice.SingleDevice -> {
                device.bleDevice.address
            }

            is RazerDevice.TWSDevice -> {
                device.primaryDevice.address
            }
        }
    }

    /**
     * Returns an empty array when the address has no entry. toByte turns a stored -1 back into
     * 0xFF, but the result lacks the three leading bytes that bytesToString dropped.
     */
    override suspend fun getEffect(razerDevice: RazerDevice): ByteArray {
        val address = getDeviceAddress(razerDevice)
        val effect = getCache().firstOrNull {
            it.first == address
        }?.second ?: ""

        val result =  if (effect.isEmpty()) byteArrayOf() else {
            val intArray = stringToBytes(effect)
            ByteArray(intArray.size) { intArray[it].toByte() }
        }

        Timber.d("[getEffect] Cache: Chroma Effect -> address: $address | effect: ${result.toHexString()}")

        return result
    }

    /**
     * Leaves storage untouched when the address has no entry, and otherwise rewrites the set
     * without it.
     */
    override suspend fun removeEffect(razerDevice: RazerDevice) {
        val currentChromaEffects = getCache()
        val address = getDeviceAddress(razerDevice)
        val currentChromaEffect = currentChromaEffects.firstOrNull {
            it.first == address
        } ?: return

        val updatedChromaEffects = HashSet<Pair<String, String>>()
        updatedChromaEffects.addAll(currentChromaEffects)
        // remove effect with same address
        updatedChromaEffects.removeIf {
            it.first == address
        }
        setCache(updatedChromaEffects)
    }

    /**
     * Replaces the whole stored entry, and an empty set writes "[]". map runs only for its side
     * effects, and HashSet iteration order makes the JSON array order unstable.
     */
    override suspend fun setCache(value: Set<Pair<String, String>>) {
        val jsonArray = JSONArray()
        value.map {
            val jsonObject = JSONObject()
            val address = it.first
            val effect = it.second
            jsonArray.put(jsonObject.put(address, effect))
            Timber.d("[set] Cache: Chroma Effect > address: ${it.first} | effect: $effect")
        }
        val json = jsonArray.toString()
        sharedPreferencesUtils.add("CURRENT_CHROMA_EFFECT_KEY", json)
    }

    override suspend fun updateEffect(razerDevice: RazerDevice, data: ByteArray) {
        val currentChromaEffects = getCache()
        val address = getDeviceAddress(razerDevice)

        val updatedChromaEffects = HashSet<Pair<String, String>>()
        updatedChromaEffects.addAll(currentChromaEffects)
        // remove effect with same address
        updatedChromaEffects.removeIf {
            it.first == address
        }

        // save effect with new address to cache
        val effect = bytesToString(data)
        updatedChromaEffects.add(
            Pair(
                first = address,
                second = effect
            )
        )
        Timber.d("[updateEffect] Cache: Chroma Effect > address: $address | effect: $effect")
        setCache(updatedChromaEffects)
    }
}
