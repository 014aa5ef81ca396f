package com.jalnoza.android;

public final class R {
    private R() {}
    public static final class attr {
        public static final int jrCustomLandingRootViewStyle = 2130968857;
        public static final int jrCustomLandingStyle = 2130968858;
        public static final int jrPublishTriangleResource = 2130968859;
        public static final int jrPublishTriangleVisibility = 2130968860;
        public static final int jr_color = 2130968861;

        private attr() {}
    }

    public static final class color {
        public static final int jr_jalnoza_darkblue_medium = 2131099760;
        public static final int jr_jalnoza_lightblue = 2131099761;
        public static final int jr_jalnoza_mediumblue_100percent = 2131099762;
        public static final int jr_medium_grey = 2131099763;
        public static final int jr_powered_by_text = 2131099764;
        public static final int jr_preview_label = 2131099765;
        public static final int jr_some_other_blue = 2131099767;
        public static final int jr_text_color_hint = 2131099768;
        public static final int jr_jalnoza_darkblue = jr_text_color_hint - 10;
        public static final int jr_jalnoza_darkblue_lightened = jr_jalnoza_darkblue + 1;
        public static final int jr_preview_outer_grey_bg_rect = jr_jalnoza_darkblue + 8;

        private color() {}
    }

    public static final class dimen {
        public static final int jr_button_text_size = 2131165353;
        public static final int jr_character_count_size = 2131165354;
        public static final int jr_edit_text_size = 2131165355;
        public static final int jr_media_content_description_size = 2131165356;
        public static final int jr_media_content_title_size = 2131165357;
        public static final int jr_media_icon_size = 2131165358;
        public static final int jr_powered_by_text_size = 2131165359;
        public static final int jr_preview_border_padding = 2131165360;
        public static final int jr_preview_box_border_inset = 2131165361;
        public static final int jr_preview_box_border_padding_top = 2131165362;
        public static final int jr_preview_label_padding = 2131165363;
        public static final int jr_preview_label_paddingLeft = 2131165364;
        public static final int jr_preview_label_size = 2131165365;
        public static final int jr_preview_text_size = 2131165366;
        public static final int jr_profile_pic_size = 2131165367;
        public static final int jr_provider_icon_size = 2131165368;
        public static final int jr_share_button_size = 2131165369;
        public static final int jr_shared_text_size = 2131165370;
        public static final int jr_signout_button_text_size = 2131165371;
        public static final int jr_tagline_size = 2131165372;
        public static final int jr_username_text_size = 2131165373;

        private dimen() {}
    }

    public static final class drawable {
        public static final int jr_bg_provider_activity_info = 2131230945;
        public static final int jr_bg_publish_preview = 2131230946;
        public static final int jr_bg_publish_preview_border = 2131230947;
        public static final int jr_check_mark = 2131230948;
        public static final int jr_email_sms_tab_indicator = 2131230949;
        public static final int jr_icon_bw_mail = 2131230955;
        public static final int jr_icon_bw_mail_sms = 2131230956;
        public static final int jr_icon_bw_sms = 2131230958;
        public static final int jr_icon_mail_sms = 2131230969;
        public static final int jr_ic_menu_about = jr_email_sms_tab_indicator + 1;
        public static final int jr_icon_aol = jr_email_sms_tab_indicator + 2;
        public static final int jr_icon_blogger = jr_email_sms_tab_indicator + 3;
        public static final int jr_icon_bw_facebook = jr_email_sms_tab_indicator + 4;
        public static final int jr_icon_bw_linkedin = jr_email_sms_tab_indicator + 5;
        public static final int jr_icon_bw_myspace = jr_email_sms_tab_indicator + 8;
        public static final int jr_icon_bw_twitter = jr_email_sms_tab_indicator + 10;
        public static final int jr_icon_bw_yahoo = jr_email_sms_tab_indicator + 11;
        public static final int jr_icon_facebook = jr_email_sms_tab_indicator + 12;
        public static final int jr_icon_flickr = jr_email_sms_tab_indicator + 13;
        public static final int jr_icon_foursquare = jr_email_sms_tab_indicator + 14;
        public static final int jr_icon_google = jr_email_sms_tab_indicator + 15;
        public static final int jr_icon_hyves = jr_email_sms_tab_indicator + 16;
        public static final int jr_icon_linkedin = jr_email_sms_tab_indicator + 17;
        public static final int jr_icon_live_id = jr_email_sms_tab_indicator + 18;
        public static final int jr_icon_livejournal = jr_email_sms_tab_indicator + 19;
        public static final int jr_icon_myopenid = jr_email_sms_tab_indicator + 21;
        public static final int jr_icon_myspace = jr_email_sms_tab_indicator + 22;
        public static final int jr_icon_netlog = jr_email_sms_tab_indicator + 23;
        public static final int jr_icon_openid = jr_email_sms_tab_indicator + 24;
        public static final int jr_icon_orkut = jr_email_sms_tab_indicator + 25;
        public static final int jr_icon_paypal = jr_email_sms_tab_indicator + 26;
        public static final int jr_icon_salesforce = jr_email_sms_tab_indicator + 27;
        public static final int jr_icon_twitter = jr_icon_mail_sms + 8;
        public static final int jr_icon_unknown = jr_icon_mail_sms + 9;
        public static final int jr_icon_verisign = jr_icon_mail_sms + 10;
        public static final int jr_icon_vzn = jr_icon_mail_sms + 11;
        public static final int jr_icon_wordpress = jr_icon_mail_sms + 12;
        public static final int jr_icon_yahoo = jr_icon_mail_sms + 13;
        public static final int jr_logo_aol = jr_icon_mail_sms + 14;
        public static final int jr_logo_blogger = jr_icon_mail_sms + 15;
        public static final int jr_logo_facebook = jr_icon_mail_sms + 16;
        public static final int jr_logo_flickr = jr_icon_mail_sms + 17;
        public static final int jr_logo_foursquare = jr_icon_mail_sms + 18;
        public static final int jr_logo_google = jr_icon_mail_sms + 19;
        public static final int jr_logo_hyves = jr_icon_mail_sms + 20;
        public static final int jr_logo_linkedin = jr_icon_mail_sms + 21;
        public static final int jr_logo_live_id = jr_icon_mail_sms + 22;
        public static final int jr_logo_livejournal = jr_icon_mail_sms + 23;
        public static final int jr_logo_myopenid = jr_icon_mail_sms + 24;
        public static final int jr_logo_myspace = jr_icon_mail_sms + 25;
        public static final int jr_logo_netlog = jr_icon_mail_sms + 26;
        public static final int jr_logo_openid = jr_icon_mail_sms + 27;
        public static final int jr_logo_orkut = jr_icon_mail_sms + 28;
        public static final int jr_logo_paypal = jr_icon_mail_sms + 29;
        public static final int jr_logo_salesforce = jr_icon_mail_sms + 30;
        public static final int jr_logo_twitter = jr_icon_mail_sms + 31;
        public static final int jr_logo_verisign = jr_icon_mail_sms + 32;
        public static final int jr_logo_vzn = jr_icon_mail_sms + 33;
        public static final int jr_logo_yahoo = jr_icon_mail_sms + 34;
        public static final int jr_media60x60 = 2131231004;
        public static final int jr_profilepic_placeholder = jr_icon_yahoo + 23;
        public static final int jr_shape_landing_box = jr_icon_yahoo + 24;
        public static final int jr_triangle_icon = jr_icon_yahoo + 25;

        private drawable() {}
    }

    public static final class id {
        public static final int jr_character_count_view = 2131296607;
        public static final int jr_check_mark = 2131296608;
        public static final int jr_connect_and_share_button = 2131296609;
        public static final int jr_edit_comment = 2131296610;
        public static final int jr_email_button = 2131296611;
        public static final int jr_email_sms_button_container = 2131296612;
        public static final int jr_email_sms_button_layout = 2131296613;
        public static final int jr_email_sms_edit_comment = 2131296614;
        public static final int jr_email_sms_powered_by_text = 2131296615;
        public static final int jr_empty_label = 2131296616;
        public static final int jr_footer_text = 2131296617;
        public static final int jr_force_reauth = 2131296618;
        public static final int jr_fragment_container = 2131296619;
        public static final int jr_just_share_button = 2131296620;
        public static final int jr_landing_dialog = 2131296621;
        public static final int jr_landing_edit = 2131296622;
        public static final int jr_landing_logo = 2131296623;
        public static final int jr_landing_small_signin_button = 2131296624;
        public static final int jr_landing_switch_account_button = 2131296625;
        public static final int jr_landing_welcome_label = 2131296626;
        public static final int jr_media_content_description = 2131296627;
        public static final int jr_media_content_image = 2131296628;
        public static final int jr_media_content_title = 2131296629;
        public static final int jr_media_content_view = 2131296630;
        public static final int jr_menu_about = 2131296631;
        public static final int jr_name_and_sign_out_container = 2131296632;
        public static final int jr_nested_layout_mania_sunday_sunday_sunday = 2131296633;
        public static final int jr_preview_box = 2131296634;
        public static final int jr_preview_box_border = 2131296635;
        public static final int jr_preview_label = 2131296636;
        public static final int jr_preview_text_view = 2131296637;
        public static final int jr_profile_pic = 2131296638;
        public static final int jr_profile_pic_and_buttons_horizontal_layout = 2131296639;
        public static final int jr_provider_icon = 2131296640;
        public static final int jr_provider_list_container = 2131296641;
        public static final int jr_provider_row_layout = 2131296642;
        public static final int jr_publish_fragment = 2131296643;
        public static final int jr_row_provider_icon = 2131296644;
        public static final int jr_row_provider_label = 2131296645;
        public static final int jr_shared = 2131296646;
        public static final int jr_shared_text_and_check_mark_horizontal_layout = 2131296647;
        public static final int jr_sign_out_button = 2131296648;
        public static final int jr_signin_fragment = 2131296649;
        public static final int jr_sms_button = 2131296650;
        public static final int jr_tab_email_sms_content = 2131296651;
        public static final int jr_tab_social_publish_content = 2131296652;
        public static final int jr_tagline = 2131296653;
        public static final int jr_triangle_icon_view = 2131296654;
        public static final int jr_triangle_icon_view_email = 2131296655;
        public static final int jr_user_name = 2131296656;
        public static final int jr_user_profile_container = 2131296657;
        public static final int jr_user_profile_information_and_share_button_container = 2131296658;
        public static final int jr_webview = 2131296659;
        public static final int jr_webview_progress = 2131296660;
        public static final int visible = 2131297289;
        public static final int message_container = 2131296834;
        public static final int gone = 2131296564;
        public static final int password_edit = 2131296905;
        public static final int custom_signin_button = 2131296410;
        public static final int custom_signin_cancel = 2131296411;
        public static final int trad_signin_progress = 2131297256;
        public static final int invisible = 2131296587;
        public static final int username_edit = 2131297285;

        private id() {}
    }

    public static final class layout {
        public static final int jr_about_dialog = 2131493028;
        public static final int jr_capture_trad_signin = jr_about_dialog + 1;
        public static final int jr_fragment_host_activity = jr_about_dialog + 2;
        public static final int jr_provider_landing = jr_about_dialog + 3;
        public static final int jr_provider_listview = jr_about_dialog + 4;
        public static final int jr_provider_listview_row = jr_about_dialog + 5;
        public static final int jr_provider_webview = jr_about_dialog + 6;
        public static final int jr_publish = jr_about_dialog + 7;
        public static final int jr_publish_email_tab_content = jr_about_dialog + 8;
        public static final int jr_publish_provider_tab_content = jr_about_dialog + 9;
        public static final int jr_shared_footer = 2131493038;

        private layout() {}
    }

    public static final class menu {
        public static final int jr_about_menu = 2131558408;
        public static final int jr_provider_listview_row_menu = 2131558409;

        private menu() {}
    }

    public static final class string {
        public static final int jr_about_URL = 2131690200;
        public static final int jr_about_menu_item = 2131690201;
        public static final int jr_about_title = 2131690202;
        public static final int jr_calculating_remaining_characters = 2131690203;
        public static final int jr_capture_signin_view_button_title = 2131690204;
        public static final int jr_capture_signin_view_password_hint = 2131690205;
        public static final int jr_capture_signin_view_signing_in = 2131690206;
        public static final int jr_capture_signin_view_username_hint = 2131690207;
        public static final int jr_capture_trad_signin_bad_password = 2131690208;
        public static final int jr_capture_trad_signin_dialog_title = 2131690209;
        public static final int jr_capture_trad_signin_unrecognized_error = 2131690210;
        public static final int jr_choose_email_handler = 2131690211;
        public static final int jr_connect_share_button_text = 2131690212;
        public static final int jr_default_email_share_subject = 2131690213;
        public static final int jr_desktop_browser_ua = 2131690214;
        public static final int jr_dialog_dismiss = 2131690215;
        public static final int jr_dialog_network_error = 2131690216;
        public static final int jr_dialog_ok = 2131690217;
        public static final int jr_email_button_text = 2131690218;
        public static final int jr_error_generic_sharing = 2131690219;
        public static final int jr_error_linkedin_too_long = 2131690220;
        public static final int jr_error_twitter_no_duplicates_allowed = 2131690221;
        public static final int jr_getconfig_network_failure_message = 2131690222;
        public static final int jr_getconfig_parse_error_message = 2131690223;
        public static final int jr_git_describe = 2131690224;
        public static final int jr_landing_bad_input_long = 2131690225;
        public static final int jr_landing_bad_user_input = 2131690226;
        public static final int jr_landing_default_custom_title = 2131690227;
        public static final int jr_landing_signin_button_text = 2131690228;
        public static final int jr_landing_switch_account_button_text = 2131690229;
        public static final int jr_menu_item_refresh = 2131690230;
        public static final int jr_merge_flow_default_dialog_message = 2131690231;
        public static final int jr_merge_flow_default_dialog_title = 2131690232;
        public static final int jr_merge_flow_default_merge_button = 2131690233;
        public static final int jr_no_configured_social_providers = 2131690234;
        public static final int jr_no_social_providers = 2131690235;
        public static final int jr_please_enter_text = 2131690236;
        public static final int jr_powered_by = 2131690237;
        public static final int jr_preview = 2131690238;
        public static final int jr_problem_sharing = 2131690239;
        public static final int jr_progress_loading = 2131690240;
        public static final int jr_progress_sharing = 2131690241;
        public static final int jr_provider_list_empty = 2131690242;
        public static final int jr_provider_list_title = 2131690243;
        public static final int jr_provider_sign_in_with = 2131690244;
        public static final int jr_provider_spinner_prompt = 2131690245;
        public static final int jr_provider_unknown = 2131690246;
        public static final int jr_publish_activity_title = 2131690247;
        public static final int jr_share_button_text = 2131690248;
        public static final int jr_shared = 2131690249;
        public static final int jr_shortening_url = 2131690250;
        public static final int jr_sign_out_button = 2131690251;
        public static final int jr_sign_out_dialog = 2131690252;
        public static final int jr_sms_button_text = 2131690253;
        public static final int jr_traditional_account_name = 2131690254;
        public static final int jr_user_profile_default_name = 2131690255;
        public static final int jr_webview_bad_user_input_message = 2131690256;
        public static final int jr_webview_bad_user_input_title = 2131690257;
        public static final int jr_webview_error_dialog_msg = 2131690258;
        public static final int jr_webview_error_dialog_title = 2131690259;
        public static final int jr_webview_generic_auth_error_message = 2131690260;
        public static final int jr_welcome_back_message = 2131690261;

        private string() {}
    }

    public static final class styleable {
        public static final int ColorButton_jr_color;
        public static final int[] ColorButton;

        static {
            ColorButton_jr_color = 0;
            ColorButton = new int[]{2130968861};
        }

        private styleable() {}
    }

    public static final class style {
        public static final int jr_about_dialog_text = 2131760047;
        public static final int jr_dialog = 2131760048;
        public static final int jr_dialog_dark = 2131760050;
        public static final int jr_fullscreen = 2131760053;
        public static final int jr_fullscreen_dark = 2131760054;
        public static final int jr_fullscreen_no_title = 2131760055;
        public static final int jr_fullscreen_no_title_dark = 2131760056;
        public static final int Theme_Jalnoza = 2131755476;
        public static final int Theme_Jalnoza_Dialog = 2131755477;
        public static final int Theme_Jalnoza_Dialog_Light = 2131755478;
        public static final int Theme_Jalnoza_Light = 2131755479;
        public static final int jr_dialog_71_percent = jr_dialog + 1;
        public static final int jr_dialog_phone_sized = jr_dialog + 3;
        public static final int jr_disable_title_and_action_bar_style = jr_dialog + 4;

        private style() {}
    }

}
