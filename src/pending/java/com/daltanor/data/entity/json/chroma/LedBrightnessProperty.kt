/*
 * Mutable property reference to the Int ledBrightness field of RealmChromaModeEntity.
 */
package com.daltanor.data.entity.json.chroma

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused", "internal")
internal object LedBrightnessProperty : MutablePropertyReference1Impl(
    RealmChromaModeEntity::class.java,
    "ledBrightness",
    "getLedBrightness()I",
    0,
) {
    override fun get(receiver: Any): Any {
        return (receiver as RealmChromaModeEntity).ledBrightness
    }

    /**
     * Any Number is narrowed with toInt and no range check is applied, so 300L is stored as 300.
     */
    override fun set(receiver: Any, value: Any?) {
        (receiver as RealmChromaModeEntity).ledBrightness = (value as Number).toInt()
    }
}
