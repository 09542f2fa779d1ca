/*
 * Holds the fixed strings passed as analytics category, action and label values. The chroma helper
 * sends CHROMA, the SET_CHROMA_* actions and the CHROMA_* labels, mapping Wave direction 3 and 2
 * to the two direction labels. Every member is a const val, so Kotlin inlines its value into each
 * caller at compile time. Changing a string therefore changes what is recorded, and callers must
 * be recompiled to pick it up.
 */
package com.daltanor.device.utils

object RazerAnalyticsConstants {
    // -- Analytics Categories
    const val COMMON = "Common"
    /**
     * Values are sent exactly as written, with their spaces and capitals. Renaming a constant
     * leaves recorded data as it was, but editing its string changes the name recorded from then
     * on.
     */
    const val DASHBOARD_SCREEN = "DashboardScreen"
    const val TUTORIAL = "Tutorial"
    const val EARBUD_TUTORIAL_SCREEN = "EarbudTutorialScreen"
    const val CHROMA_SCREEN = "ChromaScreen"
    const val EQUALIZER_SCREEN = "EqualizerScreen"
    const val FIRMWARE_UPDATE = "FirmwareUpdate"
    const val CFU_FIRMWARE_UPDATE = "CfuFirmwareUpdate"
    const val EDIT_NAME_SCREEN = "EditNameScreen"
    const val AUTO_STANDBY = "AutoStandby"
    const val AUDIO_REACTIVE = "AudioReactive"
    const val GAMING_MODE = "GamingMode"
    const val AUDIO_MODE = "AudioMode"
    const val SOUND_BAR = "SoundBar"
    const val APP = "App"
    const val FAQ_SCREEN = "FAQScreen"
    const val TERMS_OF_POLICY_SCREEN = "TermsOfServiceScreen"
    const val CUSTOMER_SUPPORT_SCREEN = "CustomerSupportScreen"
    const val FEEDBACK_SCREEN = "FeedbackScreen"
    const val ABOUT_SCREEN = "AboutScreen"
    const val OPEN_SOURCE_SOFTWARE_NOTICE_SCREEN = "OpenSourceSoftwareNoticeScreen"
    const val PRIVACY_POLICY_SCREEN = "PrivacyPolicyScreen"
    const val SETTINGS_SCREEN = "SettingsScreen"
    const val QUICK_CONNECT_BOTTOM_SHEET = "QuickConnectBottomSheet"
    const val DEVICE_INFORMATION_SCREEN = "DeviceInformationScreen"
    const val KNOWN_DEVICES_SCREEN = "KnownDevicesScreen"
    const val DEVICE_KEY_DIALOG = "AboutDeviceKeyDialog"
    const val REMOVE_DEVICE = "RemoveDevice"
    const val ADD_DEVICE = "AddDevice"
    const val CONNECT_DEVICE = "ConnectDevice"
    const val CUSTOMER_SUPPORT_REQUEST = "CustomerSupportRequest"
    const val FEEDBACK_REQUEST = "FeedbackRequest"
    const val PERMISSION_SCREEN = "PermissionScreen"
    const val ANC_BOTTOM_SHEET = "ANCBottomSheet"
    const val ANC = "Anc"
    const val TOTAL_PAIRED_DEVICES = "TotalPairedDevices"
    const val HEADSET = "HeadSet"
    const val EARBUD = "Earbuds"
    const val INITIAL_PERMISSION_SCREEN = "InitialPermissionScreen"
    const val DEVICE_SCAN = "DeviceScan"
    const val SCAN_RESULT = "ScanResult"
    const val SCAN_ERROR_SCREEN = "ScanErrorScreen"
    const val SCAN_DEVICE_DIALOG = "ScanDeviceDialog"
    const val ADD_DEVICE_SCREEN = "AddDeviceScreen"
    const val SCAN_RESULT_SCREEN = "ScanResultScreen"
    const val CONNECTING_DEVICE_SCREEN = "ConnectingDeviceScreen"
    const val DEVICE_CONNECTED_SCREEN = "DeviceConnectedScreen"
    /**
     * Nothing in the object ties a constant to one role: any of these strings can be passed as
     * category, action or label. Several, like this one, contain a space.
     */
    const val NOT_FOUND = "Not Found"
    const val FAILED = "Failed"
    const val FOUND = "Found"
    const val DEVICE_CONNECTION_SUCCESS_DASHBOARD = "DeviceConnectionSuccessDashboard"
    const val DEVICE_CONNECTION_FAILURE = "DeviceConnectionFailure"
    const val STARTED = "Started"
    const val STOPPED = "Stopped"
    const val FINISHED = "Finished"
    const val CANCELLED = "Cancelled"
    const val SUCCESS = "Success"

    // -- Analytics Actions
    // Common
    const val ENABLED = "Enabled"
    const val DISABLED = "Disabled"

    // Chroma
    const val CHROMA = "Chroma"
    /**
     * CHROMA is listed under actions, but it is passed as the category of every chroma event.
     * SET_CHROMA_EFFECT is the action of the first event logged for any effect, labelled with one
     * of the CHROMA_* effect values.
     */
    const val SET_CHROMA_EFFECT = "SetChromaEffect"
    /**
     * Action of the follow-up event for Breathing, Static and AudioMeter. Its dimensions hold
     * color1 to colorN, and its value is the number of colors.
     */
    const val SET_CHROMA_COLOR = "SetChromaColor"
    const val SET_CHROMA_BRIGHTNESS = "SetChromaBrightnessNumValue"
    /**
     * Sent only when the Wave direction is 3 or 2; other directions log nothing.
     */
    const val SET_CHROMA_DIRECTION = "SetChromaDirection"

    // SoundBar
    const val SOUND_BAR_HEADSET_TOGGLE = "SoundbarHeadsetToggle"
    const val SET_SOUND_BAR_HEADSET_TOGGLE = "SetSoundbarHeadsetToggle"

    // Chroma Effect Values
    const val CHROMA_ON = "On"
    /**
     * Each ChromaEffect subtype maps to one of these eight labels in
     * getAnalyticsEventForChromaEffect, which needs a new branch if a subtype is added.
     */
    const val CHROMA_OFF = "Off"
    const val CHROMA_AUDIO_METER = "Audio Meter"
    const val CHROMA_BREATHING = "Breathing"
    const val CHROMA_SPECTRUM = "Spectrum"
    const val CHROMA_STATIC = "Static"
    const val CHROMA_WHEEL = "Wheel"
    const val CHROMA_WAVE = "Wave"
    /**
     * Label for direction 3; CHROMA_RIGHT_TO_LEFT below is the label for direction 2.
     */
    const val CHROMA_LEFT_TO_RIGHT = "Left to right"
    const val CHROMA_RIGHT_TO_LEFT = "Right to left"

    const val FIT_TEST = "FitTest"
    const val MISSING_EARBUD = "Missing earbuds"

    // Equalizer
    const val EQUALIZER = "Equalizer"
    /**
     * These three actions differ only by suffix, so each call site must pick the exact one it
     * means.
     */
    const val SET_EQUALIZER = "SetEqualizer"
    const val SET_EQUALIZER_UPDATE = "SetEqualizerUpdate"
    const val SET_EQUALIZER_REORDER = "SetEqualizerReorder"

    // Equalizer EQ Values
    const val EQ_FLAT = "Flat"
    /**
     * EQ labels contain spaces and parentheses, and EQ_TREBLE_BOOST is all capitals. They are sent
     * as written, so any report that filters on them needs the exact text.
     */
    const val EQ_GAME = "Game"
    const val EQ_MOVIE = "Movie"
    const val EQ_MUSIC = "Music"
    const val EQ_VOCAL = "Vocal"
    const val EQ_CALL_OF_DUTY = "Call of Duty"
    const val EQ_APEX_LEGENDS = "Apex Legends"
    const val EQ_FORTNITE = "Fortnite"
    const val EQ_CUSTOM = "Custom"
    const val EQ_DEFAULT_THX = "Default (THX)"
    const val EQ_DEFAULT = "Default"
    const val EQ_FPS_ENHANCED_FOOTSTEPS = "FPS (Enhanced Footsteps)"
    const val EQ_ENHANCED_CLARITY = "Enhanced Clarity"
    const val EQ_ENHANCED_BASS = "Enhanced Bass"
    const val EQ_TREBLE_BOOST = "TREBLE BOOST"
    const val EQ_AMPLIFIED = "Amplified"
    const val EQ_MUSIC_DEFAULT = "Music (Default)"

    // Configure Roller
    const val SET_CONFIGURE_ROLLER = "SetConfigureRoller"
    const val CONFIGURE_ROLLER = "ConfigureRoller"
    /**
     * These labels include a slash and parentheses. They are used as plain strings, and nothing
     * here escapes or normalizes them.
     */
    const val CONFIGURE_ROLLER_GAME_CHAT_BALANCE = "Game/Chat Balance"
    const val CONFIGURE_ROLLER_BLUETOOTH_VOLUME = "Bluetooth Volume"
    const val CONFIGURE_ROLLER_MIC_MONITORING_SIDETONE = "Mic Monitoring (Sidetone)"
    const val CONFIGURE_ROLLER_FPS = "FPS"

    // Simultaneous Audio
    const val SIMULTANEOUS_AUDIO = "SimultaneousAudio"
    const val SET_SIMULTANEOUS_AUDIO = "SetSimultaneousAudio"
    /**
     * These labels write the band as "2.4GHz" inside longer text, while INPUT_2_4GHZ further down
     * holds its own separate string. Each constant is sent as its own text.
     */
    const val SIMULTANEOUS_AUDIO_COMBINE_BT_24GHZ_AUDIO = "Combine BT 2.4GHz Audio"
    const val SIMULTANEOUS_AUDIO_LOWER_24GHZ_VOLUME = "Lower 2.4GHz Volume"
    const val SIMULTANEOUS_AUDIO_MUTE_24GHZ_VOLUME = "Mute 2.4GHz Volume"

    // Auto Standby
    const val SET_AUTO_STANDBY = "SetAutoStandby"
    const val SET_AUDIO_REACTIVE = "SetAudioReactive"
    /**
     * Auto-standby labels are readable durations. AFTER_5_MINUTES, declared at the end of the
     * object, follows the same pattern, so check there too when adding a duration.
     */
    const val AFTER_15_MINUTES = "After 15 minutes"
    const val AFTER_30_MINUTES = "After 30 minutes"
    const val AFTER_45_MINUTES = "After 45 minutes"
    const val AFTER_1_HOUR = "After 1 hour"
    /**
     * NEVER is a plain label with no number in it. A reader of recorded data cannot sort it among
     * the AFTER_* values by parsing minutes.
     */
    const val NEVER = "Never"

    // Gaming Mode
    const val SET_GAMING_MODE = "SetGamingMode"

    // Audio Mode
    const val AUDIO_MODE_STEREO = "Stereo"
    const val AUDIO_MODE_ROOM_FILL = "Room Fill"
    /**
     * This string and the next contain a middle dot, a non-ASCII character, so the source file
     * must stay UTF-8 for the strings to compile as written.
     */
    const val AUDIO_MODE_VIRTUAL_HEADSET = "THX Spatial Audio · Virtual Headset"
    const val AUDIO_MODE_VIRTUAL_SPEAKER = "THX Spatial Audio · Virtual Speakers"
    const val SET_AUDIO_MODE = "SetAudioMode"

    // Navigation
    const val NAVIGATION = "Navigation"
    const val NO_INTERNET = "NoInternet"
    const val NO_INTERNET_SCREEN = "NoInternetScreen"

    // Set ANC
    const val SET_ANC = "SetANC"
    /**
     * ANC_ON and ANC_OFF carry an "ANC" prefix in their text while ANC_AMBIENT does not; the
     * strings, not the constant names, are what gets sent.
     */
    const val ANC_ON = "ANC On"
    const val ANC_OFF = "ANC Off"
    const val ANC_AMBIENT = "Ambient"

    // Set ANC Level
    const val SET_ANC_LEVEL = "SetANCLevel"

    // Mic NC
    const val MIC_NC = "Mic Noise Cancellation"
    const val SET_MIC_NC = "SetMicNoiseCancellation"

    // Input Source & HyperSpeed Wireless
    const val SET_INPUT_SOURCE = "SetInputSource"
    const val SET_HS_MODE = "SetHyperSpeedMode"
    /**
     * The input-source labels are short names; SET_INPUT_SOURCE and INPUT_SOURCE are separate
     * strings, so a sender must choose the one it means.
     */
    const val INPUT_USB = "USB"
    const val INPUT_BLUETOOTH = "Bluetooth"
    const val INPUT_2_4GHZ = "2.5GHz"
    const val INPUT_SOURCE = "InputSource"
    /**
     * HS_MODE holds a long descriptive label, while the two HS_MODE_* constants below are short
     * option names.
     */
    const val HS_MODE = "HyperSpeed Wireless Gen-2"
    const val HS_MODE_BALANCED = "Balanced"
    const val HS_MODE_ULTRA_LOW_LATENCY = "Ultra-Low Latency"

    // AutoStandbyDialog
    const val AUTO_STANDBY_DIALOG = "AutoStandbyDialog"

    // Sound Normalization
    const val SET_SOUND_NORMALIZATION = "SetSoundNormalization"
    const val SOUND_NORMALIZATION = "SoundNormalization"

    // Mic Prompt
    const val SET_MIC_PROMPT = "SetMicPrompt"
    /**
     * Unlike the PascalCase action above it, this value contains spaces.
     */
    const val MIC_PROMPT_STATE = "Mic Prompt Status"

    // Tutorial
    const val EARBUD_RESET_MAPPING_DIALOG = "EarbudResetMappingDialog"
    const val EARBUD_REMAP_SCREEN = "EarbudRemapScreen"
    const val EARBUD_TUTORIAL_AVAILABLE_GESTURES_BOTTOM_SHEET = "EarbudTutorialAvailableGesturesBottomSheet"
    const val EARBUD_FIT_TEST_DIALOG = "EarbudFitTestDialog"
    const val EARBUD_FIT_TEST_SCREEN = "EarbudFitTestScreen"
    const val MISSING_EARBUD_DIALOG = "MissingEarbudDialog"
    const val CUSTOM_EQUALIZER_BOTTOM_SHEET = "CustomEqualizerBottomSheet"

    /**
     * These screen and dialog names use the same PascalCase form as most names in the categories
     * list at the top.
     */
    const val FORGET_DEVICE_DIALOG = "ForgetDeviceDialog"
    const val LEVIATHAN_REMOTE_SCREEN = "LeviathanRemoteScreen"
    const val SPLASH_SCREEN = "SplashScreen"
    const val PROMPT_LANGUAGE_SCREEN = "PromptLanguageScreen"
    const val PRODUCT_LIST_SCREEN = "ProductListScreen"
    const val DEVICE_SCAN_COMPLETED = "DeviceScanCompleted"
    const val DEVICE_SCAN_SUCCESS = "DeviceScanSuccess"
    const val DEVICE_SCAN_FAILURE = "DeviceScanFailure"
    const val DEVICE_CONNECTION_ERROR = "DeviceConnectionErrorScreen"

    /**
     * Same duration-label pattern as the AFTER_* values under Auto Standby.
     */
    const val AFTER_5_MINUTES = "After 5 minutes"
}
