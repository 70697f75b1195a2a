package com.norbedor.android.ui;

public final class R {

    private R() {}

    public static final class array {

        public static int pstk_capitec_pay_step_emphasis = 2130903049;

        public static int pstk_capitec_pay_steps = 2130903050;

        public static int pstk_lipa_steps = 2130903051;

        public static int pstk_transfer_delayed_details = 2130903052;

        private array() {}
    }

    public static final class color {

        public static int pstk_channel_glyph = 2131100683;

        public static int pstk_illustration_ink = 2131100684;

        public static int pstk_illustration_paper = 2131100685;

        private color() {}
    }

    public static final class drawable {

        public static int pstk_amex = 2131231166;

        public static int pstk_countdown_otp_bubble_34dp = 2131231167;

        public static int pstk_diners = 2131231168;

        public static int pstk_discover = 2131231169;

        public static int pstk_dob_auth_logo = 2131231170;

        public static int pstk_ic_airtel = 2131231171;

        public static int pstk_ic_airtel_money = 2131231172;

        public static int pstk_ic_capitec_pay = 2131231173;

        public static int pstk_ic_channel_bank_transfer = 2131231174;

        public static int pstk_ic_channel_card = 2131231175;

        public static int pstk_ic_channel_zap = 2131231176;

        public static int pstk_ic_close = 2131231177;

        public static int pstk_ic_copy = 2131231178;

        public static int pstk_ic_flag_gh_24dp = 2131231179;

        public static int pstk_ic_flag_ke_24dp = 2131231180;

        public static int pstk_ic_flag_za_24dp = 2131231181;

        public static int pstk_ic_mpesa = 2131231182;

        public static int pstk_ic_mtn = 2131231183;

        public static int pstk_ic_orange = 2131231184;

        public static int pstk_ic_otp = 2131231185;

        public static int pstk_ic_payment_3ds = 2131231186;

        public static int pstk_ic_pesalink = 2131231187;

        public static int pstk_ic_phone_number = 2131231188;

        public static int pstk_ic_scan_to_pay = 2131231189;

        public static int pstk_ic_snapscan = 2131231190;

        public static int pstk_ic_stp_absa = 2131231191;

        public static int pstk_ic_stp_avo = 2131231192;

        public static int pstk_ic_stp_capitec = 2131231193;

        public static int pstk_ic_stp_fnb = 2131231194;

        public static int pstk_ic_stp_instapay = 2131231195;

        public static int pstk_ic_stp_nedbank_money = 2131231196;

        public static int pstk_ic_stp_nedbank_scan_to_pay = 2131231197;

        public static int pstk_ic_stp_rmb = 2131231198;

        public static int pstk_ic_stp_scan_to_pay = 2131231199;

        public static int pstk_ic_stp_spot = 2131231200;

        public static int pstk_ic_stp_standard_bank = 2131231201;

        public static int pstk_ic_stp_telkom_pay = 2131231202;

        public static int pstk_ic_stp_vodapay = 2131231203;

        public static int pstk_ic_success = 2131231204;

        public static int pstk_ic_telecel = 2131231205;

        public static int pstk_ic_warning = 2131231206;

        public static int pstk_ic_wave = 2131231207;

        public static int pstk_ic_zap = 2131231208;

        public static int pstk_jcb = 2131231209;

        public static int pstk_maestro = 2131231210;

        public static int pstk_mastercard = 2131231211;

        public static int pstk_secured_by_paystack = 2131231212;

        public static int pstk_unknown = 2131231213;

        public static int pstk_verve = 2131231214;

        public static int pstk_visa = 2131231215;

        public static int pstk_zap_channel_logo = 2131231216;

        private drawable() {}
    }

    public static final class font {

        public static int boing_semi_bold = 2131296267;

        public static int graphik_medium = 2131296272;

        public static int graphik_regular = 2131296273;

        public static int graphik_semibold = 2131296274;

        private font() {}
    }

    public static final class string {

        public static int pstk_action_pay_with_channel = 2131952104;

        public static int pstk_airtel_payment_generic_error_message = 2131952105;

        public static int pstk_airtel_phone_number_instruction = 2131952106;

        public static int pstk_bank_authentication = 2131952107;

        public static int pstk_bank_transfer = 2131952108;

        public static int pstk_capitec_pay = 2131952109;

        public static int pstk_capitec_pay_account_number = 2131952110;

        public static int pstk_capitec_pay_account_number_placeholder = 2131952111;

        public static int pstk_capitec_pay_account_number_prompt = 2131952112;

        public static int pstk_capitec_pay_approve_within = 2131952113;

        public static int pstk_capitec_pay_approved = 2131952114;

        public static int pstk_capitec_pay_cellphone = 2131952115;

        public static int pstk_capitec_pay_cellphone_placeholder = 2131952116;

        public static int pstk_capitec_pay_cellphone_prompt = 2131952117;

        public static int pstk_capitec_pay_complete_title = 2131952118;

        public static int pstk_capitec_pay_confirming = 2131952119;

        public static int pstk_capitec_pay_id_number = 2131952120;

        public static int pstk_capitec_pay_id_number_placeholder = 2131952121;

        public static int pstk_capitec_pay_id_number_prompt = 2131952122;

        public static int pstk_capitec_pay_identifier_label = 2131952123;

        public static int pstk_capitec_pay_info_banner = 2131952124;

        public static int pstk_capitec_pay_try_again = 2131952125;

        public static int pstk_capitec_pay_unconfirmed = 2131952126;

        public static int pstk_card = 2131952127;

        public static int pstk_card_payment_3ds_auth_loading_title = 2131952128;

        public static int pstk_card_payment_3ds_auth_start_title = 2131952129;

        public static int pstk_card_payment_3ds_btn_authenticate = 2131952130;

        public static int pstk_card_payment_3ds_checking_status = 2131952131;

        public static int pstk_card_payment_3ds_content_description = 2131952132;

        public static int pstk_card_payment_address_city_label = 2131952133;

        public static int pstk_card_payment_address_city_placeholder = 2131952134;

        public static int pstk_card_payment_address_postal_code_label = 2131952135;

        public static int pstk_card_payment_address_state_label = 2131952136;

        public static int pstk_card_payment_address_street_label = 2131952137;

        public static int pstk_card_payment_address_street_placeholder = 2131952138;

        public static int pstk_card_payment_address_title = 2131952139;

        public static int pstk_card_payment_address_town_city_label = 2131952140;

        public static int pstk_card_payment_address_zipcode_label = 2131952141;

        public static int pstk_card_payment_address_zipcode_placeholder = 2131952142;

        public static int pstk_card_payment_authorize_payment = 2131952143;

        public static int pstk_card_payment_cancel_transaction = 2131952144;

        public static int pstk_card_payment_card_cvv_label = 2131952145;

        public static int pstk_card_payment_card_cvv_placeholder = 2131952146;

        public static int pstk_card_payment_card_expiry_error = 2131952147;

        public static int pstk_card_payment_card_expiry_label = 2131952148;

        public static int pstk_card_payment_card_expiry_placeholder = 2131952149;

        public static int pstk_card_payment_card_number_error = 2131952150;

        public static int pstk_card_payment_card_number_label = 2131952151;

        public static int pstk_card_payment_card_number_placeholder = 2131952152;

        public static int pstk_card_payment_enter_details_title = 2131952153;

        public static int pstk_card_payment_error_btn_try_another_card = 2131952154;

        public static int pstk_card_payment_pin_instruction = 2131952155;

        public static int pstk_card_payment_test_card_instruction = 2131952156;

        public static int pstk_card_scheme_amex = 2131952157;

        public static int pstk_card_scheme_diners = 2131952158;

        public static int pstk_card_scheme_discover = 2131952159;

        public static int pstk_card_scheme_jcb = 2131952160;

        public static int pstk_card_scheme_maestro = 2131952161;

        public static int pstk_card_scheme_mastercard = 2131952162;

        public static int pstk_card_scheme_verve = 2131952163;

        public static int pstk_card_scheme_visa = 2131952164;

        public static int pstk_checking_transaction_status = 2131952165;

        public static int pstk_choose_payment_method_title = 2131952166;

        public static int pstk_clipboard_copy_message = 2131952167;

        public static int pstk_close_icon = 2131952168;

        public static int pstk_component_content_description_payment_secured = 2131952169;

        public static int pstk_component_pay_button_complete_payment = 2131952170;

        public static int pstk_component_pay_button_pay_amount = 2131952171;

        public static int pstk_component_paystack_text = 2131952172;

        public static int pstk_could_not_start_transaction = 2131952173;

        public static int pstk_date_of_birth_auth_logo = 2131952174;

        public static int pstk_date_of_birth_day_label = 2131952175;

        public static int pstk_date_of_birth_day_placeholder = 2131952176;

        public static int pstk_date_of_birth_month_label = 2131952177;

        public static int pstk_date_of_birth_title = 2131952178;

        public static int pstk_date_of_birth_year_label = 2131952179;

        public static int pstk_date_of_birth_year_placeholder = 2131952180;

        public static int pstk_declined = 2131952181;

        public static int pstk_empty_state_charge_types = 2131952182;

        public static int pstk_error = 2131952183;

        public static int pstk_from_lipa_steps_back_to_payment = 2131952184;

        public static int pstk_generic_error_msg = 2131952185;

        public static int pstk_ghanaian_flag_description = 2131952186;

        public static int pstk_google_pay_error = 2131952187;

        public static int pstk_how_to_lipa_steps = 2131952188;

        public static int pstk_icon_copy = 2131952189;

        public static int pstk_kenyan_flag_description = 2131952190;

        public static int pstk_mobile_money = 2131952191;

        public static int pstk_mobile_money_provider_label = 2131952192;

        public static int pstk_mpesa_countdown_prefix = 2131952193;

        public static int pstk_mpesa_offline_amount_label = 2131952194;

        public static int pstk_mpesa_offline_completed_payment_button_text = 2131952195;

        public static int pstk_mpesa_offline_instruction = 2131952196;

        public static int pstk_mpesa_offline_requery_error_message = 2131952197;

        public static int pstk_mpesa_offline_retry_payment_text = 2131952198;

        public static int pstk_mpesa_offline_switch_text = 2131952199;

        public static int pstk_mpesa_offline_with_lipa_instruction = 2131952200;

        public static int pstk_mpesa_payment_generic_error_message = 2131952201;

        public static int pstk_mpesa_phone_number_instruction = 2131952202;

        public static int pstk_mpesa_retry_offline = 2131952203;

        public static int pstk_mpesa_unreachable_error = 2131952204;

        public static int pstk_no_supported_payment_channels = 2131952205;

        public static int pstk_or_pay_with = 2131952206;

        public static int pstk_otp = 2131952207;

        public static int pstk_otp_input_placeholder = 2131952208;

        public static int pstk_otp_instruction = 2131952209;

        public static int pstk_otp_resend_countdown_prefix = 2131952210;

        public static int pstk_paybill_account_number = 2131952211;

        public static int pstk_paybill_business_number = 2131952212;

        public static int pstk_payment_action_cancel_text = 2131952213;

        public static int pstk_payment_cancel_abort = 2131952214;

        public static int pstk_payment_cancel_no = 2131952215;

        public static int pstk_payment_cancel_title = 2131952216;

        public static int pstk_pesalink = 2131952217;

        public static int pstk_phone_number_auth_form_instruction = 2131952218;

        public static int pstk_phone_number_input_placeholder = 2131952219;

        public static int pstk_phone_number_label = 2131952220;

        public static int pstk_phone_number_placeholder_gh = 2131952221;

        public static int pstk_phone_number_placeholder_ke = 2131952222;

        public static int pstk_qr_completed_payment = 2131952223;

        public static int pstk_qr_content_description = 2131952224;

        public static int pstk_qr_generating = 2131952225;

        public static int pstk_qr_image_failed = 2131952226;

        public static int pstk_qr_image_retry = 2131952227;

        public static int pstk_qr_no_provider = 2131952228;

        public static int pstk_qr_try_again = 2131952229;

        public static int pstk_qr_unconfirmed = 2131952230;

        public static int pstk_qr_verifying = 2131952231;

        public static int pstk_resend_otp = 2131952232;

        public static int pstk_resend_otp_disabled_message = 2131952233;

        public static int pstk_result_screen_success_subtitle = 2131952234;

        public static int pstk_result_screen_success_title = 2131952235;

        public static int pstk_retry_mpesa_payment_with_same_number = 2131952236;

        public static int pstk_retry_with_test_details = 2131952237;

        public static int pstk_sample_charge_type_address = 2131952238;

        public static int pstk_sample_charge_type_birthday = 2131952239;

        public static int pstk_sample_charge_type_otp = 2131952240;

        public static int pstk_sample_charge_type_phone = 2131952241;

        public static int pstk_sample_charge_type_pin = 2131952242;

        public static int pstk_sample_holder_payment_type = 2131952243;

        public static int pstk_sample_selected_payment_channel = 2131952244;

        public static int pstk_scan_to_pay = 2131952245;

        public static int pstk_scan_to_pay_back = 2131952246;

        public static int pstk_scan_to_pay_choose_app = 2131952247;

        public static int pstk_scan_to_pay_instruction = 2131952248;

        public static int pstk_scan_to_pay_instruction_customer_facing = 2131952249;

        public static int pstk_scan_to_pay_open_failed = 2131952250;

        public static int pstk_scan_to_pay_see_apps = 2131952251;

        public static int pstk_scan_to_pay_setting_up = 2131952252;

        public static int pstk_send_otp = 2131952253;

        public static int pstk_snapscan = 2131952254;

        public static int pstk_snapscan_instruction = 2131952255;

        public static int pstk_south_african_flag_description = 2131952256;

        public static int pstk_success = 2131952257;

        public static int pstk_supported_charge_types = 2131952258;

        public static int pstk_switch_to_mpesa_express = 2131952259;

        public static int pstk_switch_to_mpesa_pay_bill = 2131952260;

        public static int pstk_test = 2131952261;

        public static int pstk_transaction_timed_out = 2131952262;

        public static int pstk_transfer_account_number_label = 2131952263;

        public static int pstk_transfer_amount_label = 2131952264;

        public static int pstk_transfer_back_to_account = 2131952265;

        public static int pstk_transfer_bank_name_label = 2131952266;

        public static int pstk_transfer_change_bank = 2131952267;

        public static int pstk_transfer_change_payment_method = 2131952268;

        public static int pstk_transfer_choose_another_method = 2131952269;

        public static int pstk_transfer_close = 2131952270;

        public static int pstk_transfer_confirming_button = 2131952271;

        public static int pstk_transfer_confirming_on_the_way = 2131952272;

        public static int pstk_transfer_confirming_waiting = 2131952273;

        public static int pstk_transfer_delayed_body = 2131952274;

        public static int pstk_transfer_delayed_title = 2131952275;

        public static int pstk_transfer_expiry_prefix = 2131952276;

        public static int pstk_transfer_get_help = 2131952277;

        public static int pstk_transfer_getting_account_details = 2131952278;

        public static int pstk_transfer_ive_sent_money = 2131952279;

        public static int pstk_transfer_keep_waiting = 2131952280;

        public static int pstk_transfer_narration_label = 2131952281;

        public static int pstk_transfer_refund_initiated_message = 2131952282;

        public static int pstk_transfer_refund_title = 2131952283;

        public static int pstk_transfer_select_bank_title = 2131952284;

        public static int pstk_transfer_support_email = 2131952285;

        public static int pstk_transfer_taking_longer = 2131952286;

        public static int pstk_transfer_timeline_received = 2131952287;

        public static int pstk_transfer_timeline_sent = 2131952288;

        public static int pstk_transfer_title = 2131952289;

        public static int pstk_transfer_try_again = 2131952290;

        public static int pstk_try_mpesa_payment_with_another_number = 2131952291;

        public static int pstk_unknown = 2131952292;

        public static int pstk_unsupported_payment_channel = 2131952293;

        public static int pstk_use_a_test_card = 2131952294;

        public static int pstk_use_another_card = 2131952295;

        public static int pstk_zap = 2131952296;

        public static int pstk_zap_confirming = 2131952297;

        public static int pstk_zap_expires_in = 2131952298;

        public static int pstk_zap_getting_payment_details = 2131952299;

        public static int pstk_zap_instruction_customer_facing = 2131952300;

        public static int pstk_zap_instruction_merchant_facing = 2131952301;

        public static int pstk_zap_open_app = 2131952302;

        public static int pstk_zap_qr_content_description = 2131952303;

        public static int pstk_zap_session_expired_message = 2131952304;

        public static int pstk_zap_session_expired_title = 2131952305;

        public static int pstk_zap_title_customer_facing = 2131952306;

        public static int pstk_zap_title_merchant_facing = 2131952307;

        public static int pstk_zap_try_again = 2131952308;

        private string() {}
    }

    public static final class style {

        public static int PstkTheme_BaseSdkTheme = 2132017525;

        public static int PstkTheme_PaystackSdk = 2132017526;

        public static int PstkTheme_PaystackSdkAndroid = 2132017527;

        private style() {}
    }
}
