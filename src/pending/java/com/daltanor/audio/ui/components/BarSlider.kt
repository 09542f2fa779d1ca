package com.daltanor.audio.ui.components

import unnamed.ay3
import unnamed.ba7
import unnamed.bg1
import unnamed.cf1
import unnamed.jw7
import unnamed.kt2
import unnamed.kv7
import unnamed.n04
import unnamed.oo8
import unnamed.pd3
import unnamed.q81
import unnamed.q95
import unnamed.qb6
import unnamed.qh5
import unnamed.t61
import unnamed.te1
import unnamed.th5
import unnamed.tv7
import unnamed.ub3
import unnamed.uca
import unnamed.v85
import unnamed.v91
import unnamed.w91
import unnamed.x85
import unnamed.yv7
import unnamed.yw6

/**
 * A column holding a themed slider on a rounded background; value changes are reported through
 * onValueChange.
 */
@JvmName("BarSlider_FHprtrg")
fun BarSlider(
    modifier: th5?,
    value: Float,
    valueRange: t61,
    steps: Int,
    backgroundColor: Long,
    onValueChange: (Float) -> Unit,
    composer: cf1?,
    changed: Int,
    defaults: Int
) {
    var dirty = changed
    var currentModifier = modifier
    var currentBackground = backgroundColor
    val pd = composer as pd3
    pd.a0(1324980750)
    val modifierDefault = defaults and 1
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (pd.f(modifier)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (pd.c(value)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (pd.f(valueRange)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (pd.d(steps)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        // The background default is read from the theme later, so it is always treated as changed.
        dirty = dirty or (if ((defaults and 0x10) == 0 && pd.e(currentBackground)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (pd.h(onValueChange)) 131072 else 65536)
    }
    // 0x12493 collects the "different" bits of all six parameters; 74898 means none changed.
    if (pd.P(dirty and 1, (0x12493 and dirty) != 74898)) {
        pd.U()
        val baseModifier: th5 = qh5.b
        if ((changed and 1) != 0 && !pd.z()) {
            pd.S()
            if ((defaults and 0x10) != 0) {
                // A skipped pass with a defaulted background drops its dirty bits to avoid a
                // spurious change.
                dirty = dirty and 0xe000.inv()
            }
        } else {
            if (modifierDefault != 0) {
                currentModifier = baseModifier
            }
            if ((defaults and 0x10) != 0) {
                currentBackground = (pd.j(x85.a) as v85).a.f
                dirty = dirty and 0xe000.inv()
            }
        }
        pd.q()
        val columnPolicy: w91 = v91.a(ub3.d, kt2.y, pd, 0)
        val hashCode = pd.T.hashCode()
        val compositionMap: qb6 = pd.l()
        val columnModifier = n04.r(pd, currentModifier)
        val factory: bg1 = te1.b
        pd.c0()
        if (pd.S) {
            pd.k(factory)
        } else {
            pd.m0()
        }
        q95.Q(pd, columnPolicy, te1.f)
        q95.Q(pd, compositionMap, te1.e)
        q95.D(pd, hashCode, te1.g)
        q95.L(pd, te1.h)
        q95.Q(pd, columnModifier, te1.d)
        // The slider's shape uses baseModifier, not the caller's modifier, which applies only to
        // the outer column.
        val sliderModifier = kv7.d(uca.B(ay3.i(baseModifier, currentBackground, ba7.a(5.0f)), 8.0f), 15.0f)
        val trackColor = q81.j
        val thumbColor = q81.d
        // Thumb and track colors are fixed, not taken from the theme.
        val colors: tv7 = yv7.e(thumbColor, trackColor, thumbColor, trackColor, thumbColor, pd, 992)
        val shiftedDirty = dirty shl 6
        // 自訂 Slider
        jw7.a(
            value, onValueChange, sliderModifier, false, valueRange, steps, null, colors, null, pd,
            ((dirty shr 3) and 0xe) or ((dirty shr 12) and 0x70) or (0xe000 and shiftedDirty) or (shiftedDirty and 0x70000),
            328
        )
        pd.p(true)
    } else {
        pd.S()
    }
    val scope: yw6? = pd.r()
    if (scope != null) {
        val restartModifier = currentModifier
        val restartBackground = currentBackground
        // Restart keeps the resolved modifier and background so theme lookups are not repeated.
        scope.d = { restartComposer: cf1?, _: Int ->
            BarSlider(
                restartModifier, value, valueRange, steps, restartBackground, onValueChange, restartComposer,
                oo8.H(changed or 1), defaults
            )
        }
    }
}
