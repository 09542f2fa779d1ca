package com.daltanor.audiocompanion;

/**
 * Application-specific resources. Android resources bundled within the application, including
 * drawables, layouts, values, etc. This keeps track of the data and resource IDs defined in your
 * application's {@code res/} directory tree.
 */
public final class R {

  private R() {}

  public static final class anim {
    public static int fade_in = 2130772021;

    public static int fade_out = 2130772022;

    public static int slide_in_left = 2130772040;

    public static int slide_in_right = 2130772041;

    public static int slide_out_left = 2130772042;

    public static int slide_out_right = 2130772043;

    private anim() {}
  }

  public static final class color {
    public static int colorAccent = 2131099755;

    public static int colorBlack = 2131099756;

    public static int colorPrimary = 2131099758;

    public static int colorPrimaryDark = 2131099759;

    public static int colorTransparent = 2131099761;

    public static int colorWhite = 2131099762;

    public static int ic_launcher_background = 2131099867;

    private color() {}
  }

  public static final class drawable {
    public static int bg_layla_link_devices = 2131230889;

    public static int ic_audio_app = 2131231097;

    public static int ic_audio_logo = 2131231098;

    public static int ic_buds_outlined = 2131231106;

    public static int ic_chroma_effect = 2131231125;

    public static int ic_hhtw_outlined = 2131231171;

    public static int ic_hhtw_outlined_left = 2131231172;

    public static int ic_hhtw_outlined_right = 2131231173;

    public static int ic_launcher_foreground = 2131231182;

    public static int ic_layla_audio_mode = 2131231183;

    public static int ic_layla_indicator = 2131231184;

    public static int ic_layla_indicator_bluetooth = 2131231185;

    public static int ic_layla_indicator_cm_paired = 2131231186;

    public static int ic_layla_indicator_custom = 2131231187;

    public static int ic_layla_indicator_flat = 2131231188;

    public static int ic_layla_indicator_game = 2131231189;

    public static int ic_layla_indicator_guide = 2131231190;

    public static int ic_layla_indicator_linked_speakers = 2131231191;

    public static int ic_layla_indicator_movie = 2131231192;

    public static int ic_layla_indicator_music = 2131231193;

    public static int ic_layla_indicator_usb_input = 2131231194;

    public static int ic_onboarding = 2131231228;

    public static int ic_razer_device_logo = 2131231251;

    public static int ic_search_empty = 2131231274;

    public static int ic_snek_sneki_success = 2131231285;

    public static int ic_snek_sneki_success2 = 2131231286;

    public static int ic_sneki_no_internet = 2131231287;

    public static int ic_synapse = 2131231292;

    public static int ic_tick = 2131231295;

    private drawable() {}
  }

  public static final class font {
    public static int razerf5_reg = 2131296256;

    private font() {}
  }

  public static final class id {
    public static int clDashboard = 2131362001;

    public static int fragmentContainer = 2131362231;

    public static int fragment_container = 2131362232;

    public static int inc_toolbar = 2131362304;

    public static int llToolbar = 2131362365;

    public static int toolbar = 2131362809;

    private id() {}
  }

  public static final class layout {
    public static int activity_chromargb = 2131558428;

    public static int activity_main = 2131558429;

    public static int layout_toolbar_basic = 2131558617;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131755016;

    public static int ic_launcher_foreground = 2131755017;

    public static int ic_launcher_round = 2131755018;

    private mipmap() {}
  }

  public static final class raw {
    public static int lottie_amelia_2025_pairing_instruction = 2131886083;

    public static int lottie_end = 2131886092;

    public static int lottie_layla_indicator_connecting = 2131886093;

    public static int lottie_layla_indicator_linking_speakers = 2131886094;

    public static int lottie_layla_indicator_low_battery = 2131886095;

    public static int lottie_layla_use_it_now = 2131886096;

    public static int lottie_search_device = 2131886097;

    public static int lottie_start = 2131886098;

    public static int lottie_valkyrie_roller = 2131886099;

    public static int scene_product_bar2_forward_jump = 2131886100;

    public static int scene_product_bar2_forward_jump_coil = 2131886101;

    public static int scene_product_bar_forward_jump = 2131886102;

    public static int scene_product_forward_jump = 2131886103;

    public static int scene_product_pair_side_jump = 2131886104;

    public static int scene_remap = 2131886105;

    private raw() {}
  }

  public static final class string {
    public static int com_google_firebase_crashlytics_mapping_file_id = 2131951814;

    public static int com_google_firebase_crashlytics_version_control_info = 2131951815;

    public static int default_web_client_id = 2131952215;

    public static int firebase_database_url = 2131952334;

    public static int gcm_defaultSenderId = 2131952366;

    public static int google_api_key = 2131952378;

    public static int google_app_id = 2131952379;

    public static int google_crash_reporting_api_key = 2131952380;

    public static int google_storage_bucket = 2131952381;

    public static int project_id = 2131952772;

    private string() {}
  }

  public static final class style {
    public static int Theme_App_Starting = 2132017869;

    public static int Theme_AudioApp = 2132017892;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 2132213765;

    public static int data_extraction_rules = 2132213769;

    private xml() {}
  }
}
