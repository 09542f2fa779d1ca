/*
 * Shows text through vk8.b and keeps shrinking its font while a layout check fails, holding back
 * the drawing until the check passes. The layout callback either stores a style copy scaled by
 * 0.95 in textStyleState, which vk8.b takes as its style, or sets readyToDraw, which the draw
 * lambda passed to xa1.u reads before calling a(). A restart lambda in scope.d re-invokes the
 * function with the resolved values.
 */
package com.daltanor.audio.ui.components

import unnamed.bf1
import unnamed.cf1
import unnamed.cl1
import unnamed.cl8
import unnamed.cm8
import androidx.compose.runtime.MutableState
import unnamed.ho4
import unnamed.hy5
import unnamed.mt5
import unnamed.oo8
import unnamed.pd3
import unnamed.qh5
import androidx.compose.ui.Modifier
import timber.log.Timber
import unnamed.v85
import unnamed.vk8
import unnamed.wl8
import unnamed.x85
import unnamed.xa1
import unnamed.yw6

@JvmName("AutoResizedText_ww6aTOc")
fun AutoResizedText(
    modifier: Modifier?,
    text: String,
    style: wl8?,
    color: Long,
    composer: cf1?,
    changed: Int,
    defaults: Int
) {
    var textColor = color
    val pd = composer as pd3
    pd.a0(163954672)
    val modifierDefault = defaults and 1
    var dirty: Int
    var currentModifier: Modifier? = modifier
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (pd.f(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (pd.f(text)) 32 else 16)
    }
    var currentStyle: wl8? = style
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if ((defaults and 4) == 0 && pd.f(style)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if ((defaults and 8) == 0 && pd.e(textColor)) 2048 else 1024)
    }
    // Each parameter has a 3-bit field in dirty (modifier 0x6, text 0x30, style 0x180, color
    // 0xc00). The value 1170 appears only when every field holds its unchanged code (2, 16, 128,
    // 1024) and bit 0 is clear. For example, text coded 32 gives 1154, so pd.P gets true.
    if (pd.P(dirty and 1, (dirty and 0x493) != 1170)) {
        pd.U()
        if ((changed and 1) != 0 && !pd.z()) {
            pd.S()
            if ((defaults and 4) != 0) {
                dirty = dirty and 0x380.inv()
            }
            if ((defaults and 8) != 0) {
                dirty = dirty and 0x1c00.inv()
            }
        } else {
            if (modifierDefault != 0) {
                currentModifier = qh5.b
            }
            if ((defaults and 4) != 0) {
                currentStyle = (pd.j(x85.a) as v85).b.h
                dirty = dirty and 0x380.inv()
            }
            if ((defaults and 8) != 0) {
                // Color is resolved after style because it reads currentStyle. A defaulted color
                // therefore needs a non-null style to get past the !!.
                textColor = currentStyle!!.b()
                dirty = dirty and 0x1c00.inv()
            }
        }
        pd.q()
        val empty: mt5 = bf1.a
        // A slot equal to bf1.a gets a new state stored with pd.j0. Later passes reuse the stored
        // object, so the layout callback and the draw lambda share one readyToDraw.
        var styleSlot = pd.M()
        if (styleSlot === empty) {
            styleSlot = hy5.C(currentStyle)
            pd.j0(styleSlot)
        }
        @Suppress("UNCHECKED_CAST")
        val textStyleState = styleSlot as MutableState<wl8>
        var readySlot = pd.M()
        if (readySlot === empty) {
            readySlot = hy5.C(false)
            pd.j0(readySlot)
        }
        @Suppress("UNCHECKED_CAST")
        val readyToDraw = readySlot as MutableState<Boolean>
        val fallbackFontSize = (pd.j(x85.a) as v85).b.i.a.b
        var drawSlot = pd.M()
        if (drawSlot === empty) {
            drawSlot = { drawScope: cl1 -> drawContentIfVisible(readyToDraw, drawScope) }
            pd.j0(drawSlot)
        }
        @Suppress("UNCHECKED_CAST")
        val drawModifier = xa1.u(currentModifier, drawSlot as (cl1) -> Unit)
        val textStyle = textStyleState.value
        // A style field of 256 forces true. A field cleared to 0 gives 0 xor 0x180 = 384 > 256, so
        // pd.f(currentStyle) decides. The unchanged code 128 gives exactly 256, which yields
        // false.
        val styleChanged = (((dirty and 0x380) xor 0x180) > 256 && pd.f(currentStyle)) || (dirty and 0x180) == 256
        // The non-short-circuit or keeps pd.e(fallbackFontSize) called even when styleChanged is
        // already true.
        val layoutChanged = pd.e(fallbackFontSize) or styleChanged
        var layoutSlot = pd.M()
        if (layoutChanged || layoutSlot === empty) {
            val layoutStyle = currentStyle
            val onTextLayout = { textLayoutResult: cl8 ->
                shrinkTextToFit(layoutStyle!!, fallbackFontSize, textStyleState, readyToDraw, textLayoutResult)
            }
            pd.j0(onTextLayout)
            layoutSlot = onTextLayout
        }
        @Suppress("UNCHECKED_CAST")
        vk8.b(drawModifier, text, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
            layoutSlot as (cl8) -> Unit, textStyle, 0, (dirty shr 3) and 0x38e, 3072, pd, 57336)
    } else {
        pd.S()
    }
    val scope: yw6? = pd.r()
    if (scope != null) {
        val restartModifier = currentModifier
        val restartStyle = currentStyle
        val restartColor = textColor
        // Setting bit 0 makes the re-run take the pd.S() branch, unless pd.z() is true, so the
        // modifier, style and color resolved here are reused.
        scope.d = { restartComposer: cf1?, _: Int ->
            AutoResizedText(restartModifier, text, restartStyle, restartColor, restartComposer, oo8.H(changed or 1), defaults)
        }
    }
}

private fun shrinkTextToFit(
    style: wl8,
    defaultFontSize: Long,
    textStyleState: MutableState<wl8>,
    readyToDraw: MutableState<Boolean>,
    textLayoutResult: cl8
) {
    // The upper 32 bits of c are compared with b.d. Each call that finds them lower shrinks the
    // size by one step, and readyToDraw is set only when they are not lower.
    if ((textLayoutResult.c shr 32).toInt() < textLayoutResult.b.d) {
        if ((style.a.b and 0xFF00000000L) == 0L) {
            // style has no font size: start from the theme's default size
            textStyleState.value = wl8.a(style, 0L, defaultFontSize, null, null, 0L, 0L, null, null, 16777213)
        }
        Timber.d("[AutoResizedText] text size 1: ${cm8.d(textStyleState.value.a.b)}")
        val fontSize = textStyleState.value.a.b
        oo8.f(fontSize)
        // The copy starts from the passed style, with only its size replaced. The size keeps bits
        // 32-39 of the stored size and scales cm8.c by 0.95, so 20 becomes 19, and the next call
        // reads 19 and stores 18.05.
        textStyleState.value = wl8.a(
            style, 0L, oo8.z(fontSize and 0xFF00000000L, cm8.c(fontSize) * 0.95f),
            null, null, 0L, 0L, null, null, 16777213
        )
        Timber.d("[AutoResizedText] text size 2: ${cm8.d(textStyleState.value.a.b)}")
    } else {
        readyToDraw.value = true
    }
}

/**
 * While readyToDraw is false, a() is skipped and this lambda draws nothing.
 */
private fun drawContentIfVisible(
    readyToDraw: MutableState<Boolean>,
    drawScope: cl1
) {
    if (readyToDraw.value) {
        (drawScope as ho4).a()
    }
}
