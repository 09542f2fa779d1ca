/*
 * Adapts the fragment's onActionDown into a standalone (MotionEvent) -> Unit object through
 * delegation.
 */
package com.daltanor.audiocompanion.ui.tutorial

import android.view.MotionEvent

class T1TutorialFragmentOnActionDown(val receiver: T1TutorialFragment) : (MotionEvent) -> Unit by receiver::onActionDown
