package com.tallavik.android.auth;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static int account_manager_logo = 2131230877;
        public static int green_circle_check = 2131231080;
        public static int ic_check_white_24dp = 2131231120;
        public static int ic_priority_high_white_24dp = 2131231240;
        public static int razer_logo = 2131231407;
        public static int red_circle_exclamation = 2131231413;

        private drawable() {
        }
    }

    public static final class id {
        public static int password_single_rule_icon = 2131362533;
        public static int password_single_rule_text = 2131362534;

        private id() {
        }
    }

    public static final class layout {
        public static int cux_password_single_rule = 2131558515;

        private layout() {
        }
    }

    public static final class string {
        public static int bluetooth_profile_label = 2131951756;
        public static int bluetooth_profile_type = 2131951757;
        public static int cux_create_account_strength_rule_length = 2131951917;
        public static int cux_create_account_strength_rule_lower = 2131951918;
        public static int cux_create_account_strength_rule_number = 2131951919;
        public static int cux_create_account_strength_rule_special = 2131951920;
        public static int cux_create_account_strength_rule_upper = 2131951921;
        public static int razer_account_type_name_label = 2131952782;
        public static int razer_account_type_name_label_cert = 2131952783;
        public static int razer_account_type_name_raw = 2131952784;
        public static int razer_account_type_name_raw_cert = 2131952785;
        public static int rpid = 2131952806;

        private string() {
        }
    }

    public static final class xml {
        public static int account_preferences = 2132213760;
        public static int authenticator = 2132213762;
        public static int authenticator_cert = 2132213763;
        public static int cert_authenticator = 2132213766;
        public static int shared_profiles = 2132213776;

        private xml() {
        }
    }
}
