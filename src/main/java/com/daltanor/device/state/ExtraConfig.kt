/*
 * Bundles header text, hero image settings and two flags; every field has a default, so callers
 * pass only what differs.
 */
package com.daltanor.device.state

import androidx.compose.ui.unit.DpSize
import com.daltanor.device.model.ProductImage

data class ExtraConfig(
  val headerTitle: String = "",
  val headerSubTitle: String = "",
  val heroImage: ProductImage = ProductImage.Single(),
  val heroImageMotionScene: String = "",
  val heroImageSize: DpSize = DpSize.Unspecified,
  val remapHeroImageMotionScene: String = "",
  val hasPairGuide: Boolean = false,
  val hasFadeAnimation: Boolean = false,
)
