/*
 * Mutable property reference to the Int iconDashboard field of RealmChromaModeEntity.
 */
package com.daltanor.data.entity.json.chroma

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused", "internal")
internal object IconDashboardProperty : MutablePropertyReference1Impl(
    RealmChromaModeEntity::class.java,
    "iconDashboard",
    "getIconDashboard()I",
    0,
) {
    override fun get(receiver: Any): Any {
        return (receiver as RealmChromaModeEntity).iconDashboard
    }

    /**
     * Any Number is accepted and narrowed with toInt, so 3.9 stores 3 and 4294967301L stores 5.
     */
    override fun set(receiver: Any, value: Any?) {
        (receiver as RealmChromaModeEntity).iconDashboard = (value as Number).toInt()
    }
}
