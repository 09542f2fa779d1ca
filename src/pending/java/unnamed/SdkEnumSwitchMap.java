/*
 * Builds three static lookup tables, one each for the ANC filter enum, DeviceCommandType and the
 * message ID enum. Each table turns an enum constant's ordinal into a fixed case number. Each
 * array is sized by its enum's values() length when the class initializes. Each listed constant
 * gets a 1-based number in the order written, and any slot never assigned stays 0. A switch over
 * one of these enums can index the table by ordinal and branch on the number, so its cases do not
 * depend on the order the constants are declared in.
 */
package unnamed;

import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;

/**
 * Has no instance members; everything it offers is in the static arrays below.
 */
public abstract class SdkEnumSwitchMap {
    /**
     * Indexed by ANC filter ordinal and holding numbers 1 to 11 in the order below, e.g. OFF maps
     * to 1 and PassThrough3 to 11. It is created by the field initializer, which runs before the
     * static block that fills it.
     */
    public static final int[] $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER = new int[LorvevelAncSettings.UI_ANC_FILTER.values().length];
    /**
     * Created inside the static block once the ANC table is filled; a static final field may be
     * assigned there exactly once.
     */
    public static final int[] $SwitchMap$unnamed$DeviceCommandType;
    /**
     * Created last in the static block; it holds case numbers 1 to 18 for message IDs.
     */
    public static final int[] $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID;

    static {
        // Each assignment has its own try. If a constant is missing from the enum at run time,
        // NoSuchFieldError stops only that entry: its slot stays 0 and the later entries are still
        // written.
        try {
            // Writing at the ordinal keeps the table right for any declaration order; e.g. if OFF
            // had ordinal 3, slot 3 would hold 1.
            $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER[LorvevelAncSettings.UI_ANC_FILTER.OFF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            // ANC1 to ANC4 follow OFF with 2 to 5.
            $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER[LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER[LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER[LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER[LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            // HybridPassThrough1 to 3 continue the count at 6 to 8.
            $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER[LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough1.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER[LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough2.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER[LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough3.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            // PassThrough1 to 3 close the table at 9 to 11; any other constant of this enum keeps
            // 0 and so matches no numbered case.
            $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER[LorvevelAncSettings.UI_ANC_FILTER.PassThrough1.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER[LorvevelAncSettings.UI_ANC_FILTER.PassThrough2.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER[LorvevelAncSettings.UI_ANC_FILTER.PassThrough3.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        // Sized from DeviceCommandType.values() at run time, so there is one slot per constant
        // even if constants are added. A constant without an entry here keeps 0.
        $SwitchMap$unnamed$DeviceCommandType = new int[DeviceCommandType.values().length];
        try {
            // GET_DEVICE_INFO takes 1, and numbers then rise by one per entry with no gaps or
            // repeats.
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.GET_DEVICE_INFO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.GET_ANC_SETTINGS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.GET_AUTO_PLAY_PAUSE_STATUS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.GET_AUTO_POWER_OFF_STATUS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.GET_MULTI_AI_STATUS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.GET_FIND_MY_BUDS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.GET_GESTURE_STATUS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.GET_RUNNING_OTA_INFO.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.GET_TWS_CONNECT_STATUS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.GET_SEALING_STATUS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.GET_SEALING_STATUS_WITH_MUSIC.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            // The tables are independent, so one number can mean different constants in different
            // arrays. For example, 12 is GET_BATTERY_INFO here and LEAUDIO_SUBGROUP in the message
            // ID table.
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.GET_BATTERY_INFO.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.GET_SMART_SWITCH_STATUS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.GET_TOUCH_STATUS.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            // SEND_CUSTOM_CMD sits at 15, between GET_TOUCH_STATUS and GET_SDK_VERSION. Numbers
            // follow the order written, not the name prefix, and every other entry from 1 to 33 is
            // a GET_ command.
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.SEND_CUSTOM_CMD.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.GET_SDK_VERSION.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.GET_SHARE_MODE_STATE.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.GET_SIDETONE_STATUS.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.GET_GAME_CHAT_MIX_RATIO.ordinal()] = 19;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.GET_GAME_MIC_VOLUME.ordinal()] = 20;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Entries 21 to 33 continue the GET_ run without gaps.
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.GET_ADVANCED_PASSTHROUGH_STATUS.ordinal()] = 21;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.GET_ENVIRONMENT_DETECTION_INFO.ordinal()] = 22;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.GET_ENVIRONMENT_DETECTION_STATUS.ordinal()] = 23;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.GET_EAR_CANAL_COMPENSATION_STATUS.ordinal()] = 24;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.GET_ADAPTIVE_EQ_DETECTION_STATUS.ordinal()] = 25;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.GET_ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS.ordinal()] = 26;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.GET_ADAPTIVE_EQ_INDEX.ordinal()] = 27;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.GET_FULL_ADAPTIVE_ANC_STATUS.ordinal()] = 28;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.GET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS.ordinal()] = 29;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.GET_ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS.ordinal()] = 30;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.GET_FULL_ADAPTIVE_ANC_PERFORMANCE.ordinal()] = 31;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.GET_WIND_INFO.ordinal()] = 32;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.GET_AUDIO_FEATURE_CAPABILITY.ordinal()] = 33;
        } catch (NoSuchFieldError e) {
        }
        try {
            // SET_DEVICE_NAME starts the second run at 34. From here to 59 the entries are SET_,
            // RESET_, SYNC_, START_, STOP_, RESTORE_ and UPDATE_ commands.
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.SET_DEVICE_NAME.ordinal()] = 34;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Matching GET_ and SET_ names are not a fixed distance apart. For example,
            // GET_ANC_SETTINGS is 2 and SET_ANC_SETTINGS is 35, a gap of 33.
            // GET_SMART_SWITCH_STATUS (13) and SET_SMART_SWITCH_STATUS (43) differ by 30. So one
            // number cannot be computed from the other.
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.SET_ANC_SETTINGS.ordinal()] = 35;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.SET_AUTO_PLAY_PAUSE_STATUS.ordinal()] = 36;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.SET_AUTO_POWER_OFF_STATUS.ordinal()] = 37;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.SET_MULTI_AI_STATUS.ordinal()] = 38;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.SET_FIND_MY_BUDS.ordinal()] = 39;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.SET_GESTURE_STATUS.ordinal()] = 40;
        } catch (NoSuchFieldError e) {
        }
        try {
            // RESET_GESTURE_STATUS and SYNC_CRC_WITH_DEVICE take 41 and 42 between SET_ entries,
            // so a number alone does not reveal a name's prefix.
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.RESET_GESTURE_STATUS.ordinal()] = 41;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.SYNC_CRC_WITH_DEVICE.ordinal()] = 42;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.SET_SMART_SWITCH_STATUS.ordinal()] = 43;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.SET_TOUCH_STATUS.ordinal()] = 44;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.SET_SHARE_MODE.ordinal()] = 45;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.SET_SIDETONE_STATUS.ordinal()] = 46;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.SET_GAME_CHAT_MIX_RATIO.ordinal()] = 47;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.SET_GAME_MIC_VOLUME.ordinal()] = 48;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.SET_ADVANCED_PASSTHROUGH_STATUS.ordinal()] = 49;
        } catch (NoSuchFieldError e) {
        }
        try {
            // The four ANC user trigger entries take 50 to 53 in a row.
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.START_ANC_USER_TRIGGER.ordinal()] = 50;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.STOP_ANC_USER_TRIGGER.ordinal()] = 51;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.RESTORE_ANC_USER_TRIGGER_COEF.ordinal()] = 52;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.UPDATE_ANC_USER_TRIGGER_COEF.ordinal()] = 53;
        } catch (NoSuchFieldError e) {
        }
        try {
            // The last six entries, from SET_ENVIRONMENT_DETECTION_STATUS, fill 54 to 59.
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.SET_ENVIRONMENT_DETECTION_STATUS.ordinal()] = 54;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.SET_EAR_CANAL_COMPENSATION_STATUS.ordinal()] = 55;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.SET_ADAPTIVE_EQ_DETECTION_STATUS.ordinal()] = 56;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.SET_FULL_ADAPTIVE_ANC_STATUS.ordinal()] = 57;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.SET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS.ordinal()] = 58;
        } catch (NoSuchFieldError e) {
        }
        try {
            // 59 is the highest number in this table; slots still 0 match no numbered case.
            $SwitchMap$unnamed$DeviceCommandType[DeviceCommandType.SET_ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS.ordinal()] = 59;
        } catch (NoSuchFieldError e) {
        }
        // Created last in the static block. values() is called once here to size the table. The
        // catch blocks below guard single constants only, not this call.
        $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID = new int[LorvevelMessageID.values().length];
        try {
            // TWS_STATUS takes 1, and the message IDs rise by one per entry up to 18.
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.TWS_STATUS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.ANC_STATUS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.BATTERY_STATUS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.SHARE_MODE_STATE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.TOUCH_STATUS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.ADVANCED_PASSTHROUGH_STATUS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.ENVIRONMENT_DETECTION_INFO.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.ADAPTIVE_EQ_INDEX.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.WIND_INFO.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            // The five LEAUDIO_ entries take 11 to 15 consecutively.
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.LEAUDIO_BROADCAST_SOURCE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.LEAUDIO_SUBGROUP.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.LEAUDIO_BIG_SYNC.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.LEAUDIO_BIS_TERMINATED.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.LEAUDIO_SET_BROADCAST_CODE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            // ENVIRONMENT_DETECTION_STATUS is 16 here, while GET_ENVIRONMENT_DETECTION_STATUS is
            // 23 in the command table; each table numbers only its own enum.
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.WIND_DETECTION_STATUS.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            // UNKNOWN_NOTIFY_FROM_DEVICE is an ordinary entry with the last number, 18; it does
            // not stand in for unlisted constants, whose slots remain 0.
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.UNKNOWN_NOTIFY_FROM_DEVICE.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
    }
}
