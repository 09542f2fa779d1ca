package com.daltanor.common.core.functional

/**
 * One of two values: [Left] holds [a], [Right] holds [b]. Which side means success is the caller's
 * convention (the cloud calls return failures on the left, the BLE calls return responses on the left).
 */
sealed class Either<out L, out R> {
    data class Left<out L>(val a: L) : Either<L, Nothing>()
    data class Right<out R>(val b: R) : Either<Nothing, R>()

    inline fun <C> fold(ifLeft: (L) -> C, ifRight: (R) -> C): C = when (this) {
        is Left -> ifLeft(a)
        is Right -> ifRight(b)
    }
}
