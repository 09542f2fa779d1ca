/*
 * Holds fixed strings used as names for screens, dialogs, actions and chosen setting values, plus
 * outcome labels such as success or failure. Every member is a public static final String read
 * through the class. The private constructor and the single INSTANCE leave nothing to configure at
 * run time.
 */
package com.daltanor.audiocompanion.model;

public final class RazerAnalyticsConstants {

    /**
     * Created once during class initialisation through the private constructor; it carries no
     * state because every other member is static.
     */
    public static final RazerAnalyticsConstants INSTANCE = new RazerAnalyticsConstants();

    /**
     * Outcome labels as capitalised words; comparisons against them with equals are
     * case-sensitive.
     */
    public static final String SUCCESS = "Success";
    public static final String FAILED = "Failed";
    public static final String CANCELLED = "Cancelled";
    /**
     * Screen, dialog and bottom-sheet names; each value spells its constant's words in PascalCase
     * without spaces.
     */
    public static final String PERMISSION_SCREEN = "PermissionScreen";
    public static final String QUICK_CONNECT_BOTTOM_SHEET = "QuickConnectBottomSheet";
    public static final String DEVICE_CONNECTED_SCREEN = "DeviceConnectedScreen";
    public static final String KNOWN_DEVICES_SCREEN = "KnownDevicesScreen";
    public static final String DEVICE_INFORMATION_SCREEN = "DeviceInformationScreen";
    public static final String ABOUT_SCREEN = "AboutScreen";
    public static final String SCAN_DEVICE_DIALOG = "ScanDeviceDialog";
    public static final String ADD_DEVICE_SCREEN = "AddDeviceScreen";
    public static final String SCAN_RESULT_SCREEN = "ScanResultScreen";
    public static final String SCAN_ERROR_SCREEN = "ScanErrorScreen";
    public static final String CHROMA_SCREEN = "ChromaScreen";
    public static final String EQUALIZER_SCREEN = "EqualizerScreen";
    public static final String DASHBOARD_SCREEN = "DashboardScreen";
    public static final String SETTINGS_SCREEN = "SettingsScreen";

    /**
     * Lookup result labels; NOT_FOUND keeps a space, unlike the PascalCase names above.
     */
    public static final String NOT_FOUND = "Not Found";
    public static final String FOUND = "Found";

    /**
     * Action names for setting changes, mostly Set plus the feature. The value of
     * SET_CHROMA_BRIGHTNESS adds NumValue, so the field name does not fully predict the string.
     */
    public static final String SET_INPUT_SOURCE = "SetInputSource";
    public static final String SET_AUDIO_REACTIVE = "SetAudioReactive";
    public static final String SET_CHROMA_BRIGHTNESS = "SetChromaBrightnessNumValue";
    public static final String SET_EQUALIZER = "SetEqualizer";
    public static final String SET_CHROMA_EFFECT = "SetChromaEffect";
    public static final String SET_AUTO_STANDBY = "SetAutoStandby";
    public static final String SET_CUSTOM_EQUALIZER = "SetCustomEqualizer";
    /**
     * Feature names without the Set prefix.
     */
    public static final String FIT_TEST = "FitTest";
    public static final String TUTORIAL = "Tutorial";

    /**
     * Feature and input names; the three INPUT_ values label the input choices Bluetooth, Dongle
     * and USB.
     */
    public static final String INPUT_SOURCE = "InputSource";
    public static final String INPUT_BLUETOOTH = "Bluetooth";
    public static final String INPUT_DONGLE = "Dongle";
    public static final String INPUT_USB = "USB";
    public static final String AUDIO_REACTIVE = "AudioReactive";
    public static final String CHROMA = "Chroma";
    public static final String EQUALIZER = "Equalizer";
    public static final String AUTO_STANDBY = "AutoStandby";
    public static final String AUTO_STANDBY_DIALOG = "AutoStandbyDialog";
    public static final String EARBUD_FIT_TEST_SCREEN = "EarbudFitTestScreen";
    public static final String EARBUD_TUTORIAL_SCREEN = "EarbudTutorialScreen";

    /**
     * Standby delay labels written as plain phrases with spaces, from five minutes up to one hour.
     */
    public static final String AFTER_5_MINUTES = "After 5 minutes";
    public static final String AFTER_15_MINUTES = "After 15 minutes";
    public static final String AFTER_30_MINUTES = "After 30 minutes";
    public static final String AFTER_45_MINUTES = "After 45 minutes";
    public static final String AFTER_1_HOUR = "After 1 hour";

    /**
     * Chroma effect labels as plain words; CHROMA_AUDIO_METER is the only one that contains a
     * space.
     */
    public static final String CHROMA_OFF = "Off";
    public static final String CHROMA_BREATHING = "Breathing";
    public static final String CHROMA_WAVE = "Wave";
    public static final String CHROMA_STATIC = "Static";
    public static final String CHROMA_AUDIO_METER = "Audio Meter";

    /**
     * Equalizer preset labels written as exact text, including parentheses and spaces.
     * EQ_TREBLE_BOOST's value is all upper case while the rest use title or sentence case, so
     * match them exactly.
     */
    public static final String EQ_CUSTOM = "Custom";
    public static final String EQ_FLAT = "Flat";
    public static final String EQ_DEFAULT = "Default";
    public static final String EQ_DEFAULT_THX = "Default (THX)";
    public static final String EQ_ENHANCED_BASS = "Enhanced Bass";
    public static final String EQ_FORTNITE = "Fortnite";
    public static final String EQ_CALL_OF_DUTY = "Call of Duty";
    public static final String EQ_APEX_LEGENDS = "Apex Legends";
    public static final String EQ_ENHANCED_CLARITY = "Enhanced Clarity";
    public static final String EQ_FPS_ENHANCED_FOOTSTEPS = "FPS (Enhanced Footsteps)";
    public static final String EQ_MUSIC_DEFAULT = "Music (Default)";
    public static final String EQ_MUSIC = "Music";
    public static final String EQ_VOICE = "Voice";
    public static final String EQ_GAME = "Game";
    public static final String EQ_MOVIE = "Movie";
    public static final String EQ_NEWS = "News";
    public static final String EQ_AMPLIFIED = "Amplified";
    public static final String EQ_TREBLE_BOOST = "TREBLE BOOST";
    public static final String EQ_VOCAL = "Vocal";
    public static final String EQ_MY_CUSTOM = "My Custom";
    /**
     * Two generic state labels, Enabled and Disabled, alongside feature-specific ones such as
     * ANC_ON.
     */
    public static final String ENABLED = "Enabled";
    public static final String DISABLED = "Disabled";
    /**
     * Audio mode labels. The THX values contain a middle dot (U+00B7), so whatever stores or
     * compares them must keep the text as Unicode rather than ASCII.
     */
    public static final String AUDIO_MODE_STEREO = "Stereo";
    public static final String AUDIO_MODE_VIRTUAL_HEADSET = "THX Spatial Audio · Virtual Headset";
    public static final String AUDIO_MODE_VIRTUAL_SPEAKER = "THX Spatial Audio · Virtual Headset";
    public static final String AUDIO_MODE_ROOM_FILL = "Room Fill";

    /**
     * Names for device connection and the paired-device count, then names for the earbud tutorial
     * and remap screens.
     */
    public static final String CONNECT_DEVICE = "ConnectDevice";
    public static final String TOTAL_PAIRED_DEVICES = "TotalPairedDevices";
    public static final String EARBUD_TUTORIAL_AVAILABLE_GESTURES_BOTTOM_SHEET = "EarbudTutorialAvailableGesturesBottomSheet";
    public static final String EARBUD_REMAP_SCREEN = "EarbudRemapScreen";
    public static final String EARBUD_RESET_MAPPING_DIALOG = "EarbudResetMappingDialog";

    /**
     * App flow names: navigation, the start and stop states, the connectivity and manifest
     * download events with their screens, and the splash, language prompt and product list
     * screens.
     */
    public static final String NAVIGATION = "Navigation";
    public static final String STARTED = "Started";
    public static final String STOPPED = "Stopped";
    public static final String NO_INTERNET = "NoInternet";
    public static final String NO_INTERNET_SCREEN = "NoInternetScreen";
    public static final String MANIFEST_DOWNLOAD = "ManifestDownload";
    public static final String MANIFEST_DOWNLOAD_FAILED_SCREEN = "ManifestDownloadFailedScreen";
    public static final String FINISHED = "Finished";
    public static final String SPLASH_SCREEN = "SplashScreen";
    public static final String PROMPT_LANGUAGE_SCREEN = "PromptLanguageScreen";
    public static final String PRODUCT_LIST_SCREEN = "ProductListScreen";

    /**
     * Names for adding and connecting devices.
     */
    public static final String ADD_DEVICE = "AddDevice";
    public static final String SCAN_RESULT = "ScanResult";
    public static final String DEVICE_CONNECTION_ERROR = "DeviceConnectionErrorScreen";
    public static final String CONNECTING_DEVICE_SCREEN = "ConnectingDeviceScreen";


    /**
     * ANC and soundbar/headset toggle names with their Set actions, then the two target labels
     * SoundBar and HeadSet.
     */
    public static final String ANC = "Anc";
    public static final String SET_ANC = "SetANC";
    public static final String SOUND_BAR_HEADSET_TOGGLE = "SoundbarHeadsetToggle";
    public static final String SET_SOUND_BAR_HEADSET_TOGGLE = "SetSoundbarHeadsetToggle";
    public static final String SOUND_BAR = "SoundBar";
    public static final String HEADSET = "HeadSet";

    /**
     * Names for device management, support, legal-document screens and dialogs. Several values
     * differ from their constant's words; for example, DEVICE_KEY_DIALOG is AboutDeviceKeyDialog,
     * so look values up rather than deriving them from field names.
     */
    public static final String EDIT_NAME_SCREEN = "EditNameScreen";
    public static final String FIRMWARE_UPDATE = "FirmwareUpdate";
    public static final String CFU_FIRMWARE_UPDATE = "CfuFirmwareUpdate";
    public static final String REMOVE_DEVICE = "RemoveDevice";
    public static final String CUSTOMER_SUPPORT_REQUEST = "CustomerSupportRequest";
    public static final String FAQ_SCREEN = "FAQScreen";
    public static final String CUSTOMER_SUPPORT_SCREEN = "CustomerSupportScreen";
    public static final String OPEN_SOURCE_SOFTWARE_NOTICE_SCREEN = "OpenSourceSoftwareNoticeScreen";
    public static final String PRIVACY_POLICY_SCREEN = "PrivacyPolicyScreen";
    public static final String TERMS_OF_POLICY_SCREEN = "TermsOfServiceScreen";
    public static final String LEVIATHAN_REMOTE_SCREEN = "LeviathanRemoteScreen";
    public static final String FORGET_DEVICE_DIALOG = "ForgetDeviceDialog";
    public static final String DEVICE_KEY_DIALOG = "AboutDeviceKeyDialog";
    public static final String EARBUD_FIT_TEST_DIALOG = "EarbudFitTestDialog";
    public static final String INCORRECT_EARBUD_DIALOG = "IncorrectEarbudDialog";
    public static final String MISSING_EARBUD_DIALOG = "MissingEarbudDialog";
    public static final String UNPAIRED_EARBUD_DIALOG = "IncorrectEarbudDialog";


    /**
     * Audio mode feature name, kept apart from the mode labels listed earlier.
     */
    public static final String AUDIO_MODE = "AudioMode";

    /**
     * Remaining action and screen names for audio mode, normalization, chroma colour and
     * direction, ANC level, gaming mode and feedback. The two direction labels are phrases with
     * spaces.
     */
    public static final String SET_AUDIO_MODE = "SetAudioMode";
    public static final String SOUND_NORMALIZATION = "SoundNormalization";
    public static final String SET_SOUND_NORMALIZATION = "SetSoundNormalization";
    public static final String SET_CHROMA_COLOR = "SetChromaColor";
    public static final String SET_CHROMA_DIRECTION = "SetChromaDirection";
    public static final String CHROMA_LEFT_TO_RIGHT = "Left to right";
    public static final String CHROMA_RIGHT_TO_LEFT = "Right to left";
    public static final String CUSTOM_EQUALIZER_BOTTOM_SHEET = "CustomEqualizerBottomSheet";
    public static final String ANC_BOTTOM_SHEET = "ANCBottomSheet";
    public static final String SET_ANC_LEVEL = "SetANCLevel";
    public static final String SET_GAMING_MODE = "SetGamingMode";
    public static final String GAMING_MODE = "GamingMode";
    public static final String FEEDBACK_SCREEN = "FeedbackScreen";
    public static final String FEEDBACK_REQUEST = "FeedbackRequest";


    /**
     * ANC-related state labels: Ambient here, then ANC On and ANC Off below, next to Never.
     */
    public static final String ANC_AMBIENT = "Ambient";

    public static final String NEVER = "Never";
    public static final String ANC_ON = "ANC On";
    public static final String ANC_OFF = "ANC Off";

    public static final String APP = "App";



    /**
     * Earbud labels written as phrases, followed by the generic words Common and Error.
     */
    public static final String EARBUD = "Earbuds";
    public static final String INCORRECT_EARBUD = "Incorrect pair";
    public static final String MISSING_EARBUD = "Missing earbuds";
    public static final String UNPAIRED_EARBUD = "Unpaired earbuds";
    public static final String COMMON = "Common";
    public static final String ERROR = "Error";


    /**
     * Private, so no further instances can be made outside the class and INSTANCE stays the only
     * one.
     */
    private RazerAnalyticsConstants() {
        // prevent create new instance for this object
    }
}
