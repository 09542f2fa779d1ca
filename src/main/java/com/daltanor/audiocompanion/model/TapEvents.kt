/*
 * Declares six named tap and hold gesture kinds as enum constants.
 */
package com.daltanor.audiocompanion.model

enum class TapEvents {
    SINGLETAP,
    DOUBLETAP,
    TRIPLETAP,
    TRIPLEHOLD,
    HOLD,
    HOLD4SEC
}
