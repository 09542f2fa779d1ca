/*
 * Adapts the fragment's onActionUp into a standalone (MotionEvent) -> Unit object through
 * delegation.
 */
package com.daltanor.audiocompanion.ui.tutorial

import android.view.MotionEvent

class T1TutorialFragmentOnActionUp(val receiver: T1TutorialFragment) : (MotionEvent) -> Unit by receiver::onActionUp
