package com.daltanor.common;

public final class R {
  private R() {
  }

  public static final class attr {
    public static int bandConnectorColor = 0x7f040077;

    public static int bands = 0x7f040078;

    public static int customTextColor = 0x7f0401d7;

    public static int progressColorBackground = 0x7f0404aa;

    public static int progressDrawable = 0x7f0404ab;

    public static int shadowColor1 = 0x7f0404ef;

    public static int shadowColor2 = 0x7f0404f0;

    public static int thumb = 0x7f0405fd;

    private attr() {
    }
  }

  public static final class color {
    public static int colorTransparent = 0x7f060071;

    public static int colorWhite = 0x7f060072;

    private color() {
    }
  }

  public static final class drawable {
    public static int audio_seekbar = 0x7f0800a0;

    public static int audio_thumb = 0x7f0800a1;

    public static int audio_thumb_large = 0x7f0800a2;

    public static int audio_thumb_normal = 0x7f0800a3;

    public static int bg_anzu_tutorial = 0x7f0800a6;

    public static int bg_popup = 0x7f0800ab;

    public static int ic_add = 0x7f08016d;

    public static int ic_anc_ambient = 0x7f08016f;

    public static int ic_anc_off = 0x7f080170;

    public static int ic_anc_on = 0x7f080171;

    public static int ic_audio_24_bt = 0x7f080176;

    public static int ic_audio_24_lower_volume = 0x7f080177;

    public static int ic_audio_24_mute = 0x7f080178;

    public static int ic_audio_logo_name = 0x7f08017b;

    public static int ic_audio_logo_name_black = 0x7f08017c;

    public static int ic_audio_reactive = 0x7f08017d;

    public static int ic_auto_pause = 0x7f08017e;

    public static int ic_bluetooth_small = 0x7f080180;

    public static int ic_buds_left_outlined = 0x7f080181;

    public static int ic_call_answer = 0x7f080183;

    public static int ic_call_answer_drop = 0x7f080184;

    public static int ic_call_answer_switch = 0x7f080186;

    public static int ic_call_reject = 0x7f08018b;

    public static int ic_camera_tracker = 0x7f08018d;

    public static int ic_chroma = 0x7f080194;

    public static int ic_close = 0x7f080198;

    public static int ic_common_next_track = 0x7f080199;

    public static int ic_common_play_pause = 0x7f08019a;

    public static int ic_common_previous_track = 0x7f08019b;

    public static int ic_common_stop = 0x7f08019c;

    public static int ic_customise_eq = 0x7f08019d;

    public static int ic_direction_clockwise = 0x7f08019e;

    public static int ic_direction_counter_clockwise = 0x7f08019f;

    public static int ic_dnd = 0x7f0801a1;

    public static int ic_do_nothing = 0x7f0801a2;

    public static int ic_drag_handle = 0x7f0801a3;

    public static int ic_eq_amplified = 0x7f0801a4;

    public static int ic_eq_custom = 0x7f0801a5;

    public static int ic_eq_default = 0x7f0801a6;

    public static int ic_eq_enhanced_bass = 0x7f0801a7;

    public static int ic_eq_enhanced_clarity = 0x7f0801a8;

    public static int ic_eq_esports = 0x7f0801a9;

    public static int ic_eq_flat = 0x7f0801aa;

    public static int ic_eq_fps = 0x7f0801ab;

    public static int ic_eq_game = 0x7f0801ac;

    public static int ic_eq_movie = 0x7f0801ad;

    public static int ic_eq_music = 0x7f0801ae;

    public static int ic_eq_thx = 0x7f0801af;

    public static int ic_eq_treble = 0x7f0801b0;

    public static int ic_eq_vocal = 0x7f0801b1;

    public static int ic_external_link = 0x7f0801b4;

    public static int ic_fit_dude = 0x7f0801b8;

    public static int ic_fit_dude_left_on = 0x7f0801b9;

    public static int ic_fit_dude_no_earbuds = 0x7f0801ba;

    public static int ic_fit_dude_right_on = 0x7f0801bb;

    public static int ic_game_mode = 0x7f0801be;

    public static int ic_grid_view = 0x7f0801c1;

    public static int ic_headset = 0x7f0801c2;

    public static int ic_hs_audio = 0x7f0801c6;

    public static int ic_hs_mode = 0x7f0801c7;

    public static int ic_indicator_guide = 0x7f0801c8;

    public static int ic_input_source = 0x7f0801c9;

    public static int ic_input_source_bt = 0x7f0801ca;

    public static int ic_input_source_usb = 0x7f0801cb;

    public static int ic_install = 0x7f0801cc;

    public static int ic_layla_link_device = 0x7f0801db;

    public static int ic_lighting = 0x7f0801dc;

    public static int ic_lighting_breathing = 0x7f0801dd;

    public static int ic_lighting_static = 0x7f0801de;

    public static int ic_list_view = 0x7f0801e0;

    public static int ic_location = 0x7f0801e1;

    public static int ic_low_power_mode = 0x7f0801e2;

    public static int ic_mic_ai = 0x7f0801e8;

    public static int ic_mic_eq_broadcast = 0x7f0801e9;

    public static int ic_mic_eq_conference = 0x7f0801ea;

    public static int ic_mic_eq_custom = 0x7f0801eb;

    public static int ic_mic_eq_default = 0x7f0801ec;

    public static int ic_mic_eq_esports = 0x7f0801ed;

    public static int ic_mic_eq_mic_boost = 0x7f0801ee;

    public static int ic_mic_ic_nc = 0x7f0801ef;

    public static int ic_mic_mute = 0x7f0801f0;

    public static int ic_mic_nc = 0x7f0801f1;

    public static int ic_mic_sidetone = 0x7f0801f2;

    public static int ic_mic_unmute = 0x7f0801f3;

    public static int ic_next_track = 0x7f0801fa;

    public static int ic_pairing_tip = 0x7f0801fe;

    public static int ic_permission_bt = 0x7f080204;

    public static int ic_play_pause = 0x7f080206;

    public static int ic_power = 0x7f080207;

    public static int ic_product_ph = 0x7f080209;

    public static int ic_product_ph_device_info = 0x7f08020a;

    public static int ic_product_ph_known_device_grid = 0x7f08020b;

    public static int ic_product_ph_known_device_list = 0x7f08020c;

    public static int ic_product_ph_left = 0x7f08020d;

    public static int ic_product_ph_list = 0x7f08020e;

    public static int ic_product_ph_right = 0x7f08020f;

    public static int ic_quick_connect = 0x7f080212;

    public static int ic_remap = 0x7f080217;

    public static int ic_remote = 0x7f080218;

    public static int ic_remote_next = 0x7f080219;

    public static int ic_remote_play_pause = 0x7f08021a;

    public static int ic_remote_power_off = 0x7f08021b;

    public static int ic_remote_power_on = 0x7f08021c;

    public static int ic_remote_previous = 0x7f08021d;

    public static int ic_remote_subwoofer_off = 0x7f08021e;

    public static int ic_remote_subwoofer_on = 0x7f08021f;

    public static int ic_remote_volume = 0x7f080220;

    public static int ic_remote_volume_device_control = 0x7f080221;

    public static int ic_remote_volume_muted = 0x7f080222;

    public static int ic_remote_volume_subwoofer_control = 0x7f080223;

    public static int ic_roller_role = 0x7f080225;

    public static int ic_room_fill = 0x7f080226;

    public static int ic_share = 0x7f08022f;

    public static int ic_smart_link = 0x7f080233;

    public static int ic_smartswitch = 0x7f080234;

    public static int ic_sound_normalization = 0x7f080238;

    public static int ic_speaker = 0x7f080239;

    public static int ic_stereo = 0x7f08023a;

    public static int ic_swap = 0x7f08023b;

    public static int ic_thx_spatial_audio_virtual_headset = 0x7f08023d;

    public static int ic_thx_spatial_audio_virtual_surround = 0x7f08023e;

    public static int ic_tutorial_device_anzu = 0x7f080241;

    public static int ic_unsupported_product_grid = 0x7f080243;

    public static int ic_unsupported_product_linear = 0x7f080244;

    public static int ic_voice_assistant = 0x7f080248;

    public static int ic_volume_down = 0x7f080249;

    public static int ic_volume_up = 0x7f08024a;

    private drawable() {
    }
  }

  public static final class id {
    public static int tvSeekValue = 0x7f0a041d;

    private id() {
    }
  }

  public static final class layout {
    public static int layout_seek_popup = 0x7f0d00d8;

    private layout() {
    }
  }

  public static final class raw {
    public static int lottie_amelia_2025_pairing = 0x7f120002;

    public static int lottie_amelia_2025_tutorial_anc = 0x7f120004;

    public static int lottie_amelia_2025_tutorial_bluetooth = 0x7f120005;

    public static int lottie_amelia_2025_tutorial_eq = 0x7f120006;

    public static int lottie_amelia_2025_tutorial_gestures_double_tap = 0x7f120007;

    public static int lottie_amelia_2025_tutorial_gestures_double_tap_and_hold_2secs = 0x7f120008;

    public static int lottie_amelia_2025_tutorial_gestures_long_press_2secs = 0x7f120009;

    public static int lottie_amelia_2025_tutorial_gestures_single_tap = 0x7f12000a;

    public static int lottie_amelia_2025_tutorial_gestures_triple_tap = 0x7f12000b;

    private raw() {
    }
  }

  public static final class string {
    public static int ANC_MODE_AMBIENT = 0x7f130000;

    public static int Sound_normalization = 0x7f130001;

    public static int a_firmware_update_for_your_device_is_aviable = 0x7f130003;

    public static int about = 0x7f13001f;

    public static int active = 0x7f130038;

    public static int active_noise_cancellation = 0x7f130039;

    public static int active_noise_cancellation_toggle = 0x7f13003a;

    public static int add = 0x7f13003b;

    public static int add_device = 0x7f13003c;

    public static int add_device_desc = 0x7f13003d;

    public static int add_device_key = 0x7f13003e;

    public static int after_15_minutes = 0x7f13003f;

    public static int after_1_hour = 0x7f130040;

    public static int after_30_minutes = 0x7f130041;

    public static int after_45_minutes = 0x7f130042;

    public static int after_5_minutes = 0x7f130043;

    public static int ai_mic = 0x7f130044;

    public static int ai_mic_desc = 0x7f130045;

    public static int all = 0x7f130046;

    public static int all_good = 0x7f130047;

    public static int all_remapped_controls_reset = 0x7f130048;

    public static int all_rights_reserved = 0x7f130049;

    public static int already_default = 0x7f13004a;

    public static int an_error_occurred = 0x7f13004b;

    public static int anc = 0x7f13004d;

    public static int anc_ambient_desc = 0x7f13004e;

    public static int anc_description_new = 0x7f13004f;

    public static int anc_level = 0x7f130050;

    public static int anc_off_desc = 0x7f130051;

    public static int anc_on_desc = 0x7f130052;

    public static int anc_voice_prompt = 0x7f130053;

    public static int anc_voice_prompt_desc = 0x7f130054;

    public static int answer_end_call = 0x7f13005b;

    public static int answer_switch = 0x7f13005c;

    public static int app = 0x7f13005d;

    public static int apply_to_other_device = 0x7f130064;

    public static int assigned_to = 0x7f130066;

    public static int audio_application_name = 0x7f130068;

    public static int audio_combine_bt_24ghz_audio = 0x7f130069;

    public static int audio_device_seq = 0x7f13006a;

    public static int audio_lower_24ghz_audio = 0x7f13006b;

    public static int audio_mode = 0x7f13006c;

    public static int audio_mode_description = 0x7f13006d;

    public static int audio_mode_description2 = 0x7f13006e;

    public static int audio_mode_dialog_desc = 0x7f13006f;

    public static int audio_mute_24ghz_audio = 0x7f130070;

    public static int audio_prompts = 0x7f130071;

    public static int audio_prompts_desc = 0x7f130072;

    public static int audio_reactive = 0x7f130073;

    public static int audio_reactive_desc = 0x7f130074;

    public static int audio_reactive_desc2 = 0x7f130075;

    public static int auto_pause = 0x7f130076;

    public static int auto_pause_desc = 0x7f130077;

    public static int auto_pause_earbud_msg = 0x7f130078;

    public static int auto_pause_headset_msg = 0x7f130079;

    public static int auto_shutoff = 0x7f13007a;

    public static int available_gestures = 0x7f13007b;

    public static int avoid_sudden_increase_in_volume = 0x7f13007c;

    public static int back = 0x7f130084;

    public static int battery_l = 0x7f130085;

    public static int battery_level = 0x7f130086;

    public static int battery_r = 0x7f130087;

    public static int before_the_test_desc = 0x7f130088;

    public static int bluetooth_and_2_4Ghz = 0x7f130089;

    public static int bluetooth_input = 0x7f13008a;

    public static int bluetooth_pair = 0x7f13008b;

    public static int bluetooth_volume = 0x7f13008e;

    public static int both_are_perfect = 0x7f13008f;

    public static int brightness = 0x7f130095;

    public static int call = 0x7f130097;

    public static int calls = 0x7f13009f;

    public static int camera_disabled = 0x7f1300a0;

    public static int camera_tracking_is_disabled_for_the_current_audio_mode = 0x7f1300a1;

    public static int camera_youre_in_range = 0x7f1300a2;

    public static int camera_youre_out_range = 0x7f1300a3;

    public static int cancel = 0x7f1300a4;

    public static int caution = 0x7f1300a5;

    public static int caution_desc = 0x7f1300a6;

    public static int cfu_update_available = 0x7f1300ac;

    public static int choose_the_product_you_want_to_pair_to = 0x7f1300b0;

    public static int chroma = 0x7f1300b1;

    public static int clear_text = 0x7f1300c0;

    public static int clockwise = 0x7f1300c3;

    public static int command_mode = 0x7f1300df;

    public static int command_mode_description = 0x7f1300e0;

    public static int command_mode_description2 = 0x7f1300e1;

    public static int command_mode_dialog_description = 0x7f1300e2;

    public static int common = 0x7f1300e3;

    public static int compatibility_mode = 0x7f1300f6;

    public static int confirm = 0x7f1300f7;

    public static int connect_error_desc = 0x7f1300f8;

    public static int connected = 0x7f1300fa;

    public static int connecting = 0x7f1300fb;

    public static int connecting_slow = 0x7f1300fc;

    public static int continue_txt = 0x7f1300fd;

    public static int control = 0x7f1300fe;

    public static int controlled_by_razer_synapse = 0x7f1300ff;

    public static int copy_success = 0x7f130102;

    public static int copyright_razer_inc = 0x7f130103;

    public static int counterclockwise = 0x7f130104;

    public static int cs_desc = 0x7f130108;

    public static int cs_feedback_desc = 0x7f130109;

    public static int cs_report_bug = 0x7f13010a;

    public static int custom = 0x7f13010c;

    public static int customer_support = 0x7f13010d;

    public static int customize_and_set_action_for_this_gesture = 0x7f13010e;

    public static int customize_settings_windows_pc = 0x7f13010f;

    public static int customize_settings_windows_pc_des = 0x7f130110;

    public static int cux_gdpr_logs_may_include_personal_data = 0x7f130163;

    public static int default_eq = 0x7f130254;

    public static int delete = 0x7f130258;

    public static int device_connected = 0x7f13025c;

    public static int device_control_required = 0x7f13025d;

    public static int device_disconnected_please_reconnect_again = 0x7f13025e;

    public static int device_information = 0x7f13025f;

    public static int device_linked = 0x7f130260;

    public static int device_name = 0x7f130261;

    public static int device_name_description = 0x7f130262;

    public static int device_not_found = 0x7f130263;

    public static int device_settings = 0x7f130264;

    public static int device_switching = 0x7f130265;

    public static int devices_linked = 0x7f130266;

    public static int different_modes = 0x7f130267;

    public static int different_modes_des = 0x7f130268;

    public static int direction = 0x7f130269;

    public static int disconnect_the = 0x7f130270;

    public static int disconnected = 0x7f130271;

    public static int discovered_devices = 0x7f130272;

    public static int dismiss = 0x7f130273;

    public static int do_not_disturb = 0x7f130274;

    public static int do_not_show_message = 0x7f130275;

    public static int do_not_turn_off_your_razer_s_or_mobile_device_the_installation_process = 0x7f130276;

    public static int do_you_need_help_with_the_following_device = 0x7f130277;

    public static int do_you_want_to_perform_a_fit_test = 0x7f130279;

    public static int do_you_want_to_reset_ = 0x7f13027a;

    public static int done = 0x7f13027b;

    public static int double_tap = 0x7f13027c;

    public static int double_tap_and_hold_2_secs = 0x7f13027d;

    public static int double_tap_hold_2_sec = 0x7f13027e;

    public static int double_tap_sc = 0x7f13027f;

    public static int downloading_firmware = 0x7f130280;

    public static int earbud_fitting_test = 0x7f130282;

    public static int edit_name = 0x7f130285;

    public static int email_address = 0x7f13028e;

    public static int email_address_optional = 0x7f13028f;

    public static int enable_bluetooth = 0x7f130294;

    public static int enable_to_block_calls_while_gaming = 0x7f130295;

    public static int ensure_the_device_is_paired_in_your_phone_bluetooth_settings = 0x7f130296;

    public static int enter_pairing_mode = 0x7f130298;

    public static int enter_pairing_mode_desc = 0x7f130299;

    public static int eq_FPS_enhanced_footsteps = 0x7f13029b;

    public static int eq_amplified = 0x7f13029c;

    public static int eq_apex_legends = 0x7f13029d;

    public static int eq_broadcast = 0x7f13029e;

    public static int eq_call_of_duty = 0x7f13029f;

    public static int eq_conference = 0x7f1302a0;

    public static int eq_custom = 0x7f1302a1;

    public static int eq_custom_desc = 0x7f1302a2;

    public static int eq_custom_presets_desc = 0x7f1302a3;

    public static int eq_default = 0x7f1302a4;

    public static int eq_default_thx = 0x7f1302a5;

    public static int eq_enhanced_bass = 0x7f1302a6;

    public static int eq_enhanced_clarity = 0x7f1302a7;

    public static int eq_esports_eq = 0x7f1302a8;

    public static int eq_flat = 0x7f1302a9;

    public static int eq_fortnite = 0x7f1302aa;

    public static int eq_game = 0x7f1302ab;

    public static int eq_game_default = 0x7f1302ac;

    public static int eq_mic_boost = 0x7f1302ad;

    public static int eq_movie = 0x7f1302ae;

    public static int eq_music = 0x7f1302af;

    public static int eq_music_default = 0x7f1302b0;

    public static int eq_swap_added = 0x7f1302b1;

    public static int eq_swap_sheet_subtitle = 0x7f1302b2;

    public static int eq_treble_boost = 0x7f1302b3;

    public static int eq_use_sliders_to_fine_tune_eq_preset = 0x7f1302b4;

    public static int eq_vocal = 0x7f1302b5;

    public static int equalizer = 0x7f1302b6;

    public static int error_update = 0x7f1302ba;

    public static int esports = 0x7f1302bb;

    public static int exit = 0x7f1302bc;

    public static int faq = 0x7f1302c1;

    public static int faster_response_time = 0x7f1302c2;

    public static int feature_description_quick_connect = 0x7f1302c4;

    public static int feedback_email = 0x7f1302c5;

    public static int feedback_feature_request = 0x7f1302c6;

    public static int feedback_sent = 0x7f1302c7;

    public static int firmware_update_available_connect_both_buds = 0x7f1302cf;

    public static int firmware_update_available_small = 0x7f1302d0;

    public static int firmware_version = 0x7f1302d1;

    public static int firmware_version_s = 0x7f1302d2;

    public static int first_time_app_setup_instruction = 0x7f1302d3;

    public static int fit_error = 0x7f1302d4;

    public static int fittest = 0x7f1302d5;

    public static int fixed_control = 0x7f1302d6;

    public static int fixed_control_audio_meter = 0x7f1302d7;

    public static int fixed_control_chroma = 0x7f1302d8;

    public static int fixed_control_source_hold_headset_toggle = 0x7f1302d9;

    public static int fixed_control_tripple_tap = 0x7f1302da;

    public static int footstep_scaling = 0x7f1302db;

    public static int forget = 0x7f1302dc;

    public static int forget_device = 0x7f1302dd;

    public static int forget_earbuds = 0x7f1302de;

    public static int fw_download_firmware = 0x7f1302df;

    public static int fw_ready_to_install = 0x7f1302e0;

    public static int fw_show_release_notes = 0x7f1302e1;

    public static int fw_update_completed = 0x7f1302e2;

    public static int fw_update_completed_desc = 0x7f1302e3;

    public static int fw_update_hide_release_notes = 0x7f1302e4;

    public static int game_chat_balance = 0x7f1302e5;

    public static int game_mode = 0x7f1302ea;

    public static int gaming_grade_latency = 0x7f1302eb;

    public static int gaming_mode = 0x7f1302ec;

    public static int gaming_mode_disabled = 0x7f1302ed;

    public static int general_settings = 0x7f1302f0;

    public static int gesture_detected = 0x7f1302f2;

    public static int gesture_state = 0x7f1302f3;

    public static int gesture_state_desc = 0x7f1302f4;

    public static int gestures = 0x7f1302f5;

    public static int gestures_disabled = 0x7f1302f6;

    public static int gestures_disabled_desc = 0x7f1302f7;

    public static int get_started = 0x7f1302f8;

    public static int get_started_desc = 0x7f1302f9;

    public static int grid_view = 0x7f1302fe;

    public static int headset = 0x7f130301;

    public static int headset_currently_active = 0x7f130302;

    public static int headset_toggle = 0x7f130303;

    public static int high = 0x7f130308;

    public static int hold_2_sec = 0x7f130309;

    public static int hs_audio = 0x7f13030a;

    public static int hs_audio_desc = 0x7f13030b;

    public static int hs_mode = 0x7f13030c;

    public static int icon = 0x7f130312;

    public static int icp_number = 0x7f130314;

    public static int if_you_want_to_hear_back_from_us_about_your_feedback_add_your_email_address = 0x7f130315;

    public static int indicator = 0x7f13031b;

    public static int indicator_custom = 0x7f13031c;

    public static int indicator_eq_presets = 0x7f13031d;

    public static int indicator_flat = 0x7f13031e;

    public static int indicator_game = 0x7f13031f;

    public static int indicator_guide = 0x7f130320;

    public static int indicator_guide_description = 0x7f130321;

    public static int indicator_movie = 0x7f130322;

    public static int indicator_music = 0x7f130323;

    public static int initial_setup_via_audio_app = 0x7f130324;

    public static int input_source = 0x7f130325;

    public static int input_source_bluetooth = 0x7f130326;

    public static int input_source_usb = 0x7f130327;

    public static int install_firmware = 0x7f130328;

    public static int installing_firmware = 0x7f130329;

    public static int installing_voice_prompt = 0x7f13032a;

    public static int lang_de = 0x7f130334;

    public static int lang_en = 0x7f130335;

    public static int lang_es = 0x7f130336;

    public static int lang_fr = 0x7f130337;

    public static int lang_ja = 0x7f130338;

    public static int lang_ko = 0x7f130339;

    public static int lang_pika = 0x7f13033a;

    public static int lang_zh = 0x7f13033b;

    public static int language_voice_prompt_updated = 0x7f13033c;

    public static int later = 0x7f13033d;

    public static int layla_default = 0x7f13033e;

    public static int learn_more = 0x7f13033f;

    public static int left = 0x7f130340;

    public static int left_earbud = 0x7f130341;

    public static int license_logo = 0x7f130343;

    public static int lighting = 0x7f130344;

    public static int lighting_desc = 0x7f130345;

    public static int limited_functionality_single_earbud_use = 0x7f130346;

    public static int link = 0x7f130347;

    public static int link_device = 0x7f130348;

    public static int link_settings = 0x7f130349;

    public static int link_up_to_3_audio_devices = 0x7f13034a;

    public static int linked_to_speakers = 0x7f13034b;

    public static int linking_more = 0x7f13034c;

    public static int list_view = 0x7f13034d;

    public static int long_press_2_secs = 0x7f13034f;

    public static int long_press_2secs_left_sc = 0x7f130350;

    public static int long_press_2secs_right_sc = 0x7f130351;

    public static int long_press_device_key_to_remove = 0x7f130352;

    public static int loose_earbud = 0x7f130353;

    public static int low = 0x7f130355;

    public static int low_battery_5_percent = 0x7f130356;

    public static int low_battery_warning = 0x7f130357;

    public static int low_latency_transfers = 0x7f130358;

    public static int low_power_is_off_explanation = 0x7f130359;

    public static int low_power_is_on_explanation = 0x7f13035a;

    public static int low_power_mode = 0x7f13035b;

    public static int make_sure_bluetooth_on_scan_nearby_razer_devices = 0x7f1303b4;

    public static int make_sure_your_razer_audio_device_is_turned_on_and_nearby_then_try_again = 0x7f1303b5;

    public static int make_sure_your_razer_device_is_turned_on = 0x7f1303b6;

    public static int mic_equalizer = 0x7f1303ce;

    public static int mic_monitoring_sidetone = 0x7f1303cf;

    public static int mic_monitoring_sidetone_all_caps = 0x7f1303d0;

    public static int mic_mute_unmute = 0x7f1303d1;

    public static int mic_muted_desc = 0x7f1303d2;

    public static int mic_nc = 0x7f1303d3;

    public static int mic_nc_desc = 0x7f1303d4;

    public static int mic_prompts = 0x7f1303d5;

    public static int mic_prompts_desc = 0x7f1303d6;

    public static int mic_sidetone = 0x7f1303d7;

    public static int mic_sidetone_disable_desc = 0x7f1303d8;

    public static int mic_state_desc = 0x7f1303d9;

    public static int mic_state_desc2 = 0x7f1303da;

    public static int mic_state_desc3 = 0x7f1303db;

    public static int missing_earbud = 0x7f1303dc;

    public static int missing_earbud_description = 0x7f1303dd;

    public static int more = 0x7f1303de;

    public static int multi_calls = 0x7f130421;

    public static int multiple_controls_applied = 0x7f130422;

    public static int never = 0x7f130426;

    public static int next = 0x7f130428;

    public static int next_track = 0x7f130429;

    public static int next_track_right_previous_track_left = 0x7f13042a;

    public static int no_devices_found = 0x7f13042b;

    public static int no_internet_instruction = 0x7f13042c;

    public static int no_internet_title = 0x7f13042d;

    public static int no_known_audio_source = 0x7f13042e;

    public static int nope = 0x7f13042f;

    public static int ok = 0x7f130434;

    public static int one_or_both_earbuds_are_not = 0x7f130436;

    public static int only_one_temple_detected = 0x7f130437;

    public static int open_source_software_notice = 0x7f130438;

    public static int other_devices = 0x7f13043a;

    public static int paired = 0x7f13043b;

    public static int pairing_instructions = 0x7f13043c;

    public static int pairing_tip_description = 0x7f13043d;

    public static int pairing_tips = 0x7f13043e;

    public static int permission_bluetooth_connect_desc = 0x7f130447;

    public static int permission_bluetooth_connect_title = 0x7f130448;

    public static int permission_bluetooth_location = 0x7f130449;

    public static int permission_bluetooth_location_desc = 0x7f13044a;

    public static int permission_bluetooth_location_enable = 0x7f13044b;

    public static int permission_bluetooth_required = 0x7f13044c;

    public static int permission_bluetooth_required_desc = 0x7f13044d;

    public static int permission_location_allow = 0x7f13044e;

    public static int permission_location_enable = 0x7f13044f;

    public static int permission_location_required_desc = 0x7f130450;

    public static int personalize_your_experience = 0x7f130451;

    public static int pickup_hangup = 0x7f130454;

    public static int placeholder_product = 0x7f130455;

    public static int play_pause = 0x7f130456;

    public static int previous_track = 0x7f13045b;

    public static int privacy_policy = 0x7f13045c;

    public static int proceed = 0x7f13045d;

    public static int prod_cfu_path = 0x7f13045e;

    public static int product = 0x7f13045f;

    public static int product_left_image = 0x7f130460;

    public static int product_list = 0x7f130461;

    public static int product_right_image = 0x7f130462;

    public static int prompt_language = 0x7f130485;

    public static int quick_connect = 0x7f13048a;

    public static int quick_settings = 0x7f13048b;

    public static int reject_call = 0x7f130494;

    public static int reject_incoming_call = 0x7f130495;

    public static int remap = 0x7f130496;

    public static int remap_audio_mode = 0x7f130497;

    public static int remap_controls = 0x7f130498;

    public static int rename = 0x7f13049a;

    public static int reset = 0x7f13049b;

    public static int reset_mapping = 0x7f13049c;

    public static int reset_mapping_desc = 0x7f13049d;

    public static int reset_remap_for_this_device = 0x7f13049e;

    public static int reset_remapping = 0x7f13049f;

    public static int resume = 0x7f1304a0;

    public static int retry = 0x7f1304a1;

    public static int right = 0x7f1304a2;

    public static int right_earbud = 0x7f1304a3;

    public static int roller_role = 0x7f1304a4;

    public static int roller_role_desc = 0x7f1304a5;

    public static int save = 0x7f1304a7;

    public static int scan_again = 0x7f1304a8;

    public static int searching = 0x7f1304ad;

    public static int searching_title = 0x7f1304ae;

    public static int see_all_devices = 0x7f1304b1;

    public static int select_colour = 0x7f1304b2;

    public static int select_device_to_control = 0x7f1304b3;

    public static int select_the_device = 0x7f1304b4;

    public static int select_your_device_2 = 0x7f1304b5;

    public static int settings = 0x7f1304b7;

    public static int setup_instruction = 0x7f1304b9;

    public static int share_logs = 0x7f1304ba;

    public static int share_logs_desc = 0x7f1304bb;

    public static int share_logs_note = 0x7f1304bc;

    public static int single_call = 0x7f1304c0;

    public static int single_press = 0x7f1304c1;

    public static int single_tap_sc = 0x7f1304c2;

    public static int skip = 0x7f1304c3;

    public static int smart_switch = 0x7f1304c4;

    public static int sneki_snek_appreciates_your_feedback = 0x7f1304c6;

    public static int something_is_not_right = 0x7f1304c8;

    public static int soundbar = 0x7f1304c9;

    public static int sp_3d_roomfill = 0x7f1304ca;

    public static int sp_stereo = 0x7f1304cb;

    public static int sp_virtual_headset = 0x7f1304cc;

    public static int sp_virtual_surround = 0x7f1304cd;

    public static int staging_cfu_path = 0x7f1304ce;

    public static int standard = 0x7f1304cf;

    public static int start_using_layla = 0x7f1304d0;

    public static int status_indicator_desc = 0x7f1304d5;

    public static int stop = 0x7f1304d6;

    public static int submit_report_error = 0x7f1304d7;

    public static int support_request_sent = 0x7f1304da;

    public static int support_request_sent_desc = 0x7f1304db;

    public static int supported_devices = 0x7f1304dc;

    public static int switch_calls = 0x7f1304dd;

    public static int switch_device_desc = 0x7f1304de;

    public static int switch_off = 0x7f1304df;

    public static int switch_on = 0x7f1304e0;

    public static int switch_to = 0x7f1304e2;

    public static int switch_to_your_headset_mic_supported_that_s_connected_via_the_aux_port_on_the_soundbar = 0x7f1304e3;

    public static int switching_between_apps = 0x7f1304e4;

    public static int switching_between_modes_instruction = 0x7f1304e5;

    public static int switching_instruction = 0x7f1304e6;

    public static int synapse_controlled_chroma = 0x7f1304e7;

    public static int take_the_test = 0x7f1304e9;

    public static int terms_of_service = 0x7f1304eb;

    public static int test_again = 0x7f1304ec;

    public static int test_the_ear_tips = 0x7f1304ed;

    public static int text_freely_practice = 0x7f1304ee;

    public static int tip = 0x7f1304f3;

    public static int tip_active_headset_toggle_on_the_soundar_by_pressing_both_the_source_and_chroma_buttons_together = 0x7f1304f4;

    public static int to_avoid_damaging_your_headset = 0x7f1304f6;

    public static int to_remap_control_for_your_audio = 0x7f1304fa;

    public static int to_remap_your_controls_recon_your_device = 0x7f1304fb;

    public static int toggle_between_bluetooth_and_dongle = 0x7f130502;

    public static int toggling_between_modes = 0x7f130503;

    public static int triple_tap = 0x7f13050c;

    public static int triple_tap_hold_2_sec = 0x7f13050d;

    public static int triple_tap_sc = 0x7f13050e;

    public static int tripple_tap_gesture_not_configurable = 0x7f13050f;

    public static int try_again = 0x7f130510;

    public static int try_gestures = 0x7f130511;

    public static int tutorial = 0x7f130512;

    public static int tutorial_anc_desc = 0x7f130513;

    public static int tutorial_failure_msg = 0x7f130514;

    public static int tutorial_mode_was_cut_short = 0x7f130515;

    public static int tutorial_stopped = 0x7f130516;

    public static int unable_to_connect_glasses = 0x7f130517;

    public static int unable_to_find_your_device = 0x7f130518;

    public static int unassign = 0x7f13051a;

    public static int underline_audio_mode = 0x7f13051b;

    public static int underline_command_mode = 0x7f13051c;

    public static int understanding_audio_mode = 0x7f13051d;

    public static int understanding_command_mode = 0x7f13051e;

    public static int unsupported = 0x7f13051f;

    public static int unsupported_desc = 0x7f130520;

    public static int unsupported_device = 0x7f130521;

    public static int update = 0x7f130524;

    public static int update_firmware = 0x7f130525;

    public static int url_faq = 0x7f130528;

    public static int url_privacy_policy = 0x7f130529;

    public static int url_terms_of_service = 0x7f13052a;

    public static int usb_input_source = 0x7f13052b;

    public static int use_it_now = 0x7f13052f;

    public static int use_it_now_description = 0x7f130530;

    public static int use_to_achieve_proper_seal = 0x7f130532;

    public static int v2_eq_band_values_display_success = 0x7f130534;

    public static int v2_eq_desc = 0x7f130535;

    public static int v2_eq_do_you_want_to_save = 0x7f130536;

    public static int v2_eq_dont_save = 0x7f130537;

    public static int v2_eq_edit_instruction = 0x7f130538;

    public static int v2_eq_edit_list = 0x7f130539;

    public static int v2_eq_no_internet = 0x7f13053a;

    public static int v2_eq_refresh = 0x7f13053b;

    public static int v2_eq_reorder = 0x7f13053c;

    public static int v2_eq_reorder_instruction = 0x7f13053d;

    public static int v2_eq_saved = 0x7f13053e;

    public static int v2_eq_stored_eqs = 0x7f13053f;

    public static int v2_eq_swap_eq = 0x7f130540;

    public static int v2_eq_swap_eq_no_longer_available = 0x7f130541;

    public static int v2_eq_unsaved_settings = 0x7f130542;

    public static int v2_eq_unused_eqs = 0x7f130543;

    public static int version = 0x7f130546;

    public static int view_supported_devices = 0x7f130548;

    public static int view_the_unique_features_of_your_device = 0x7f130549;

    public static int voice_assistant = 0x7f13054a;

    public static int volume_down = 0x7f13054b;

    public static int volume_up = 0x7f13054c;

    public static int volume_up_and_volume_down = 0x7f13054d;

    public static int wait_for_result = 0x7f13054e;

    public static int why_take_the_test_description = 0x7f130551;

    public static int wifi_2_4ghz = 0x7f130552;

    public static int wifi_2_4ghz_switch_message = 0x7f130553;

    public static int wifi_2_4ghz_switch_title = 0x7f130554;

    public static int yes = 0x7f130555;

    public static int you_are_about_to_provide_feedback_for_the_following_product = 0x7f130556;

    public static int you_are_currently_out_of_the_tracking_range_of_the_camera_camera_tracking_is_enabled_for_the_current_audio_mode_to_beam_sound_according_to_your_position = 0x7f130557;

    public static int you_are_currently_within_the_tracking_range_of_the_camera_camera_tracking_is_enabled_for_the_current_audio_mode_to_beam_sound_according_to_your_position = 0x7f130558;

    public static int you_are_now_connected_to_your_razer_device = 0x7f130559;

    public static int you_can_connect_any_razer_device_in_this_list = 0x7f13055a;

    public static int you_have_reached_the_limit = 0x7f13055d;

    public static int your_are_about_to_upair = 0x7f130563;

    public static int your_devices = 0x7f130564;

    public static int your_eqs = 0x7f130565;

    private string() {
    }
  }

  public static final class styleable {
    public static int[] AudioEQ = new int[] {
      0x7f040077, 0x7f040078, 0x7f0401d7, 0x7f0404aa,
      0x7f0404ab, 0x7f0404ef, 0x7f0404f0, 0x7f0405fd
    };

    public static int AudioEQ_bandConnectorColor = 0;

    public static int AudioEQ_bands = 1;

    public static int AudioEQ_customTextColor = 2;

    public static int AudioEQ_progressColorBackground = 3;

    public static int AudioEQ_progressDrawable = 4;

    public static int AudioEQ_shadowColor1 = 5;

    public static int AudioEQ_shadowColor2 = 6;

    public static int AudioEQ_thumb = 7;

    private styleable() {
    }
  }
}
