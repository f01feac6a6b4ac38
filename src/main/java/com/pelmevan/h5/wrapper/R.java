package com.pelmevan.h5.wrapper;

public final class R
{

    public static final class attr
    {

        public static final int gif = 2130771969;
        public static final int gifViewStyle = 2130771968;
        public static final int paused = 2130771970;

        public attr()
        {
        }
    }


    public static final class anim
    {

        public static final int pop_enter_anim = 2130968576;
        public static final int pop_exit_anim = 2130968577;
        public static final int yx_loading = 2130968578;
        public static final int yx_popupwindow_open = 2130968579;

        public anim()
        {
        }
    }


    public static final class color
    {

        public static final int black = 2131099648;
        public static final int blackground = 2131099649;
        public static final int blue = 2131099650;
        public static final int button_checked = 2131099651;
        public static final int button_uncheck = 2131099652;
        public static final int cyan = 2131099653;
        public static final int dkgray = 2131099654;
        public static final int float_window_bg = 2131099655;
        public static final int gray = 2131099656;
        public static final int green = 2131099657;
        public static final int kefu_black = 2131099658;
        public static final int kefu_blue = 2131099659;
        public static final int kefu_gray = 2131099660;
        public static final int kefu_green = 2131099661;
        public static final int kefu_yellow = 2131099662;
        public static final int ltgray = 2131099663;
        public static final int magenta = 2131099664;
        public static final int orange = 2131099665;
        public static final int red = 2131099666;
        public static final int s_gray = 2131099667;
        public static final int s_gray_btn_bg = 2131099668;
        public static final int s_light_gray = 2131099669;
        public static final int s_orange = 2131099670;
        public static final int s_special_text = 2131099671;
        public static final int s_white = 2131099672;
        public static final int transparent = 2131099673;
        public static final int transparent_half = 2131099674;
        public static final int white = 2131099675;
        public static final int yellow = 2131099676;
        public static final int yx_button_text = 2131099682;
        public static final int yx_dialog_blue_btn = 2131099677;
        public static final int yx_dialog_orange_btn = 2131099678;
        public static final int yx_dialog_title_text = 2131099679;
        public static final int yx_standard_black = 2131099680;
        public static final int yx_standard_gray = 2131099681;
        public static final int yx_text_color_change = 2131099683;
        public static final int yx_text_color_findpass = 2131099684;
        public static final int yx_text_dialog_selector = 2131099685;
        public static final int yx_text_reg_selector = 2131099686;

        public color()
        {
        }
    }


    public static final class dimen
    {

        public static final int activity_37kefu_heigth = 2131165184;
        public static final int activity_37kefu_wdith = 2131165185;
        public static final int activity_horizontal_margin = 2131165186;
        public static final int activity_vertical_margin = 2131165187;
        public static final int bottom_text_size = 2131165188;
        public static final int but_text_size = 2131165189;
        public static final int kefu_list_title = 2131165190;
        public static final int kefu_title = 2131165191;
        public static final int textview_text_size = 2131165192;

        public dimen()
        {
        }
    }


    public static final class drawable
    {

        public static final int color_progressbar = 2130837504;
        public static final int jzcj_icon_temp = 2130837505;
        public static final int rs_network_error = 2130837506;
        public static final int rs_refresh_btn_bg = 2130837507;
        public static final int rs_refresh_btn_normal = 2130837508;
        public static final int rs_refresh_btn_selected = 2130837509;
        public static final int ryms_icon = 2130837510;
        public static final int sample_yuanbao = 2130837511;
        public static final int sample_yuanbao_half = 2130837512;
        public static final int vv = 2130837513;
        public static final int yx_ad_item_del = 2130837514;
        public static final int yx_alipay_info = 2130837515;
        public static final int yx_background = 2130837516;
        public static final int yx_bg_account_drop_select = 2130837517;
        public static final int yx_bg_account_right_flag = 2130837518;
        public static final int yx_bg_btn_change_account = 2130837519;
        public static final int yx_bg_btn_exit_0 = 2130837520;
        public static final int yx_bg_btn_exit_1 = 2130837521;
        public static final int yx_bg_button_backkk = 2130837522;
        public static final int yx_bg_button_blue = 2130837523;
        public static final int yx_bg_button_orange = 2130837524;
        public static final int yx_bg_edit = 2130837525;
        public static final int yx_bg_edits = 2130837526;
        public static final int yx_bg_get_verify_code = 2130837527;
        public static final int yx_bg_getvertify = 2130837528;
        public static final int yx_bg_grew = 2130837529;
        public static final int yx_bg_information = 2130837530;
        public static final int yx_bg_kefu_dialog = 2130837531;
        public static final int yx_bg_kefu_dialog_simple = 2130837532;
        public static final int yx_bg_kefu_gift = 2130837533;
        public static final int yx_bg_kefu_gift_detail = 2130837534;
        public static final int yx_bg_kefu_gift_detail_content = 2130837535;
        public static final int yx_bg_kefu_keyword_0 = 2130837536;
        public static final int yx_bg_kefu_keyword_1 = 2130837537;
        public static final int yx_bg_kefu_list = 2130837538;
        public static final int yx_bg_kefu_modify = 2130837539;
        public static final int yx_bg_kefu_news = 2130837540;
        public static final int yx_bg_kefu_pay_head = 2130837541;
        public static final int yx_bg_kefu_progess_b = 2130837542;
        public static final int yx_bg_kefu_progess_f = 2130837543;
        public static final int yx_bg_kefu_strategy = 2130837544;
        public static final int yx_bg_kefu_webview_head = 2130837545;
        public static final int yx_bg_layout_change_account = 2130837546;
        public static final int yx_bg_line = 2130837547;
        public static final int yx_bg_login_dialog = 2130837548;
        public static final int yx_bg_menu_four = 2130837549;
        public static final int yx_bg_menu_two = 2130837550;
        public static final int yx_bg_org = 2130837551;
        public static final int yx_bg_point_0 = 2130837552;
        public static final int yx_bg_point_1 = 2130837553;
        public static final int yx_bg_pop_content_left = 2130837554;
        public static final int yx_bg_pop_content_right = 2130837555;
        public static final int yx_bg_progress_load = 2130837556;
        public static final int yx_bg_reg_by_phone = 2130837557;
        public static final int yx_bg_reg_by_phone_simple = 2130837558;
        public static final int yx_bgtt = 2130837559;
        public static final int yx_btn_back_bg = 2130837560;
        public static final int yx_btn_back_bg_down = 2130837561;
        public static final int yx_btn_back_bg_up = 2130837562;
        public static final int yx_btn_blue = 2130837563;
        public static final int yx_btn_blue_bg_0 = 2130837564;
        public static final int yx_btn_blue_bg_1 = 2130837565;
        public static final int yx_btn_commit_selector = 2130837566;
        public static final int yx_btn_exit = 2130837567;
        public static final int yx_btn_green_bg_0 = 2130837568;
        public static final int yx_btn_green_bg_1 = 2130837569;
        public static final int yx_btn_green_verybig_down = 2130837570;
        public static final int yx_btn_green_verybig_up = 2130837571;
        public static final int yx_btn_kefu_back = 2130837572;
        public static final int yx_btn_kefu_blue = 2130837573;
        public static final int yx_btn_orange = 2130837574;
        public static final int yx_btn_user_set_center_bg_up = 2130837575;
        public static final int yx_ca_bg = 2130837576;
        public static final int yx_check_selector = 2130837577;
        public static final int yx_checkbox_bg = 2130837578;
        public static final int yx_checkbox_checked = 2130837579;
        public static final int yx_cut_bg = 2130837580;
        public static final int yx_d = 2130837581;
        public static final int yx_d_icon = 2130837582;
        public static final int yx_desc_title_bg = 2130837583;
        public static final int yx_detail_downlayout_bg = 2130837584;
        public static final int yx_dialog_close = 2130837585;
        public static final int yx_dialog_content_bg = 2130837586;
        public static final int yx_dialog_topbar = 2130837587;
        public static final int yx_disconnected = 2130837588;
        public static final int yx_divider = 2130837589;
        public static final int yx_down_0 = 2130837590;
        public static final int yx_down_1 = 2130837591;
        public static final int yx_float_box = 2130837592;
        public static final int yx_half_ap_bg = 2130837593;
        public static final int yx_ic_account = 2130837594;
        public static final int yx_ic_arrow = 2130837595;
        public static final int yx_ic_email = 2130837596;
        public static final int yx_ic_key = 2130837597;
        public static final int yx_ic_launcher = 2130837598;
        public static final int yx_ic_phone = 2130837599;
        public static final int yx_icon_confirm_0 = 2130837600;
        public static final int yx_icon_confirm_1 = 2130837601;
        public static final int yx_icon_gift_finish_0 = 2130837602;
        public static final int yx_icon_gift_finish_1 = 2130837603;
        public static final int yx_icon_go = 2130837604;
        public static final int yx_icon_kefu_back_0 = 2130837605;
        public static final int yx_icon_kefu_back_1 = 2130837606;
        public static final int yx_icon_kefu_checked = 2130837607;
        public static final int yx_icon_kefu_gift = 2130837608;
        public static final int yx_icon_kefu_message_0 = 2130837609;
        public static final int yx_icon_kefu_message_1 = 2130837610;
        public static final int yx_icon_kefu_news = 2130837611;
        public static final int yx_icon_kefu_strategy = 2130837612;
        public static final int yx_icon_kefu_uncheck = 2130837613;
        public static final int yx_icon_line = 2130837614;
        public static final int yx_icon_list_diver = 2130837615;
        public static final int yx_icon_null = 2130837616;
        public static final int yx_icon_pop_change = 2130837617;
        public static final int yx_icon_reg_phone = 2130837618;
        public static final int yx_icon_submit = 2130837619;
        public static final int yx_icon_submit_1 = 2130837620;
        public static final int yx_icon_submit_1_simple = 2130837621;
        public static final int yx_icon_submit_simple = 2130837622;
        public static final int yx_icon_to_left = 2130837623;
        public static final int yx_icon_to_right = 2130837624;
        public static final int yx_img_loading = 2130837625;
        public static final int yx_in = 2130837626;
        public static final int yx_kefu_bg_modifypw_et = 2130837627;
        public static final int yx_kefu_login_line = 2130837628;
        public static final int yx_kefu_progress = 2130837629;
        public static final int yx_kefu_reg = 2130837630;
        public static final int yx_kefu_reg_simple = 2130837631;
        public static final int yx_kefu_submit = 2130837632;
        public static final int yx_kefu_submit_simple = 2130837633;
        public static final int yx_kefu_user_et_bg = 2130837634;
        public static final int yx_kefu_user_et_bg2 = 2130837635;
        public static final int yx_landing_bottom_message_img = 2130837636;
        public static final int yx_layout_white_bg = 2130837637;
        public static final int yx_list_devider = 2130837638;
        public static final int yx_load_outer = 2130837639;
        public static final int yx_loading = 2130837640;
        public static final int yx_login_0 = 2130837641;
        public static final int yx_login_1 = 2130837642;
        public static final int yx_m_bg_notice_title = 2130837643;
        public static final int yx_m_icon_close = 2130837644;
        public static final int yx_m_icon_left = 2130837645;
        public static final int yx_merchant_title_info = 2130837646;
        public static final int yx_notice_down_tips = 2130837647;
        public static final int yx_p_bg = 2130837648;
        public static final int yx_progress_horizontal = 2130837649;
        public static final int yx_reg = 2130837650;
        public static final int yx_reg_0 = 2130837651;
        public static final int yx_reg_01 = 2130837652;
        public static final int yx_reg_01_simple = 2130837653;
        public static final int yx_reg_1 = 2130837654;
        public static final int yx_reg_simple = 2130837655;
        public static final int yx_secure_code = 2130837656;
        public static final int yx_splash_land = 2130837657;
        public static final int yx_splash_port = 2130837658;
        public static final int yx_title_background = 2130837659;
        public static final int yx_top_bg = 2130837660;
        public static final int yx_transparent = 2130837661;
        public static final int yx_update_bg = 2130837662;
        public static final int yx_update_btn = 2130837663;
        public static final int yx_update_btn_no = 2130837664;
        public static final int yx_update_btn_ok = 2130837665;
        public static final int yx_update_progress = 2130837666;
        public static final int yx_update_progress_bg = 2130837667;
        public static final int yx_update_progressbar = 2130837668;
        public static final int yx_update_top_bg = 2130837669;
        public static final int yx_user_pwd_eye_close = 2130837670;
        public static final int yx_user_pwd_eye_open = 2130837671;
        public static final int yx_user_set_center_bg_center = 2130837672;
        public static final int yx_user_set_center_bg_center_2 = 2130837673;
        public static final int yx_user_set_center_bg_down = 2130837674;
        public static final int yx_user_set_center_bg_down_2 = 2130837675;
        public static final int yx_user_set_center_bg_up = 2130837676;
        public static final int yx_user_set_center_bg_up_2 = 2130837677;
        public static final int yx_user_set_center_right_bg = 2130837678;
        public static final int yx_user_set_delete = 2130837679;
        public static final int yx_user_set_down_bg_down = 2130837680;
        public static final int yx_user_set_down_bg_up = 2130837681;
        public static final int yx_welcom_color_bg = 2130837682;
        public static final int yx_welcom_main_bg = 2130837683;
        public static final int yx_welcom_texture = 2130837684;
        public static final int yx_welcom_texture_bg = 2130837685;
        public static final int yx_window_user_bg = 2130837686;

        public drawable()
        {
        }
    }


    public static final class id
    {

        public static final int CenwebView = 2131361806;
        public static final int bottom = 2131361945;
        public static final int btnLayout = 2131361830;
        public static final int cancel = 2131361809;
        public static final int centenima = 2131361807;
        public static final int changeAccountBtn = 2131361812;
        public static final int commonLayout = 2131361953;
        public static final int confirm = 2131361810;
        public static final int content = 2131361865;
        public static final int contentLayout = 2131361864;
        public static final int creatRoleBtn = 2131361817;
        public static final int dateViews = 2131361954;
        public static final int downInfo = 2131361881;
        public static final int fg_delete = 2131361803;
        public static final int fg_name = 2131361802;
        public static final int fg_pwd_login_eye = 2131361876;
        public static final int fg_select_account = 2131361874;
        public static final int forget_pwd = 2131361878;
        public static final int forget_pwd_webview = 2131361871;
        public static final int getappconfigBtn = 2131361821;
        public static final int gif1 = 2131361799;
        public static final int header = 2131361939;
        public static final int hide_btn = 2131361948;
        public static final int hide_view = 2131361947;
        public static final int idclose = 2131361862;
        public static final int idrete = 2131361861;
        public static final int imageView = 2131361804;
        public static final int imggg = 2131361801;
        public static final int keyboard = 2131361805;
        public static final int layout_exit_btns = 2131361834;
        public static final int loading = 2131361936;
        public static final int loginBtn = 2131361811;
        public static final int loginInfo = 2131361852;
        public static final int loginInfo_close = 2131361857;
        public static final int loginLayout = 2131361872;
        public static final int loginName = 2131361873;
        public static final int loginPW = 2131361875;
        public static final int logoutBtn = 2131361813;
        public static final int message = 2131361808;
        public static final int msg = 2131361943;
        public static final int parentLayout = 2131361863;
        public static final int payBtn = 2131361814;
        public static final int payBtn2 = 2131361819;
        public static final int pay_wait_progress = 2131361938;
        public static final int phone_login = 2131361877;
        public static final int progress = 2131361942;
        public static final int progress_view = 2131361949;
        public static final int progressbar = 2131361951;
        public static final int quicklyRegInfo = 2131361892;
        public static final int regBtn = 2131361909;
        public static final int regByPhoneLayout = 2131361870;
        public static final int regByPhoneNumInfo = 2131361826;
        public static final int regByPhoneNumLayout = 2131361883;
        public static final int regInfo = 2131361903;
        public static final int regLayout = 2131361882;
        public static final int regName = 2131361904;
        public static final int regPW = 2131361905;
        public static final int reload = 2131361937;
        public static final int resetPhonePwd = 2131361884;
        public static final int resetPhonePwdInfo = 2131361926;
        public static final int resetPhonePwdLayout = 2131361925;
        public static final int rs_runtime_content_fl = 2131361792;
        public static final int rs_runtime_network_error_img = 2131361795;
        public static final int rs_runtime_network_rl = 2131361794;
        public static final int rs_runtime_network_tips_txt = 2131361796;
        public static final int rs_runtime_probar = 2131361793;
        public static final int rs_runtime_refresh_btn = 2131361797;
        public static final int showExit = 2131361815;
        public static final int stop_start_btn = 2131361946;
        public static final int submitDataBtn = 2131361818;
        public static final int submitStatisticsInfo = 2131361816;
        public static final int textView1 = 2131361800;
        public static final int text_flag_account = 2131361838;
        public static final int text_flag_account_close = 2131361858;
        public static final int text_flag_close_account = 2131361843;
        public static final int tips_login_back_ll = 2131361887;
        public static final int tips_login_reg_view = 2131361825;
        public static final int title = 2131361944;
        public static final int toLogin = 2131361880;
        public static final int toReg = 2131361879;
        public static final int togame = 2131361940;
        public static final int tv_auto_login_account = 2131361823;
        public static final int tv_switch_account = 2131361822;
        public static final int update_notice = 2131361952;
        public static final int update_size = 2131361950;
        public static final int upgradeDataBtn = 2131361820;
        public static final int vv = 2131361798;
        public static final int waiting = 2131361824;
        public static final int webView = 2131361941;
        public static final int yx_account_btn_regByPhoneNum = 2131361920;
        public static final int yx_account_edit_phoneNum = 2131361914;
        public static final int yx_account_edit_verifyCode = 2131361916;
        public static final int yx_bindPhoneGetVertifyCodeBtn = 2131361828;
        public static final int yx_bindPhoneLayout = 2131361866;
        public static final int yx_bindPhoneNow = 2131361832;
        public static final int yx_bindPhoneQuicklyName = 2131361867;
        public static final int yx_bindPhoneQuicklyPW = 2131361868;
        public static final int yx_bindPhoneSubmitBtn = 2131361869;
        public static final int yx_bindPhonephoneNumEdit = 2131361827;
        public static final int yx_bindPhonephoneVerifyEdit = 2131361829;
        public static final int yx_btn_continue_game = 2131361836;
        public static final int yx_btn_exit_game = 2131361835;
        public static final int yx_btn_getVerifyCode = 2131361915;
        public static final int yx_btn_quick_reg = 2131361898;
        public static final int yx_cancelBindPhone = 2131361831;
        public static final int yx_dialog_idcart_close = 2131361847;
        public static final int yx_dialog_idcart_close_root = 2131361842;
        public static final int yx_dialog_idcart_root = 2131361837;
        public static final int yx_dialog_tips_close = 2131361850;
        public static final int yx_dialog_tips_root = 2131361848;
        public static final int yx_idcard = 2131361851;
        public static final int yx_idcardSubmitBtn = 2131361855;
        public static final int yx_idcard_close = 2131361856;
        public static final int yx_idcardname = 2131361853;
        public static final int yx_idcardname_close = 2131361860;
        public static final int yx_idcardnums = 2131361854;
        public static final int yx_idcardnums_close = 2131361859;
        public static final int yx_idcardtSubmitBtn = 2131361841;
        public static final int yx_idcardtSubmitBtn_close = 2131361846;
        public static final int yx_idcardtname = 2131361840;
        public static final int yx_idcardtname_close = 2131361845;
        public static final int yx_idcardtnums = 2131361839;
        public static final int yx_idcardtnums_close = 2131361844;
        public static final int yx_img_exit_res = 2131361833;
        public static final int yx_ll_quickly_reg_text_by_phone = 2131361901;
        public static final int yx_ll_quickly_reg_text_has_account = 2131361899;
        public static final int yx_ll_reg_by_phone_text_has_account2 = 2131361921;
        public static final int yx_ll_reg_text_by_email2 = 2131361923;
        public static final int yx_ll_reg_text_by_phone = 2131361912;
        public static final int yx_ll_reg_text_has_account = 2131361910;
        public static final int yx_m_img_notice_close = 2131361933;
        public static final int yx_m_layout_notice_title = 2131361932;
        public static final int yx_m_text_notice_title = 2131361934;
        public static final int yx_m_webview_notice = 2131361935;
        public static final int yx_phoneLoginEye = 2131361890;
        public static final int yx_phoneLoginLayout = 2131361886;
        public static final int yx_phoneLoginName = 2131361888;
        public static final int yx_phoneLoginPW = 2131361889;
        public static final int yx_phoneLoginSubmitBtn = 2131361891;
        public static final int yx_quickly_reg_clause = 2131361896;
        public static final int yx_quickly_reg_clause_text = 2131361897;
        public static final int yx_quickly_reg_clause_view = 2131361895;
        public static final int yx_quickly_reg_name = 2131361893;
        public static final int yx_quickly_reg_pw = 2131361894;
        public static final int yx_quickly_reg_text_by_phone = 2131361902;
        public static final int yx_quickly_reg_text_has_account = 2131361900;
        public static final int yx_regQuickly = 2131361885;
        public static final int yx_reg_by_phone_text_has_account2 = 2131361922;
        public static final int yx_reg_by_phonenum_clause = 2131361918;
        public static final int yx_reg_by_phonenum_clause_text = 2131361919;
        public static final int yx_reg_by_phonenum_clause_view = 2131361917;
        public static final int yx_reg_clause = 2131361907;
        public static final int yx_reg_clause_text = 2131361908;
        public static final int yx_reg_clause_view = 2131361906;
        public static final int yx_reg_text_by_email2 = 2131361924;
        public static final int yx_reg_text_by_phone = 2131361913;
        public static final int yx_reg_text_has_account = 2131361911;
        public static final int yx_reset_phone_pwd_edit = 2131361927;
        public static final int yx_reset_phone_pwd_edit_verifyCode = 2131361929;
        public static final int yx_reset_phone_pwd_getVerifyCode_btn = 2131361928;
        public static final int yx_reset_phone_pwd_submit_btn = 2131361930;
        public static final int yx_reset_phone_pwd_tips_title = 2131361931;
        public static final int yx_tv_tips_content = 2131361849;

        public id()
        {
        }
    }


    public static final class layout
    {

        public static final int htt_splash = 2130903040;
        public static final int runtime_act_layout = 2130903041;
        public static final int splash_act_layout = 2130903042;
        public static final int video_act_layout = 2130903043;
        public static final int yx_account_item = 2130903044;
        public static final int yx_centerweb = 2130903045;
        public static final int yx_confirm_dialog = 2130903046;
        public static final int yx_demo_main = 2130903047;
        public static final int yx_dialog_auto_login = 2130903048;
        public static final int yx_dialog_bind_phone = 2130903049;
        public static final int yx_dialog_exit = 2130903050;
        public static final int yx_dialog_idcart = 2130903051;
        public static final int yx_dialog_idcart_close = 2130903052;
        public static final int yx_dialog_tips = 2130903053;
        public static final int yx_home = 2130903054;
        public static final int yx_idcard = 2130903055;
        public static final int yx_idcard_close = 2130903056;
        public static final int yx_kefu_account = 2130903057;
        public static final int yx_kefu_bind_phone = 2130903058;
        public static final int yx_kefu_forget_pwd = 2130903059;
        public static final int yx_kefu_login_view = 2130903060;
        public static final int yx_kefu_phone_login = 2130903061;
        public static final int yx_kefu_quickly_reg = 2130903062;
        public static final int yx_kefu_reg = 2130903063;
        public static final int yx_kefu_reg_by_phonenum = 2130903064;
        public static final int yx_kefu_reset_phone_pwd = 2130903065;
        public static final int yx_m_notice_dialog = 2130903066;
        public static final int yx_netload = 2130903067;
        public static final int yx_pay_layout_load_wait = 2130903068;
        public static final int yx_paydialog = 2130903069;
        public static final int yx_poplist = 2130903070;
        public static final int yx_popmune = 2130903071;
        public static final int yx_progress_dialog = 2130903072;
        public static final int yx_progress_dialog_simple = 2130903073;
        public static final int yx_update_layout = 2130903074;
        public static final int yx_view_account = 2130903075;
        public static final int yx_web_dialog = 2130903076;

        public layout()
        {
        }
    }


    public static final class raw
    {

        public static final int vv = 2131034112;

        public raw()
        {
        }
    }


    public static final class string
    {

        public static final int Cancel = 2131230720;
        public static final int Ensure = 2131230721;
        public static final int activities = 2131230722;
        public static final int app_name = 2131230723;
        public static final int back_game = 2131230724;
        public static final int bind_mobile = 2131230725;
        public static final int confirm_install = 2131230726;
        public static final int confirm_install_hint = 2131230727;
        public static final int fg_account = 2131230728;
        public static final int fg_account_get_verifyCode = 2131230729;
        public static final int fg_account_manager = 2131230730;
        public static final int fg_account_phone_num_hint = 2131230731;
        public static final int fg_account_verifyCode_hint = 2131230732;
        public static final int fg_back = 2131230733;
        public static final int fg_back_login = 2131230734;
        public static final int fg_back_right = 2131230735;
        public static final int fg_bind = 2131230736;
        public static final int fg_bind_email = 2131230737;
        public static final int fg_bind_mobile = 2131230738;
        public static final int fg_bind_mobile_now = 2131230739;
        public static final int fg_bind_not = 2131230740;
        public static final int fg_bind_phone_now = 2131230741;
        public static final int fg_bind_yes = 2131230742;
        public static final int fg_birthday = 2131230743;
        public static final int fg_birthday_hint = 2131230744;
        public static final int fg_cancel = 2131230745;
        public static final int fg_cancel2 = 2131230746;
        public static final int fg_confirm = 2131230747;
        public static final int fg_copy = 2131230748;
        public static final int fg_deadline = 2131230749;
        public static final int fg_down_text = 2131230750;
        public static final int fg_en_account_hint = 2131230751;
        public static final int fg_en_pw_hint = 2131230752;
        public static final int fg_enter_bbs = 2131230753;
        public static final int fg_exit_game = 2131230754;
        public static final int fg_find = 2131230755;
        public static final int fg_find_pw = 2131230756;
        public static final int fg_find_pw_go = 2131230757;
        public static final int fg_find_pw_tips = 2131230758;
        public static final int fg_gift = 2131230759;
        public static final int fg_gift_card = 2131230760;
        public static final int fg_gift_content = 2131230761;
        public static final int fg_gift_time = 2131230762;
        public static final int fg_give_gift = 2131230763;
        public static final int fg_loading = 2131230764;
        public static final int fg_login = 2131230765;
        public static final int fg_login_bbs = 2131230766;
        public static final int fg_login_btn = 2131230767;
        public static final int fg_login_change_account = 2131230768;
        public static final int fg_login_title = 2131230769;
        public static final int fg_logining = 2131230770;
        public static final int fg_mobile_no = 2131230771;
        public static final int fg_mobile_no_hint = 2131230772;
        public static final int fg_modify_info = 2131230773;
        public static final int fg_modify_pw = 2131230774;
        public static final int fg_modify_pw_go = 2131230775;
        public static final int fg_money = 2131230776;
        public static final int fg_my_point = 2131230777;
        public static final int fg_my_wallet = 2131230778;
        public static final int fg_mygift = 2131230779;
        public static final int fg_net_again = 2131230780;
        public static final int fg_net_click = 2131230781;
        public static final int fg_net_err = 2131230782;
        public static final int fg_new_pw = 2131230783;
        public static final int fg_new_pw_conform = 2131230784;
        public static final int fg_new_pw_conform_hint = 2131230785;
        public static final int fg_new_pw_hint = 2131230786;
        public static final int fg_news = 2131230787;
        public static final int fg_nick = 2131230788;
        public static final int fg_nick_hint = 2131230789;
        public static final int fg_old_pw = 2131230790;
        public static final int fg_old_pw_hint = 2131230791;
        public static final int fg_pay_center = 2131230792;
        public static final int fg_pay_service = 2131230793;
        public static final int fg_pop_bbs = 2131230794;
        public static final int fg_pop_change = 2131230795;
        public static final int fg_pop_service = 2131230796;
        public static final int fg_pop_user = 2131230797;
        public static final int fg_pw = 2131230798;
        public static final int fg_pw_hint = 2131230799;
        public static final int fg_reg_account = 2131230800;
        public static final int fg_reg_account_hint = 2131230801;
        public static final int fg_reg_account_now = 2131230802;
        public static final int fg_reg_account_quickly = 2131230803;
        public static final int fg_reg_by_email = 2131230804;
        public static final int fg_reg_by_phone = 2131230805;
        public static final int fg_reg_by_phone_tips = 2131230806;
        public static final int fg_reg_clause_tips = 2131230807;
        public static final int fg_reg_clause_tips_1 = 2131230808;
        public static final int fg_reg_clause_tips_2 = 2131230809;
        public static final int fg_reg_has_account = 2131230810;
        public static final int fg_reg_login_now = 2131230811;
        public static final int fg_reg_pw_hint = 2131230812;
        public static final int fg_reg_quickly = 2131230813;
        public static final int fg_return_login = 2131230814;
        public static final int fg_secure_code = 2131230815;
        public static final int fg_secure_code_hint = 2131230816;
        public static final int fg_secure_email = 2131230817;
        public static final int fg_secure_email_hint = 2131230818;
        public static final int fg_secure_email_tips = 2131230819;
        public static final int fg_secure_find_email = 2131230820;
        public static final int fg_secure_find_mobile = 2131230821;
        public static final int fg_secure_mobile_getcode = 2131230822;
        public static final int fg_secure_mobile_hint = 2131230823;
        public static final int fg_secure_mobile_tips = 2131230824;
        public static final int fg_secure_mobile_tips_0 = 2131230825;
        public static final int fg_sex = 2131230826;
        public static final int fg_sex_boy = 2131230827;
        public static final int fg_sex_girl = 2131230828;
        public static final int fg_sex_secret = 2131230829;
        public static final int fg_start_game = 2131230830;
        public static final int fg_strategy = 2131230831;
        public static final int fg_submit = 2131230832;
        public static final int fg_surplus = 2131230833;
        public static final int fg_to_game = 2131230834;
        public static final int fg_update_down_backgroud = 2131230835;
        public static final int fg_update_down_finish = 2131230836;
        public static final int fg_update_down_title = 2131230837;
        public static final int fg_update_now = 2131230838;
        public static final int fg_update_title = 2131230839;
        public static final int fg_useraccount = 2131230840;
        public static final int fg_wallet = 2131230841;
        public static final int fg_wallet_gift = 2131230842;
        public static final int fg_wallet_sub = 2131230843;
        public static final int fg_wallet_tips_content = 2131230844;
        public static final int fg_wallet_tips_title = 2131230845;
        public static final int fg_welcome = 2131230846;
        public static final int game = 2131230847;
        public static final int game_name = 2131230848;
        public static final int goback = 2131230849;
        public static final int kefu_account = 2131230850;
        public static final int kefu_download_app = 2131230851;
        public static final int kefu_gift = 2131230852;
        public static final int kefu_messageTip = 2131230853;
        public static final int kefu_modify_pw = 2131230854;
        public static final int kefu_start_app = 2131230855;
        public static final int kefu_wait_msg = 2131230856;
        public static final int kefu_wait_title = 2131230857;
        public static final int kefu_webview_404 = 2131230858;
        public static final int modify_name = 2131230859;
        public static final int modify_pw = 2131230860;
        public static final int pay_phone = 2131230861;
        public static final int pay_prompt = 2131230862;
        public static final int pay_question = 2131230863;
        public static final int sdk_name = 2131230864;
        public static final int service = 2131230865;
        public static final int update = 2131230866;
        public static final int update_tips = 2131230867;
        public static final int yx_auto_login_tip = 2131230868;
        public static final int yx_bind_phone = 2131230869;
        public static final int yx_bind_phone_now = 2131230870;
        public static final int yx_continue_game = 2131230871;
        public static final int yx_find_pwd = 2131230872;
        public static final int yx_forget_pwd = 2131230873;
        public static final int yx_login_title = 2131230874;
        public static final int yx_no_bind_phone_now = 2131230875;
        public static final int yx_phone_login = 2131230876;
        public static final int yx_pw = 2131230877;
        public static final int yx_reg_account_hint = 2131230878;
        public static final int yx_reg_clause_tips_1 = 2131230879;
        public static final int yx_reg_clause_tips_2 = 2131230880;
        public static final int yx_reg_pw_hint = 2131230881;

        public string()
        {
        }
    }


    public static final class style
    {

        public static final int AnimBottom = 2131296256;
        public static final int ContentOverlay = 2131296257;
        public static final int Dialog = 2131296258;
        public static final int Layout_Text = 2131296259;
        public static final int Mdialog = 2131296260;
        public static final int MyDialogStyleBottom = 2131296261;
        public static final int RelativeLayout_Text = 2131296262;
        public static final int RelativeLayout_Text2 = 2131296263;
        public static final int Theme_FloatActivity = 2131296264;
        public static final int Theme_Transparent = 2131296265;
        public static final int Theme_UPPay = 2131296266;
        public static final int TransparentActivity = 2131296267;
        public static final int Widget = 2131296268;
        public static final int Widget_GifView = 2131296269;

        public static final int backBut = 2131296270;
        public static final int kefu_dialog = 2131296271;
        public static final int progressBarHorizontal = 2131296272;
        public static final int progressDialog = 2131296273;
        public static final int style_account_menu_item = 2131296274;
        public static final int style_service_nav_text_title = 2131296275;
        public static final int theme = 2131296276;
        public static final int yx_backBut = 2131296277;
        public static final int yx_progressBarHorizontal = 2131296278;
        public static final int yx_style_service_nav_text = 2131296279;

        public style()
        {
        }
    }


    public static final class styleable
    {

        public static final int CustomTheme_gifViewStyle = 0;
        public static final int GifView_gif = 0;
        public static final int GifView_paused = 1;
        public static final int CustomTheme[] = {
            2130771968
        };
        public static final int GifView[] = {
            2130771969, 2130771970
        };

        public styleable()
        {
        }
    }

}
