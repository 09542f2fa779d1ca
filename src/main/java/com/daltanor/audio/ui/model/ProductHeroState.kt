package com.daltanor.audio.ui.model

import com.daltanor.device.model.ProductAnimatedType

// Product Section
data class ProductHeroState(
    val headerTitle: String = "",
    val headerTitleImageUrl: String = "",
    val productImageUrl: String = "",
    val productImageUrlRight: String = "",
    val productImageUrlLeft: String = "",
    val productImageAnimatedType: ProductAnimatedType = ProductAnimatedType.None,
    val showSettingIcon: Boolean = true
)
