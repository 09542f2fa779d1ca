package com.daltanor.audio.ui.components

import unnamed.cf1
import unnamed.kg
import unnamed.kq3
import unnamed.kt2
import unnamed.oo8
import unnamed.pd3
import unnamed.qh5
import unnamed.s81
import unnamed.th5
import unnamed.ul1
import unnamed.vl1
import unnamed.wy8
import unnamed.yw6

/**
 * Draws a drawable resource with image defaults: centered alignment, scale ul1.a, full alpha, no
 * filter.
 */
fun BasicImage(
    modifier: th5?,
    resId: Int,
    contentDescription: String?,
    alignment: kg?,
    contentScale: vl1?,
    alpha: Float,
    colorFilter: s81?,
    composer: cf1?,
    changed: Int,
    defaults: Int
) {
    var dirty = changed
    var currentDescription = contentDescription
    var currentAlignment = alignment
    var currentAlpha = alpha
    var currentColorFilter = colorFilter
    val pd = composer as pd3
    pd.a0(1944784293)
    val modifierDefault = defaults and 1
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (pd.f(modifier)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (pd.d(resId)) 32 else 16)
    }
    val descriptionDefault = defaults and 4
    if (descriptionDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (pd.f(contentDescription)) 256 else 128)
    }
    val alignmentDefault = defaults and 8
    if (alignmentDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (pd.f(alignment)) 2048 else 1024)
    }
    val contentScaleDefault = defaults and 0x10
    if (contentScaleDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (pd.f(contentScale)) 16384 else 8192)
    }
    val alphaDefault = defaults and 0x20
    if (alphaDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (pd.c(alpha)) 131072 else 65536)
    }
    val colorFilterDefault = defaults and 0x40
    if (colorFilterDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (pd.f(colorFilter)) 1048576 else 524288)
    }
    val currentModifier: th5?
    val currentContentScale: vl1?
    if (pd.P(dirty and 1, (dirty and 0x92493) != 599186)) {
        // There is no skipped-default branch here: defaults are always recomputed, since none
        // depend on composition locals.
        currentModifier = if (modifierDefault != 0) qh5.b else modifier
        if (descriptionDefault != 0) {
            currentDescription = null
        }
        if (alignmentDefault != 0) {
            currentAlignment = kt2.m
        }
        currentContentScale = if (contentScaleDefault != 0) ul1.a else contentScale
        if (alphaDefault != 0) {
            currentAlpha = 1.0f
        }
        if (colorFilterDefault != 0) {
            currentColorFilter = null
        }
        // Parameter bits are realigned to the image call's slots; the resource id's bits shift
        // down by one slot.
        val shiftedDirty = dirty shr 3
        kq3.b(
            wy8.B(resId, pd, shiftedDirty and 0xe), currentDescription, currentModifier, currentAlignment,
            currentContentScale, currentAlpha, currentColorFilter, pd,
            (shiftedDirty and 0x70) or 8 or ((dirty shl 6) and 0x380) or (dirty and 0x1c00) or (0xe000 and dirty) or
                (0x70000 and dirty) or (0x380000 and dirty),
            0
        )
    } else {
        pd.S()
        currentModifier = modifier
        currentContentScale = contentScale
    }
    val scope: yw6? = pd.r()
    if (scope != null) {
        val restartDescription = currentDescription
        val restartAlignment = currentAlignment
        val restartAlpha = currentAlpha
        val restartColorFilter = currentColorFilter
        // Restart reuses resolved defaults so later recomposition keeps the same values.
        scope.d = { restartComposer: cf1?, _: Int ->
            BasicImage(
                currentModifier, resId, restartDescription, restartAlignment, currentContentScale, restartAlpha,
                restartColorFilter, restartComposer, oo8.H(changed or 1), defaults
            )
        }
    }
}
