package tech.renlefen.mgp.LorraDorWrapper;

/**
 * Resource ids of this module.
 */
public final class R {

    private R() {
        // Utility class, no instantiation
    }

    /**
     * Attributes defined in the application.
     */
    public static final class attr {
        public static final int auto_play = 0x7f040062;
        public static final int bottomEnabled = 0x7f040093;
        public static final int bottomLeftEnabled = 0x7f040094;
        public static final int bottomRightEnabled = 0x7f040096;
        public static final int cornerRadius = 0x7f04015c;
        public static final int rd_bottom_left_radius = 0x7f04053a;
        public static final int rd_bottom_right_radius = 0x7f04053b;
        public static final int rd_radius = 0x7f04053c;
        public static final int rd_stroke_color = 0x7f04053d;
        public static final int rd_stroke_mode = 0x7f04053e;
        public static final int rd_stroke_width = 0x7f04053f;
        public static final int rd_top_left_radius = 0x7f040540;
        public static final int rd_top_right_radius = 0x7f040541;
        public static final int topEnabled = 0x7f040693;
        public static final int topLeftEnabled = 0x7f040694;
        public static final int topRightEnabled = 0x7f040695;

        private attr() {
            // Utility class, no instantiation
        }
    }

    /**
     * Colors defined in the application.
     */
    public static final class color {
        public static final int fsm_mgp_btn_continue_wait = 0x7f06014f;
        public static final int fsm_mgp_game_loading_test_view_square_stroke = 0x7f060150;
        public static final int fsm_mgp_loading_big_bg = 0x7f060151;
        public static final int fsm_mgp_loading_reload_game = 0x7f060152;
        public static final int fsm_mgp_loading_tip_fail = 0x7f060153;
        public static final int fsm_mgp_loading_tip_loading = 0x7f060154;
        public static final int fsm_mgp_open_setting_view_text_hint = 0x7f060155;
        public static final int fsm_mgp_text_black = 0x7f060156;

        private color() {
            // Utility class, no instantiation
        }
    }

    /**
     * Dimensions defined in the application.
     */
    public static final class dimen {
        public static final int album_dp_10 = 0x7f070053;
        public static final int album_dp_4 = 0x7f070054;

        private dimen() {
            // Utility class, no instantiation
        }
    }

    /**
     * Drawable resources defined in the application.
     */
    public static final class drawable {
        public static final int fsm_mgp_game_continue_wait_btn = 0x7f0803e4;
        public static final int fsm_mgp_game_loading_bg = 0x7f0803e5;
        public static final int fsm_mgp_game_loading_progress = 0x7f0803e6;
        public static final int fsm_mgp_game_loading_progress_bg = 0x7f0803e7;
        public static final int fsm_mgp_game_loading_retry_btn = 0x7f0803e8;
        public static final int fsm_mgp_game_running_sud_test_logo = 0x7f0803e9;
        public static final int fsm_mgp_progress_indeterminate_horizontal = 0x7f0803ea;

        private drawable() {
            // Utility class, no instantiation
        }
    }

    /**
     * IDs defined in the application.
     */
    public static final class id {
        public static final int big_loading_pic = 0x7f0a00a2;
        public static final int circle = 0x7f0a011e;
        public static final int container_progress = 0x7f0a01ca;
        public static final int fsm_mgp_container_timeout = 0x7f0a037b;
        public static final int fsm_mgp_game_loading_progress = 0x7f0a037c;
        public static final int fsm_mgp_game_running_only_test = 0x7f0a037d;
        public static final int fsm_mgp_tv_continue_wait = 0x7f0a037e;
        public static final int fsm_mgp_tv_timeout_reload = 0x7f0a037f;
        public static final int fsm_mgp_tv_timeout_tip = 0x7f0a0380;
        public static final int loading_panel = 0x7f0a071a;
        public static final int loading_pic = 0x7f0a071b;
        public static final int loading_progress = 0x7f0a071c;
        public static final int loading_tip = 0x7f0a071d;
        public static final int loading_tip_result = 0x7f0a071e;
        public static final int overlay = 0x7f0a0799;
        public static final int padding = 0x7f0a079d;
        public static final int reload_btn = 0x7f0a0827;

        private id() {
            // Utility class, no instantiation
        }
    }

    /**
     * Layout resources defined in the application.
     */
    public static final class layout {
        public static final int fsm_mgp_game_loading_layout = 0x7f0d016f;
        public static final int fsm_mgp_game_running_sud_test_logo = 0x7f0d0170;

        private layout() {
            // Utility class, no instantiation
        }
    }

    /**
     * String resources defined in the application.
     */
    public static final class string {
        public static final int app_name = 0x7f1200c4;
        public static final int fsm_mgp_continue_wait = 0x7f12032c;
        public static final int fsm_mgp_continue_wait_tip = 0x7f12032d;
        public static final int fsm_mgp_game_loading_stage_get_mginfo = 0x7f12032e;
        public static final int fsm_mgp_game_loading_stage_loadPackage_game_package_download_fail = 0x7f12032f;
        public static final int fsm_mgp_game_loading_stage_loadPackage_game_package_download_finish = 0x7f120330;
        public static final int fsm_mgp_game_loading_stage_loadPackage_game_package_download_start = 0x7f120331;
        public static final int fsm_mgp_game_loading_stage_loadPackage_install_game_package_download_fail = 0x7f120332;
        public static final int fsm_mgp_game_loading_stage_loadPackage_install_game_package_download_finish = 0x7f120333;
        public static final int fsm_mgp_game_loading_stage_loadPackage_install_game_package_downloading = 0x7f120334;
        public static final int fsm_mgp_game_loading_stage_loadPackage_install_game_package_start = 0x7f120335;
        public static final int fsm_mgp_game_loading_stage_loadPackage_launch_game = 0x7f120336;
        public static final int fsm_mgp_game_loading_stage_load_core_download_fail = 0x7f120337;
        public static final int fsm_mgp_game_loading_stage_load_core_download_fail_retry = 0x7f120338;
        public static final int fsm_mgp_game_loading_stage_load_core_download_finish = 0x7f120339;
        public static final int fsm_mgp_game_loading_stage_load_core_download_start = 0x7f12033a;
        public static final int fsm_mgp_game_loading_stage_load_core_install_download_fail = 0x7f12033b;
        public static final int fsm_mgp_game_loading_stage_load_core_install_start = 0x7f12033c;
        public static final int fsm_mgp_game_loading_view_download_update_progress = 0x7f12033d;
        public static final int fsm_mgp_game_running_sud_test_tip = 0x7f12033e;
        public static final int fsm_mgp_loading_reload_game = 0x7f12033f;
        public static final int fsm_mgp_loading_tip_fail = 0x7f120340;
        public static final int fsm_mgp_loading_tip_fail_upgrade = 0x7f120341;
        public static final int fsm_mgp_loading_tip_loading = 0x7f120342;

        private string() {
            // Utility class, no instantiation
        }
    }

    /**
     * Styles defined in the application.
     */
    public static final class style {
        public static final int fsm_mgp_Interface_Interaction_Toast = 0x7f130373;
        public static final int fsm_mgp_open_setting_view = 0x7f130374;
        public static final int fsm_mgp_update_progress_horizontal = 0x7f130375;

        private style() {
            // Utility class, no instantiation
        }
    }

    /**
     * Styleable resources defined in the application.
     */
    public static final class styleable {
        public static final int[] fsm_mgp_Interface_interaction_GitImageView = { 0x7f040062 };
        public static final int[] fsm_mgp_RoundFrameLayout = {
            0x7f040093,
            0x7f040094,
            0x7f040096,
            0x7f04015c,
            0x7f040693,
            0x7f040694,
            0x7f040695
        };
        public static final int[] fsm_mgp_RoundImageView = {
            0x7f04053a,
            0x7f04053b,
            0x7f04053c,
            0x7f04053d,
            0x7f04053e,
            0x7f04053f,
            0x7f040540,
            0x7f040541
        };

        /**
         * Attribute indices into fsm_mgp_Interface_interaction_GitImageView.
         */
        public static final int fsm_mgp_Interface_interaction_GitImageView_auto_play = 0;

        /**
         * Attribute indices into fsm_mgp_RoundFrameLayout.
         */
        public static final int fsm_mgp_RoundFrameLayout_bottomEnabled = 0;
        public static final int fsm_mgp_RoundFrameLayout_bottomLeftEnabled = 1;
        public static final int fsm_mgp_RoundFrameLayout_bottomRightEnabled = 2;
        public static final int fsm_mgp_RoundFrameLayout_cornerRadius = 3;
        public static final int fsm_mgp_RoundFrameLayout_topEnabled = 4;
        public static final int fsm_mgp_RoundFrameLayout_topLeftEnabled = 5;
        public static final int fsm_mgp_RoundFrameLayout_topRightEnabled = 6;

        /**
         * Attribute indices into fsm_mgp_RoundImageView.
         */
        public static final int fsm_mgp_RoundImageView_rd_bottom_left_radius = 0;
        public static final int fsm_mgp_RoundImageView_rd_bottom_right_radius = 1;
        public static final int fsm_mgp_RoundImageView_rd_radius = 2;
        public static final int fsm_mgp_RoundImageView_rd_stroke_color = 3;
        public static final int fsm_mgp_RoundImageView_rd_stroke_mode = 4;
        public static final int fsm_mgp_RoundImageView_rd_stroke_width = 5;
        public static final int fsm_mgp_RoundImageView_rd_top_left_radius = 6;
        public static final int fsm_mgp_RoundImageView_rd_top_right_radius = 7;

        private styleable() {
            // Utility class, no instantiation
        }
    }
}
