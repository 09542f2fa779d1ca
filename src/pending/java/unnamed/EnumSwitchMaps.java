/*
 * Builds three int tables when the class loads. Each table is indexed by the ordinal of one enum:
 * the SDK's ANC filter enum, this package's DeviceCommand enum, or the SDK message id enum. Each
 * slot holds a small case number for the constant the code names. The filter table is created by
 * its field initializer, which runs before the static block. The block then fills that table,
 * sizes and fills the command table, and last sizes and fills the message id table. A slot left at
 * 0 marks a constant that got no case number, either because it is not named here or because its
 * lookup failed.
 */
package unnamed;

import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;

/** Ordinal lookup tables used by switches over the ANC filter, device command and message id enums. */
public abstract class EnumSwitchMaps
{
    /**
     * The length comes from values() of the filter enum loaded at run time, so every ordinal of
     * that enum is a valid index. The block writes 1 to 14 into the slots of the fourteen
     * constants it names, and Java's int array default leaves any other slot at 0. For example, if
     * the enum had 16 constants, two slots would stay 0.
     */
    public static final int[] $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER = new int[LorvevelAncSettings.UI_ANC_FILTER.values().length];
    /**
     * This is a blank final with no initializer, so the language requires the static block to
     * assign it exactly once. That assignment happens at the sizing step that follows the last
     * filter entry.
     */
    public static final int[] $SwitchMap$unnamed$DeviceCommand;
    /**
     * Indexed by LorvevelMessageID ordinal and holding case numbers 1 to 19. It is filled after the
     * other two tables in the same static block. Any failure while sizing it happens during class
     * initialization, before any switch can read it.
     */
    public static final int[] $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID;

    /**
     * Runs once during class initialization, in three phases that must stay in this order, since
     * each table is sized just before its own entries. Only NoSuchFieldError is caught, so any
     * other throwable here fails initialization, and later uses of the class then fail too.
     */
    static
    {
        // Each try guards one constant. Reading OFF throws NoSuchFieldError if the enum loaded at
        // run time has no such field. The empty catch then leaves that slot at 0, and the next
        // entry still runs.
        try
        {
            // Worked example: if OFF has ordinal 0, slot 0 becomes 1. The stored number depends
            // only on the order of these writes, not on the ordinal, so reordering the enum moves
            // the indexes but keeps the numbers.
            $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER[LorvevelAncSettings.UI_ANC_FILTER.OFF.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            // Numbers rise by one per entry in the order written here, with ANC1 getting 2. They
            // need not follow the enum's declaration order.
            $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER[LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER[LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER[LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal()] = 4;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER[LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal()] = 5;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            // The hybrid, plain and vivid pass-through filters each take three consecutive
            // numbers: 6 to 8, 9 to 11 and 12 to 14.
            $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER[LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough1.ordinal()] = 6;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER[LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough2.ordinal()] = 7;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER[LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough3.ordinal()] = 8;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER[LorvevelAncSettings.UI_ANC_FILTER.PassThrough1.ordinal()] = 9;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER[LorvevelAncSettings.UI_ANC_FILTER.PassThrough2.ordinal()] = 10;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER[LorvevelAncSettings.UI_ANC_FILTER.PassThrough3.ordinal()] = 11;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER[LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough1.ordinal()] = 12;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER[LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough2.ordinal()] = 13;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            // This is the last filter entry, and 14 is the highest number in this table. Any slot
            // still 0 after this point belongs to a constant not named above or to one whose
            // lookup threw.
            $SwitchMap$com$lorvevel$sdk$api$message$LorvevelAncSettings$UI_ANC_FILTER[LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough3.ordinal()] = 14;
        }
        catch (NoSuchFieldError e) {}
        // The command table is sized only now, after the filter entries, from
        // DeviceCommand.values() at run time. Every ordinal is below values().length, so none of
        // the writes below can go past the end of the array.
        $SwitchMap$unnamed$DeviceCommand = new int[DeviceCommand.values().length];
        try
        {
            // Command numbers run from 1 to 67 in the order written. The first 36 are the GET_
            // entries plus SEND_CUSTOM_CMD, and the setters and other actions follow from 37.
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_DEVICE_INFO.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            // GET_ANC_SETTINGS gets 2 here, while SET_ANC_SETTINGS gets 38 below. A getter and its
            // setter are separate constants with separate slots, so they never share a number.
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_ANC_SETTINGS.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_AUTO_PLAY_PAUSE_STATUS.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_AUTO_POWER_OFF_STATUS.ordinal()] = 4;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_MULTI_AI_STATUS.ordinal()] = 5;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_FIND_MY_BUDS.ordinal()] = 6;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_GESTURE_STATUS.ordinal()] = 7;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_RUNNING_OTA_INFO.ordinal()] = 8;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_TWS_CONNECT_STATUS.ordinal()] = 9;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_SEALING_STATUS.ordinal()] = 10;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_SEALING_STATUS_WITH_MUSIC.ordinal()] = 11;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_BATTERY_INFO.ordinal()] = 12;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_SMART_SWITCH_STATUS.ordinal()] = 13;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_TOUCH_STATUS.ordinal()] = 14;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            // SEND_CUSTOM_CMD sits among the read commands at 15. The split at 37 therefore
            // follows position in this list, not the name prefix.
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.SEND_CUSTOM_CMD.ordinal()] = 15;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_SDK_VERSION.ordinal()] = 16;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_SHARE_MODE_STATE.ordinal()] = 17;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_SIDETONE_STATUS.ordinal()] = 18;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            // The game chat mix ratio and mic volume reads take 19 and 20, and their setters take
            // 50 and 51.
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_GAME_CHAT_MIX_RATIO.ordinal()] = 19;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_GAME_MIC_VOLUME.ordinal()] = 20;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_DYNAMIC_LR_STATUS.ordinal()] = 21;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_ADVANCED_PASSTHROUGH_STATUS.ordinal()] = 22;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_ENVIRONMENT_DETECTION_INFO.ordinal()] = 23;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_ENVIRONMENT_DETECTION_STATUS.ordinal()] = 24;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_EAR_CANAL_COMPENSATION_STATUS.ordinal()] = 25;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_ADAPTIVE_EQ_DETECTION_STATUS.ordinal()] = 26;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS.ordinal()] = 27;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_ADAPTIVE_EQ_INDEX.ordinal()] = 28;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_FULL_ADAPTIVE_ANC_STATUS.ordinal()] = 29;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS.ordinal()] = 30;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS.ordinal()] = 31;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_FULL_ADAPTIVE_ANC_PERFORMANCE.ordinal()] = 32;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_WIND_INFO.ordinal()] = 33;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_AUDIO_FEATURE_CAPABILITY.ordinal()] = 34;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_NVKEY_RESP_NVID.ordinal()] = 35;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.GET_WIND_DETECTION_STATUS.ordinal()] = 36;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            // This is the first entry of the second group, numbered 37 to 67. That group holds the
            // setters plus the reset, sync, start, stop, restore, update, suspend and resume
            // actions.
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.SET_DEVICE_NAME.ordinal()] = 37;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.SET_ANC_SETTINGS.ordinal()] = 38;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.SET_AUTO_PLAY_PAUSE_STATUS.ordinal()] = 39;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.SET_AUTO_POWER_OFF_STATUS.ordinal()] = 40;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.SET_MULTI_AI_STATUS.ordinal()] = 41;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.SET_FIND_MY_BUDS.ordinal()] = 42;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.SET_GESTURE_STATUS.ordinal()] = 43;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            // RESET_GESTURE_STATUS and SYNC_CRC_WITH_DEVICE are numbered 44 and 45, inside the
            // setter run, in the order listed.
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.RESET_GESTURE_STATUS.ordinal()] = 44;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.SYNC_CRC_WITH_DEVICE.ordinal()] = 45;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.SET_SMART_SWITCH_STATUS.ordinal()] = 46;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.SET_TOUCH_STATUS.ordinal()] = 47;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.SET_SHARE_MODE.ordinal()] = 48;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.SET_SIDETONE_STATUS.ordinal()] = 49;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.SET_GAME_CHAT_MIX_RATIO.ordinal()] = 50;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.SET_GAME_MIC_VOLUME.ordinal()] = 51;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.SET_ADVANCED_PASSTHROUGH_STATUS.ordinal()] = 52;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            // The four ANC user-trigger actions take 53 to 56 in this order: start, stop, restore
            // coefficients, update coefficients.
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.START_ANC_USER_TRIGGER.ordinal()] = 53;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.STOP_ANC_USER_TRIGGER.ordinal()] = 54;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.RESTORE_ANC_USER_TRIGGER_COEF.ordinal()] = 55;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.UPDATE_ANC_USER_TRIGGER_COEF.ordinal()] = 56;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.SET_ENVIRONMENT_DETECTION_STATUS.ordinal()] = 57;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.SET_EAR_CANAL_COMPENSATION_STATUS.ordinal()] = 58;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.SET_ADAPTIVE_EQ_DETECTION_STATUS.ordinal()] = 59;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.SET_FULL_ADAPTIVE_ANC_STATUS.ordinal()] = 60;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.SET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS.ordinal()] = 61;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.SET_ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS.ordinal()] = 62;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.SET_NVKEY_RESP_NVID.ordinal()] = 63;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            // SUSPEND_DSP and RESUME_DSP take 64 and 65. They are written as two separate tries,
            // so a lookup failure for one does not stop the other.
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.SUSPEND_DSP.ordinal()] = 64;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.RESUME_DSP.ordinal()] = 65;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.SET_WIND_DETECTION_STATUS.ordinal()] = 66;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            // This is the last command entry, and 67 is the highest number in this table. The
            // block then moves on to the message id table.
            $SwitchMap$unnamed$DeviceCommand[DeviceCommand.SET_PURE_ANC_GAIN.ordinal()] = 67;
        }
        catch (NoSuchFieldError e) {}
        // The size uses LorvevelMessageID.values() from the library at run time. If that enum gains
        // constants, the array grows with it. The new slots stay 0 and fall to the default branch.
        $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID = new int[LorvevelMessageID.values().length];
        // This follows the same pattern as the other two tables. A NoSuchFieldError for any id
        // name absent from the SDK at run time is swallowed, and only that slot stays 0. Class
        // loading carries on either way.
        try
        {
            // Only the message ids listed below are routed to cases. Every other LorvevelMessageID
            // constant reads 0 here.
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.TWS_STATUS.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.ANC_STATUS.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            // BATTERY_STATUS gets 3 here, which has no link to GET_BATTERY_INFO at 12 in the
            // command table. The tables are separate arrays over separate enums, and equal numbers
            // across them mean nothing.
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.BATTERY_STATUS.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.SHARE_MODE_STATE.ordinal()] = 4;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.TOUCH_STATUS.ordinal()] = 5;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.ADVANCED_PASSTHROUGH_STATUS.ordinal()] = 6;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.ENVIRONMENT_DETECTION_INFO.ordinal()] = 7;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.ADAPTIVE_EQ_INDEX.ordinal()] = 8;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS.ordinal()] = 9;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.WIND_INFO.ordinal()] = 10;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            // The five LEAUDIO_ ids take the consecutive numbers 11 to 15.
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.LEAUDIO_BROADCAST_SOURCE.ordinal()] = 11;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.LEAUDIO_SUBGROUP.ordinal()] = 12;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.LEAUDIO_BIG_SYNC.ordinal()] = 13;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.LEAUDIO_BIS_TERMINATED.ordinal()] = 14;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.LEAUDIO_BIG_INFO.ordinal()] = 15;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.GROUP_CHAT_NOTIFY_LIST_INFO.ordinal()] = 16;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            // ENVIRONMENT_DETECTION_STATUS gets 17, well apart from ENVIRONMENT_DETECTION_INFO at
            // 7. Numbers follow only the order of these entries.
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS.ordinal()] = 17;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.WIND_DETECTION_STATUS.ordinal()] = 18;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            // UNKNOWN_NOTIFY_FROM_DEVICE gets its own number, 19, the highest here. That keeps it
            // apart from ids that were never listed, which read 0.
            $SwitchMap$com$lorvevel$sdk$api$utils$LorvevelMessageID[LorvevelMessageID.UNKNOWN_NOTIFY_FROM_DEVICE.ordinal()] = 19;
        }
        catch (NoSuchFieldError e) {}
    }
}
