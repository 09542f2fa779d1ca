/*
 * Sealed set of list-screen actions: open one device group by index, open the feedback form for
 * one device, or go back.
 */
package com.daltanor.audio.ui.product.csfeedback

sealed class CSFeedbackListAction {
    data class ShowGroupDevices(val groupIndex: Int) : CSFeedbackListAction()
    data class ShowFeedbackForm(val productItem: CSFeedbackListDeviceItem) : CSFeedbackListAction()
    data object BackPreviousScreen : CSFeedbackListAction()
}
