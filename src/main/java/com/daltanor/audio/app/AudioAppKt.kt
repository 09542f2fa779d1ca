/*
 * Module-internal mutable timestamp that stays zero until some code sets it.
 */
package com.daltanor.audio.app

internal var wentToBackgroundTime: Long = 0L
