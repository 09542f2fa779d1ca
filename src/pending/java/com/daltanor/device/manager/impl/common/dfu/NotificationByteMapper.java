package com.daltanor.device.manager.impl.common.dfu;

import kotlin.jvm.functions.Function1;

/**
 * Passes each notification byte on to the setNotification handler.
 */
public final class NotificationByteMapper implements Function1 {
    @Override
    public final Object invoke(Object notificationByte) {
        // The cast throws ClassCastException if the value is not a Byte, and unboxing a null
        // throws NullPointerException.
        return ActionDfuProviderImpl$setNotification$2.mapNotificationByte((Byte) notificationByte);
    }
}
