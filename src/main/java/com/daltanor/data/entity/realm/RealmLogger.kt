/*
 * Forwards Realm's internal log messages to Timber, picking the Timber method by the Realm log
 * level and passing the message and throwable along.
 */
package com.daltanor.data.entity.realm

import io.realm.kotlin.log.LogCategory
import io.realm.kotlin.log.LogLevel
import timber.log.Timber

class RealmLogger : io.realm.kotlin.log.RealmLogger {
    override fun log(category: LogCategory, level: LogLevel, throwable: Throwable?,
                     message: String?, vararg args: Any?) {
        // Only DEBUG, INFO and ERROR reach a Timber method of the same level.
        when (level) {
            LogLevel.DEBUG -> Timber.d(message, throwable)
            LogLevel.INFO -> Timber.i(message, throwable)
            LogLevel.ERROR -> Timber.e(message, throwable)
            // Every other level is logged as a warning.
            else -> Timber.w(message, throwable)
        }
    }
}
