/*
 * Chooses one Timber tree from a debug flag and plants it. Both trees drop VERBOSE messages, print
 * the rest to logcat, and forward each message and any throwable to Crashlytics. init adds to
 * Timber's forest, so each call plants another tree and repeats every log line. The debug tree
 * extends DebugTree, so it gets DebugTree's automatic caller-derived tags.
 */
package com.daltanor.common.utils

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics

import timber.log.Timber

class TimberUtils {
    private fun getTimberTree(isDebug: Boolean): Timber.Tree {
        return if (isDebug) {
            CrashReportingDebugTree()
        }
        else {
            CrashReportingReleaseTree()
        }
    }

    fun init(isDebug: Boolean) {
        val tree = this@TimberUtils.getTimberTree(isDebug = isDebug)

        Timber.plant(tree)
    }

    inner class CrashReportingReleaseTree : Timber.Tree() {
        public override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // VERBOSE is skipped before both logcat and Crashlytics.
            if (priority == Log.VERBOSE) {
                return
            }

            Log.println(priority, tag, message)

            try {
                // Each message becomes a Crashlytics breadcrumb as "tag: message", and a null tag
                // prints as "null".
                FirebaseCrashlytics.getInstance().log("$tag: $message")

                if (t != null) {
                    FirebaseCrashlytics.getInstance().recordException(t)
                }
            }
            catch (e: Exception) {
                // A failure in Crashlytics, such as FirebaseApp not being initialised, is printed
                // here and not rethrown, so logging never throws from this tree.
                e.printStackTrace()
            }
        }
    }

    inner class CrashReportingDebugTree : Timber.DebugTree() {
        public override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (priority == Log.VERBOSE) {
                return
            }

            Log.println(priority, tag, message)

            try {
                FirebaseCrashlytics.getInstance().log("$tag: $message")

                if (t != null) {
                    FirebaseCrashlytics.getInstance().recordException(t)
                }
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
