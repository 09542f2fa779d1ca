/*
 * Builds three int lookup tables once, in the static initializer, when the class is first used.
 * Each table is indexed by an enum constant's ordinal and holds that constant's case number. The
 * numbers come from the order of the assignments below, not from the ordinals, so they stay fixed
 * even if an enum reorders or gains constants. Entries for constants not listed keep Java's
 * default of 0, a value no listed constant uses. Each assignment sits in its own try block, so a
 * constant missing from the loaded enum only leaves its entry at 0 and does not stop class
 * initialization.
 */
package unnamed;

import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;

/**
 * Maps enum ordinals to the case indices used by switch statements over these enums.
 */
public abstract class CommandSwitchMaps {
    /**
     * The table is sized by the filter enum's current constant count, so every ordinal is a valid
     * index. The eight filters get 1 to 8; for example, ANC2 maps to 3 and PassThrough1 maps to 6.
     */
    public static final int[] $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER = new int[LorvevelAncSettings.UI_ANC_FILTER.values().length];
    /**
     * This field is final but has no initializer, so the static block must assign it exactly once;
     * it is created there just before its entries are filled.
     */
    public static final int[] $SwitchMap$unnamed$CommandType;
    /**
     * Like the CommandType table, this one is assigned once further down, after both other tables
     * are complete.
     */
    public static final int[] $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID;

    static {
        // Catching NoSuchFieldError means a constant absent at run time is skipped: its entry
        // stays 0 and the remaining assignments still run.
        try {
            // OFF takes case 1 whatever its ordinal is; changing this number would change which
            // case the OFF filter reaches in code that reads this table.
            $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER[LorvevelAncSettings.UI_ANC_FILTER.OFF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Every block repeats this pattern, so a new constant needs one more try block with the
        // next unused number. Reusing a number would send two constants to the same case.
        try {
            $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER[LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER[LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER[LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER[LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // The pass-through filters follow the four ANC filters and take 6 to 8.
            $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER[LorvevelAncSettings.UI_ANC_FILTER.PassThrough1.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER[LorvevelAncSettings.UI_ANC_FILTER.PassThrough2.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER[LorvevelAncSettings.UI_ANC_FILTER.PassThrough3.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        // The length comes from CommandType.values(), so the table always has one slot per
        // constant of the loaded enum.
        $SwitchMap$unnamed$CommandType = new int[CommandType.values().length];
        try {
            // Query commands take 1 to 31 in listing order, starting here.
            $SwitchMap$unnamed$CommandType[CommandType.GET_DEVICE_INFO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.GET_ANC_SETTINGS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.GET_AUTO_PLAY_PAUSE_STATUS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.GET_AUTO_POWER_OFF_STATUS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.GET_MULTI_AI_STATUS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.GET_FIND_MY_BUDS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.GET_GESTURE_STATUS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.GET_RUNNING_OTA_INFO.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.GET_TWS_CONNECT_STATUS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.GET_SEALING_STATUS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.GET_SEALING_STATUS_WITH_MUSIC.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.GET_BATTERY_INFO.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.GET_SMART_SWITCH_STATUS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.GET_TOUCH_STATUS.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            // SEND_CUSTOM_CMD sits among the queries at 15, between the touch-status and
            // SDK-version queries; its number reflects its position in this list only.
            $SwitchMap$unnamed$CommandType[CommandType.SEND_CUSTOM_CMD.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.GET_SDK_VERSION.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.GET_SHARE_MODE_STATE.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.GET_SIDETONE_STATUS.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.GET_ADVANCED_PASSTHROUGH_STATUS.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.GET_ENVIRONMENT_DETECTION_INFO.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.GET_ENVIRONMENT_DETECTION_STATUS.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.GET_EAR_CANAL_COMPENSATION_STATUS.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.GET_ADAPTIVE_EQ_DETECTION_STATUS.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.GET_ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.GET_ADAPTIVE_EQ_INDEX.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.GET_FULL_ADAPTIVE_ANC_STATUS.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.GET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.GET_ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.GET_FULL_ADAPTIVE_ANC_PERFORMANCE.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.GET_WIND_INFO.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.GET_AUDIO_FEATURE_CAPABILITY.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        // Setter and action commands continue the same sequence from 32 to 55, so each of the 55
        // listed CommandType constants gets a distinct nonzero number.
        try {
            $SwitchMap$unnamed$CommandType[CommandType.SET_DEVICE_NAME.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.SET_ANC_SETTINGS.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.SET_AUTO_PLAY_PAUSE_STATUS.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.SET_AUTO_POWER_OFF_STATUS.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.SET_MULTI_AI_STATUS.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.SET_FIND_MY_BUDS.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.SET_GESTURE_STATUS.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            // RESET_GESTURE_STATUS and SYNC_CRC_WITH_DEVICE take 39 and 40, between the setters,
            // rather than a separate range.
            $SwitchMap$unnamed$CommandType[CommandType.RESET_GESTURE_STATUS.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.SYNC_CRC_WITH_DEVICE.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.SET_SMART_SWITCH_STATUS.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.SET_TOUCH_STATUS.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.SET_SHARE_MODE.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.SET_SIDETONE_STATUS.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.SET_ADVANCED_PASSTHROUGH_STATUS.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            // The four ANC user-trigger actions take the consecutive numbers 46 to 49.
            $SwitchMap$unnamed$CommandType[CommandType.START_ANC_USER_TRIGGER.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.STOP_ANC_USER_TRIGGER.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.RESTORE_ANC_USER_TRIGGER_COEF.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.UPDATE_ANC_USER_TRIGGER_COEF.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.SET_ENVIRONMENT_DETECTION_STATUS.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.SET_EAR_CANAL_COMPENSATION_STATUS.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.SET_ADAPTIVE_EQ_DETECTION_STATUS.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.SET_FULL_ADAPTIVE_ANC_STATUS.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CommandType[CommandType.SET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            // 55 is the highest CommandType number; any CommandType constant not listed here keeps
            // 0.
            $SwitchMap$unnamed$CommandType[CommandType.SET_ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS.ordinal()] = 55;
        } catch (NoSuchFieldError e) {}
        // The message-ID table is built last, and its 16 listed constants get 1 to 16.
        $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID = new int[LorvevelMessageID.values().length];
        try {
            // The status notifications for TWS, ANC, battery, share mode, touch and advanced
            // pass-through take 1 to 6.
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.TWS_STATUS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.ANC_STATUS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.BATTERY_STATUS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.SHARE_MODE_STATE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.TOUCH_STATUS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.ADVANCED_PASSTHROUGH_STATUS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            // The environment-detection, adaptive-EQ and wind messages take 7 to 10.
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.ENVIRONMENT_DETECTION_INFO.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.ADAPTIVE_EQ_INDEX.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.WIND_INFO.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            // The five LE Audio broadcast messages take the consecutive numbers 11 to 15.
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.LEAUDIO_BROADCAST_SOURCE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.LEAUDIO_SUBGROUP.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.LEAUDIO_BIG_SYNC.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.LEAUDIO_BIS_TERMINATED.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.LEAUDIO_SET_BROADCAST_CODE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            // UNKNOWN_NOTIFY_FROM_DEVICE is numbered 16 like any other constant; message IDs not
            // listed still map to 0, not to this entry.
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.UNKNOWN_NOTIFY_FROM_DEVICE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
    }
}
