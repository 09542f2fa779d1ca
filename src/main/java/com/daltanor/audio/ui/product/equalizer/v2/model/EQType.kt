/*
 * Kinds of equalizer preset; the mapper gives UNSUPPORTED to any unrecognised group id.
 */
package com.daltanor.audio.ui.product.equalizer.v2.model

enum class EQType {
    UNSUPPORTED,
    STANDARD,
    ESPORTS
}
