package com.dorlaren.helper

import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat

/**
 * The cubic ease-in-out curve that the picker's slide animations and shared-element transitions use.
 */
val cubicPath: Interpolator = PathInterpolatorCompat.create(0.4f, 0f, 0.2f, 1f)
