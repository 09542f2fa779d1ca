/*
 * Draws text inside a box whose modifier is built from the background, border, stroke width, pill
 * scale and padding. The box is emitted between pd.c0() and pd.p(true), with the policy from
 * fn0.d, the composition map, the hash and the materialized modifier passed through q95 calls.
 * vk8.b emits the text inside it without a modifier of its own. Parameters left at default resolve
 * to padding 20, background q81.j, a border from the theme, stroke 1, style wl8.d and scale 1.
 */
package com.daltanor.audio.ui.components

import unnamed.aa7
import unnamed.ay3
import unnamed.ba7
import unnamed.bg1
import unnamed.cf1
import unnamed.fn0
import unnamed.fo9
import unnamed.i95
import unnamed.kt2
import unnamed.kv7
import unnamed.n04
import unnamed.oo8
import unnamed.pd3
import unnamed.pq1
import unnamed.q81
import unnamed.q95
import unnamed.qb6
import unnamed.qh5
import unnamed.te1
import androidx.compose.ui.Modifier
import unnamed.v85
import unnamed.vk8
import unnamed.wl8
import unnamed.x85
import unnamed.xa1
import unnamed.yw6

@JvmName("BadgeText_5FSXpNk")
fun BadgeText(
    modifier: Modifier?,
    horizontalPadding: Float,
    backgroundColor: Long,
    borderStroke: Long,
    strokeWidth: Float,
    text: String,
    textStyle: wl8?,
    pillScale: Float,
    composer: cf1?,
    changed: Int,
    defaults: Int
) {
    var dirty = changed
    var currentPadding = horizontalPadding
    var currentBackground = backgroundColor
    var currentBorder = borderStroke
    var currentStrokeWidth = strokeWidth
    var currentPillScale = pillScale
    val pd = composer as pd3
    pd.a0(-1021663067)
    val modifierDefault = defaults and 1
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (pd.f(modifier)) 4 else 2) or changed
    }
    val paddingDefault = defaults and 2
    if (paddingDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (pd.c(currentPadding)) 32 else 16)
    }
    val backgroundDefault = defaults and 4
    if (backgroundDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (pd.e(currentBackground)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if ((defaults and 8) == 0 && pd.e(currentBorder)) 2048 else 1024)
    }
    val strokeWidthDefault = defaults and 0x10
    if (strokeWidthDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (pd.c(currentStrokeWidth)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (pd.f(text)) 131072 else 65536)
    }
    val textStyleDefault = defaults and 0x40
    if (textStyleDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (pd.f(textStyle)) 1048576 else 524288)
    }
    val pillScaleDefault = defaults and 0x80
    if (pillScaleDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (pd.c(currentPillScale)) 8388608 else 4194304)
    }
    val currentModifier: Modifier?
    val currentStyle: wl8?
    if (pd.P(dirty and 1, (dirty and 0x492493) != 4793490)) {
        pd.U()
        // With bit 0 of changed set and pd.z() false, as on the restart lambda's call, no default
        // is resolved and the passed values stay. Only the border field is cleared when border is
        // defaulted.
        if ((changed and 1) != 0 && !pd.z()) {
            pd.S()
            if ((defaults and 8) != 0) {
                dirty = dirty and 0x1c00.inv()
            }
            currentModifier = modifier
            currentStyle = textStyle
        } else {
            currentModifier = if (modifierDefault != 0) qh5.b else modifier
            if (paddingDefault != 0) {
                currentPadding = 20.0f
            }
            if (backgroundDefault != 0) {
                currentBackground = q81.j
            }
            if ((defaults and 8) != 0) {
                currentBorder = (pd.j(x85.a) as v85).a.f
                dirty = dirty and 0x1c00.inv()
            }
            if (strokeWidthDefault != 0) {
                currentStrokeWidth = 1.0f
            }
            currentStyle = if (textStyleDefault != 0) wl8.d else textStyle
            if (pillScaleDefault != 0) {
                currentPillScale = 1.0f
            }
        }
        pd.q()
        // Padding is applied after clipping, background and border so it lies inside the pill.
        val shape: aa7 = ba7.a
        // The same shape ba7.a goes to fo9.l and to xa1.f. q81.b receives the border color
        // together with currentPillScale.
        val sizedModifier = xa1.f(
            ay3.i(fo9.l(currentModifier, shape), currentBackground, pq1.b),
            currentStrokeWidth,
            q81.b(currentBorder, currentPillScale),
            shape
        )
        val boxModifier = kv7.j(sizedModifier, currentPadding)
        val boxPolicy: i95 = fn0.d(kt2.m, false)
        val hashCode = pd.T.hashCode()
        val compositionMap: qb6 = pd.l()
        val materializedModifier = n04.r(pd, boxModifier)
        val factory: bg1 = te1.b
        pd.c0()
        // pd.k(factory) runs when pd.S is true, and pd.m0() runs otherwise. The q95 calls then
        // pass the policy, map, hash and modifier with te1 keys f, e, g, h and d.
        if (pd.S) {
            pd.k(factory)
        } else {
            pd.m0()
        }
        q95.Q(pd, boxPolicy, te1.f)
        q95.Q(pd, compositionMap, te1.e)
        q95.D(pd, hashCode, te1.g)
        q95.L(pd, te1.h)
        q95.Q(pd, materializedModifier, te1.d)
        // (dirty shr 15) and 0xe moves text's field 0x30000 down, so 131072 becomes 4. (dirty shl
        // 3) and 0x1c00000 moves style's field 0x180000 up, so 1048576 becomes 8388608.
        vk8.b(null, text, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, currentStyle, 0,
            (dirty shr 15) and 0xe, (dirty shl 3) and 0x1c00000, pd, 131070)
        pd.p(true)
    } else {
        pd.S()
        // When the body is skipped, the passed modifier and style count as current, so the restart
        // lambda hands them back unchanged.
        currentModifier = modifier
        currentStyle = textStyle
    }
    val scope: yw6? = pd.r()
    if (scope != null) {
        val restartPadding = currentPadding
        val restartBackground = currentBackground
        val restartBorder = currentBorder
        val restartStrokeWidth = currentStrokeWidth
        val restartPillScale = currentPillScale
        // Padding, colors, stroke width and pill scale are copied into vals, so the lambda re-runs
        // with the values resolved on this pass. changed or 1 marks that re-run.
        scope.d = { restartComposer: cf1?, _: Int ->
            BadgeText(
                currentModifier, restartPadding, restartBackground, restartBorder, restartStrokeWidth, text,
                currentStyle, restartPillScale, restartComposer, oo8.H(changed or 1), defaults
            )
        }
    }
}
