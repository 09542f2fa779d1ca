/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.utils.LorvevelNotifyModuleId (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.utils;

/**
 * Module ids of the device's notifications as the SDK hands them on: status modules arrive with
 * 200 added to the device's module number, data modules from 300 on.
 */
public enum LorvevelNotifyModuleId {
    NOTIFY_UNKNOWN(-1),
    NOTIFY_ADAPTIVE_EQ_INDEX(21),
    NOTIFY_ANC_STATUS(201),
    NOTIFY_AGENT_BATTERY(202),
    NOTIFY_PARTNER_BATTERY(203),
    NOTIFY_BOX_BATTERY(204),
    NOTIFY_AWS_STATE(205),
    NOTIFY_TOUCH_STATE(206),
    NOTIFY_ADVANCED_PASSTHROUGH(207),
    NOTIFY_ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS(208),
    NOTIFY_ENVIRONMENT_DETECTION_INFO(300),
    NOTIFY_WIND_INFO(301),
    NOTIFY_ENVIRONMENT_DETECTION_STATUS(302),
    NOTIFY_WIND_DETECTION_STATUS(303);

    private final int value;

    LorvevelNotifyModuleId(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
