package com.dorlaren.view.fragments

import com.dorlaren.model.ChromaConfiguration
import com.dorlaren.model.ChromaKitMode
import com.dorlaren.model.ChromaNotificationProperty

/**
 * What the picker asks of its host activity: apply an edited effect to a zone, store the whole
 * configuration when the picker closes, and the notification-lighting mode.
 */
interface ChromaPickerCommunicator {
    fun onEffectApply(chromadata: ChromaKitMode, allEffectDataSize: Int)
    fun onClose(allChromaData: ChromaConfiguration)
    fun setNotification(notificationData: ChromaNotificationProperty)
    fun isForNotification(): Boolean
}
