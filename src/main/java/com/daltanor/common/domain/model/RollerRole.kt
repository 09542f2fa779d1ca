/*
 * Describes one selectable role option with subtitle, icon resource, enabled state and analytics
 * name.
 */
package com.daltanor.common.domain.model

data class RollerRole (
    val id:Int = -1,
    val title:String = "",
    val subTitle:String = "",
    val iconResId:Int = -1,
    val selected:Boolean = false,
    val enabled: Boolean = true,
    val analyticsName:String = ""
)
