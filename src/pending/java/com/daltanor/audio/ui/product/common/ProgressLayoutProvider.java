/*
 * Supplies a scroll index on demand as a no-argument Kotlin function: invoke reads the stored
 * ScrollState2 through one of two index helpers, chosen by variant, and returns the result boxed
 * as an Integer.
 */
package com.daltanor.audio.ui.product.common;

import kotlin.jvm.functions.Function0;

import unnamed.ScrollState2;

public final class ProgressLayoutProvider implements Function0 {
    public final int variant;
    public final ScrollState2 source;

    public ProgressLayoutProvider(ScrollState2 scrollState2, int i) {
        this.variant = i;
        this.source = scrollState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        ScrollState2 scrollState2 = this.source;
        // The zero start value never reaches the return, because the switch's default branch
        // overwrites it.
        int index = 0;
        // variant 0 serves the Layla layout, every other value the generic one
        switch (i) {
            case 0:
                index = LaylaProgressLayoutKt$LaylaProgressLayout$2$1.firstVisibleIndex(scrollState2);
                break;
            default:
                index = ProgressLayoutKt$ProgressLayout$2$1.visibleIndex(scrollState2);
                break;
        }
        return Integer.valueOf(index);
    }
}
