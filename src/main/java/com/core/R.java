package com.core;

public final class R {
    private R() {}

    public static final class anim {
        public static final int add_printer_rotate = 2130837516;
        public static final int alpha_in = 2130837517;
        public static final int alpha_out = 2130837518;
        public static final int anim_none = 2130837520;
        public static final int chat_notification_bottom_in = 2130837539;
        public static final int none_animation_in = 2130837548;
        public static final int none_animation_out = 2130837549;
        public static final int push_bottom_in = 2130837566;
        public static final int push_bottom_out = 2130837567;
        public static final int push_left_in = 2130837568;
        public static final int push_left_out = 2130837569;
        public static final int push_none = 2130837570;
        public static final int push_right_in = 2130837571;
        public static final int push_right_out = 2130837572;
        public static final int scale_in = 2130837592;
        public static final int scale_out = 2130837593;
        public static final int zoom_in_and_out = 2130837598;

        private anim() {}
    }

    public static final class array {
        public static final int web_print_icon_bg = 2130903040;

        private array() {}
    }

    public static final class attr {
        /**
         * 圆形进度条背景颜色
         */
        public static final int background_progressbar_color = 2130968669;
        /**
         * 圆形进度条宽度
         */
        public static final int background_progressbar_width = 2130968670;
        public static final int cpv_innerBackgroundColor = 2130968876;
        public static final int cpv_innerPadding = 2130968877;
        public static final int cpv_innerProgressColor = 2130968878;
        public static final int cpv_outerColor = 2130968879;
        public static final int cpv_outerSize = 2130968880;
        public static final int cpv_progressNormalColor = 2130968881;
        public static final int cpv_progressNormalSize = 2130968882;
        public static final int cpv_progressReachColor = 2130968883;
        public static final int cpv_progressReachSize = 2130968884;
        public static final int cpv_progressStartArc = 2130968885;
        public static final int cpv_progressStyle = 2130968886;
        public static final int cpv_progressTextColor = 2130968887;
        public static final int cpv_progressTextOffset = 2130968888;
        public static final int cpv_progressTextPrefix = 2130968889;
        public static final int cpv_progressTextSize = 2130968890;
        public static final int cpv_progressTextSkewX = 2130968891;
        public static final int cpv_progressTextSuffix = 2130968892;
        public static final int cpv_progressTextVisible = 2130968893;
        public static final int cpv_radius = 2130968894;
        public static final int cpv_reachCapRound = 2130968895;
        public static final int dashGap = 2130968909;
        public static final int dashWidth = 2130968910;
        public static final int hint = 2130969073;
        public static final int isDashed = 2130969117;
        public static final int isSelectedBold = 2130969120;
        public static final int leftIcon = 2130969248;
        public static final int leftText = 2130969249;
        public static final int limit_char_number = 2130969253;
        public static final int limit_max_length = 2130969254;
        public static final int lineColor = 2130969255;
        /**
         * 圆坏当前进度
         */
        public static final int progress = 2130969432;
        /**
         * 圆形进度条当前进度的颜色
         */
        public static final int progressbar_color = 2130969443;
        /**
         * 圆形进度条当前进度宽度
         */
        public static final int progressbar_width = 2130969444;
        public static final int radius = 2130969456;
        public static final int rightIcon = 2130969473;
        public static final int rightText = 2130969474;
        public static final int rightViewInitVisibility = 2130969475;
        /**
         * 搜索view提示内容
         */
        public static final int searchHint = 2130969549;
        /**
         * 搜索view提示文字的颜色
         */
        public static final int searchHintTextColor = 2130969551;
        /**
         * 搜索view的文字颜色
         */
        public static final int searchTextColor = 2130969553;
        /**
         * 搜索view文字的大小
         */
        public static final int searchTextSize = 2130969554;
        /**
         * 选中tab字大小
         */
        public static final int selectedTextSize = 2130969559;
        public static final int shadow_alpha = 2130969563;
        public static final int shadow_conner = 2130969564;
        public static final int shadow_elevation = 2130969565;
        public static final int strokeWidth = 2130969745;
        public static final int textColor = 2130969826;
        public static final int textSize = 2130969838;
        public static final int titleBackground = 2130969869;
        public static final int titleText = 2130969879;
        public static final int titleTextColor = 2130969881;

        private attr() {}
    }

    public static final class color {
        public static final int black = 2131099702;
        public static final int btn_transparent_text = 2131099711;
        /**
         * 全局反色
         */
        public static final int colorAccent = 2131099724;
        /**
         * 全局主色
         */
        public static final int colorPrimary = 2131099725;
        /**
         * 全局主色的深一些的颜色
         */
        public static final int colorPrimaryDark = 2131099726;
        /**
         * 全局次主色
         */
        public static final int colorPrimaryLight = 2131099727;
        /**
         * 全局主色按下
         */
        public static final int colorPrimaryPressed = 2131099728;
        public static final int color_00d49d = 2131099731;
        public static final int color_010101 = 2131099732;
        public static final int color_0673FF = 2131099734;
        public static final int color_0e95fe = 2131099735;
        public static final int color_14C2C3 = 2131099736;
        public static final int color_1574FF = 2131099737;
        public static final int color_18181d = 2131099738;
        public static final int color_19a0ff = 2131099739;
        /**
         * 19a0ff 4% 透明度
         */
        public static final int color_19a0ff_4 = 2131099740;
        public static final int color_19a0ff_40 = 2131099741;
        public static final int color_218af3 = 2131099743;
        public static final int color_222222 = 2131099744;
        public static final int color_222222_f34141_enable = 2131099745;
        /**
         * 222222 30%
         */
        public static final int color_222222_transparent_30 = 2131099746;
        public static final int color_222222_transparent_60 = 2131099747;
        public static final int color_222222_transparent_80 = 2131099748;
        public static final int color_2B93E2 = 2131099750;
        public static final int color_2C93E2 = 2131099751;
        public static final int color_2FA3FF = 2131099752;
        public static final int color_2f88f6 = 2131099753;
        public static final int color_333333 = 2131099755;
        public static final int color_3598E3 = 2131099756;
        public static final int color_3AD6B4 = 2131099757;
        public static final int color_3BBFFF = 2131099758;
        public static final int color_3f3f3f = 2131099759;
        public static final int color_43b447 = 2131099760;
        public static final int color_444444 = 2131099761;
        public static final int color_4B9FDE = 2131099762;
        public static final int color_4D88AF = 2131099763;
        public static final int color_505050 = 2131099764;
        public static final int color_525c73 = 2131099765;
        public static final int color_5265A3 = 2131099766;
        public static final int color_5C3D10 = 2131099767;
        public static final int color_5FB888 = 2131099768;
        public static final int color_616161 = 2131099769;
        public static final int color_646464 = 2131099770;
        public static final int color_66000000 = 2131099774;
        public static final int color_666666 = 2131099775;
        public static final int color_666666_222222_check = 2131099776;
        public static final int color_666666_white_check = 2131099777;
        public static final int color_66666_primary_check = 2131099778;
        /**
         * 主色 不可使用
         */
        public static final int color_66666_primary_enable = 2131099779;
        public static final int color_67D2A7 = 2131099780;
        public static final int color_7D4237 = 2131099784;
        public static final int color_7b7b7b = 2131099785;
        public static final int color_888888 = 2131099786;
        public static final int color_8e8e93 = 2131099787;
        public static final int color_979797 = 2131099790;
        public static final int color_999999 = 2131099791;
        public static final int color_999999_primary_enable = 2131099792;
        public static final int color_999999_transparent_80 = 2131099793;
        public static final int color_999999_white_check = 2131099794;
        public static final int color_999999_white_enable = 2131099795;
        public static final int color_99dab0 = 2131099796;
        public static final int color_9EAFA5 = 2131099797;
        public static final int color_9F5300 = 2131099798;
        public static final int color_A46509 = 2131099799;
        public static final int color_A4DCFF = 2131099800;
        public static final int color_A6E3B57B = 2131099801;
        public static final int color_AA7014 = 2131099802;
        public static final int color_BEBEBE = 2131099803;
        public static final int color_C88F48 = 2131099804;
        public static final int color_E3B57B = 2131099805;
        public static final int color_E3B57B_transparent_16 = 2131099806;
        /**
         * #E3B57B 3%透明度
         */
        public static final int color_E3B57B_transparent_3 = 2131099807;
        public static final int color_E3b57B = 2131099808;
        public static final int color_F1A440 = 2131099809;
        public static final int color_F8D48C = 2131099810;
        public static final int color_FA613D = 2131099811;
        public static final int color_FDA364 = 2131099812;
        public static final int color_FDF9F0 = 2131099813;
        public static final int color_FF7551 = 2131099814;
        public static final int color_FFCF09 = 2131099815;
        public static final int color_FFD10B = 2131099816;
        public static final int color_a1a1a1_white_enable = 2131099817;
        public static final int color_a1a1a1a = 2131099818;
        public static final int color_a1a1a1a_16 = 2131099819;
        public static final int color_a1a1a1a_20 = 2131099820;
        public static final int color_a6b9db = 2131099821;
        public static final int color_abceb8 = 2131099822;
        public static final int color_adadad = 2131099823;
        public static final int color_b7b7b7 = 2131099824;
        public static final int color_b7fffa = 2131099825;
        public static final int color_bebebe = 2131099827;
        public static final int color_bfbfbf = 2131099828;
        public static final int color_black_transparent_20 = 2131099829;
        public static final int color_black_transparent_40 = 2131099830;
        public static final int color_black_transparent_50 = 2131099831;
        public static final int color_black_transparent_60 = 2131099832;
        public static final int color_black_transparent_80 = 2131099833;
        public static final int color_btn_green = 2131099834;
        public static final int color_btn_green_sel = 2131099835;
        public static final int color_c1d1d1d1 = 2131099836;
        public static final int color_c6231a = 2131099837;
        public static final int color_cacaca = 2131099838;
        public static final int color_cccccc = 2131099839;
        public static final int color_chat_hint = 2131099840;
        public static final int color_d1eeda = 2131099841;
        public static final int color_d3d3d3 = 2131099842;
        public static final int color_d5d4d9 = 2131099843;
        public static final int color_d8d8d8 = 2131099846;
        public static final int color_d9b660 = 2131099847;
        public static final int color_daecf1 = 2131099849;
        public static final int color_dda763 = 2131099850;
        public static final int color_dfb87b = 2131099851;
        public static final int color_e1e1e1 = 2131099852;
        public static final int color_e1efff = 2131099853;
        public static final int color_e21b1b = 2131099854;
        public static final int color_e3bc80 = 2131099855;
        public static final int color_e4e4e4 = 2131099856;
        public static final int color_e5e5e5 = 2131099858;
        public static final int color_e62e23 = 2131099859;
        public static final int color_e6e6e6 = 2131099860;
        public static final int color_e7e7e7 = 2131099861;
        public static final int color_e8e8e8 = 2131099863;
        public static final int color_e9e9e9 = 2131099864;
        public static final int color_ea5038 = 2131099865;
        public static final int color_ea9f1d = 2131099866;
        public static final int color_ecf9f7 = 2131099867;
        public static final int color_ededed = 2131099868;
        public static final int color_ededed_60 = 2131099869;
        public static final int color_eeba0e = 2131099870;
        public static final int color_eeeeee = 2131099871;
        public static final int color_efefef = 2131099872;
        public static final int color_efeff4 = 2131099873;
        public static final int color_f0fbff = 2131099874;
        public static final int color_f1f1f1 = 2131099875;
        public static final int color_f1f6ff = 2131099876;
        public static final int color_f2f2f2 = 2131099877;
        public static final int color_f34141 = 2131099879;
        public static final int color_f3f3f3 = 2131099880;
        public static final int color_f4f4f4 = 2131099881;
        public static final int color_f5f2ff = 2131099882;
        public static final int color_f5f5f5 = 2131099883;
        public static final int color_f6f6f6 = 2131099884;
        public static final int color_f7f7f7 = 2131099885;
        public static final int color_f7fffa = 2131099887;
        public static final int color_f84646 = 2131099888;
        public static final int color_f8f8f8 = 2131099889;
        public static final int color_f9f9f9 = 2131099890;
        public static final int color_fafafa = 2131099891;
        public static final int color_fcedc4 = 2131099892;
        public static final int color_fcfcfc = 2131099893;
        public static final int color_fe2330 = 2131099894;
        public static final int color_fe3131 = 2131099895;
        public static final int color_fefefe = 2131099897;
        public static final int color_ff5b5b = 2131099898;
        public static final int color_ffc801 = 2131099899;
        public static final int color_ffe7b2 = 2131099900;
        public static final int color_ffeecd = 2131099901;
        public static final int color_fff4f4 = 2131099902;
        public static final int color_fff8ea = 2131099903;
        public static final int color_fffaf1 = 2131099904;
        public static final int color_link_suc = 2131099906;
        public static final int color_main = 2131099907;
        public static final int color_main_sel = 2131099908;
        public static final int color_main_tab_bottom_nor = 2131099909;
        public static final int color_main_tab_bottom_sel = 2131099910;
        public static final int color_menu_txt_nor = 2131099911;
        public static final int color_menu_txt_sel = 2131099912;
        public static final int color_official = 2131099913;
        public static final int color_point_cir_dark_nor = 2131099914;
        public static final int color_point_cir_dark_sel = 2131099915;
        public static final int color_point_cir_light_nor = 2131099916;
        public static final int color_point_cir_light_sel = 2131099917;
        public static final int color_point_num = 2131099918;
        public static final int color_progress_bar = 2131099919;
        public static final int color_search_light = 2131099920;
        public static final int color_secend = 2131099921;
        public static final int color_secend_sel = 2131099922;
        public static final int color_secend_tint = 2131099923;
        public static final int color_secend_tint_sel = 2131099924;
        public static final int color_toast_suc = 2131099925;
        public static final int color_unavailable = 2131099927;
        public static final int color_unselected = 2131099928;
        /**
         * 白色常用字体
         */
        public static final int color_white_primary_check = 2131099929;
        public static final int light_gray = 2131100017;
        public static final int line_color = 2131100018;
        /**
         * 列表item按下状态
         */
        public static final int list_item_pressed = 2131100019;
        public static final int page_color_gray = 2131100110;
        public static final int product_color_green = 2131100122;
        public static final int product_color_red = 2131100123;
        public static final int product_color_yellow = 2131100124;
        public static final int text_content = 2131100195;
        /**
         * 提示字体颜色
         */
        public static final int text_hint = 2131100199;
        public static final int text_normal = 2131100200;
        public static final int text_time = 2131100202;
        public static final int text_title = 2131100203;
        public static final int text_unselected = 2131100204;
        public static final int transparent = 2131100211;
        public static final int transparent30 = 2131100212;
        public static final int transparent5 = 2131100213;
        public static final int transparent50 = 2131100214;
        public static final int transparent70 = 2131100215;
        public static final int transparent90 = 2131100216;
        /**
         * 白色
         */
        public static final int white = 2131100246;
        public static final int white_transparent_20 = 2131100248;
        /**
         * 白色所有60透明
         */
        public static final int white_transparent_60 = 2131100249;
        public static final int white_transparent_80 = 2131100250;

        private color() {}
    }

    public static final class dimen {
        public static final int bottom_empty_view_height = 2131165269;
        public static final int button_height = 2131165270;
        /**
         * 打印按钮高
         */
        public static final int button_print_height = 2131165271;
        /**
         * 打印按钮宽
         */
        public static final int button_print_width = 2131165272;
        /**
         * 标准列表高度49
         */
        public static final int comm_column_height_49 = 2131165277;
        /**
         * 次级按钮高度55
         */
        public static final int comm_column_height_55 = 2131165278;
        /**
         * view item 高度
         */
        public static final int comm_view_item_height = 2131165279;
        /**
         * common view line height
         */
        public static final int comm_view_line_height = 2131165280;
        /**
         * comm view margin left or right
         */
        public static final int comm_view_margin_left_or_right = 2131165281;
        /**
         * comm view margin left or right small
         */
        public static final int comm_view_margin_left_or_right_small = 2131165282;
        /**
         * 分割线高度
         */
        public static final int line_height = 2131165360;
        /**
         * 打印设置bar高度
         */
        public static final int print_bar_height = 2131165608;
        /**
         * 输题剪切提示文案 横向margin bottom
         */
        public static final int subject_take_pic_crop_tip_margin_bottom_hor = 2131165610;
        /**
         * 输题剪切提示文案 竖向margin bottom
         */
        public static final int subject_take_pic_crop_tip_margin_bottom_ver = 2131165611;
        /**
         * 输题剪切提示文案 横向margin left right
         */
        public static final int subject_take_pic_crop_tip_margin_left_right_hor = 2131165612;
        /**
         * 输题剪切提示文案 竖向margin left right
         */
        public static final int subject_take_pic_crop_tip_margin_left_right_ver = 2131165613;
        /**
         * 输题剪切提示文案 横向margin top
         */
        public static final int subject_take_pic_crop_tip_margin_top_hor = 2131165614;
        /**
         * 输题剪切提示文案 竖向margin top
         */
        public static final int subject_take_pic_crop_tip_margin_top_ver = 2131165615;
        public static final int tab_layout_height = 2131165620;
        public static final int text_big = 2131165633;
        public static final int text_middle = 2131165634;
        public static final int text_min = 2131165635;
        public static final int text_normal = 2131165636;
        public static final int text_small = 2131165637;
        public static final int text_subtitle_size = 2131165638;
        public static final int text_title = 2131165639;
        public static final int text_title_size = 2131165640;
        /**
         * 标题栏高度
         */
        public static final int title_height = 2131165641;

        private dimen() {}
    }

    public static final class drawable {
        public static final int bg_f4f4f4_corner_6 = 2131230929;
        public static final int bg_f5f5f5_corner_15 = 2131230930;
        public static final int bg_f5f5f5_corner_20 = 2131230931;
        public static final int bg_f5f5f5_corner_5 = 2131230932;
        public static final int bg_f5f5f5_corner_6 = 2131230933;
        public static final int bg_f7f7f7_corner_10 = 2131230934;
        public static final int bg_f7f7f7_corner_15 = 2131230935;
        public static final int bg_f7f7f7_corner_16 = 2131230936;
        public static final int bg_f7f7f7_corner_18 = 2131230937;
        public static final int bg_f7f7f7_corner_22 = 2131230938;
        public static final int bg_f7f7f7_corner_4 = 2131230939;
        public static final int bg_f7f7f7_corner_8 = 2131230940;
        public static final int bg_f9f9f9_corner_10 = 2131230941;
        public static final int bg_f9f9f9_corner_10_bottom = 2131230942;
        public static final int bg_f9f9f9_corner_16 = 2131230943;
        public static final int bg_f9f9f9_corner_23_dialog = 2131230944;
        public static final int bg_f9f9f9_corner_64 = 2131230945;
        public static final int bg_f9f9f9_corner_6_dialog = 2131230946;
        public static final int bg_red_dot_1 = 2131230949;
        public static final int bg_red_dot_2 = 2131230950;
        public static final int bg_ripple = 2131230951;
        public static final int bg_solid_black_70_conner_8 = 2131230952;
        public static final int bg_solid_black_80_conner_16 = 2131230953;
        public static final int bg_solid_black_80_conner_6 = 2131230954;
        public static final int bg_transparent_corner_4_stroke_1_14c2c3 = 2131230963;
        public static final int bg_white_bottom_corner_10 = 2131230966;
        public static final int bg_white_corner_30 = 2131230967;
        /**
         * 顶部带有圆角效果
         */
        public static final int bg_white_top_corner_20 = 2131230968;
        public static final int btn_blue = 2131230972;
        public static final int graffit_check_btn = 2131231024;

        private drawable() {}
    }

    public static final class id {
        public static final int FillInner = 2131296270;
        public static final int FillInnerArc = 2131296271;
        public static final int Normal = 2131296280;
        public static final int gone = 2131296610;
        public static final int img_tag = 2131296643;
        public static final int invisible = 2131296651;
        public static final int statusbarutil_fake_status_bar_view = 2131297095;
        public static final int statusbarutil_translucent_view = 2131297096;
        public static final int title_bar = 2131297158;
        public static final int title_left = 2131297160;
        public static final int title_right = 2131297161;
        public static final int title_text = 2131297165;
        public static final int tv_allow = 2131297192;
        public static final int tv_ban = 2131297196;
        public static final int tv_content = 2131297202;
        public static final int tv_title = 2131297250;
        public static final int visible = 2131297315;

        private id() {}
    }

    public static final class layout {
        public static final int dialog_external_storage_permissions_apply = 2131492960;
        public static final int dialog_permissions = 2131492962;
        public static final int toast_custom = 2131493145;

        private layout() {}
    }

    public static final class mipmap {
        public static final int ic_indicator_primary_conner_2 = 2131623942;
        public static final int ic_indicator_strategy = 2131623943;
        public static final int ic_launcher = 2131623944;
        public static final int ic_limits_file = 2131623946;
        /**
         * 指向箭头 向下
         */
        public static final int icon_down_angle_arr = 2131623953;
        public static final int icon_ic_close = 2131623954;
        public static final int icon_take_photo = 2131623956;
        /**
         * 指向箭头 向上
         */
        public static final int icon_up_angle_arr = 2131623957;
        /**
         * 向上指向箭头
         */
        public static final int icon_up_arr = 2131623958;
        public static final int return_black = 2131623960;
        public static final int return_white = 2131623961;

        private mipmap() {}
    }

    public static final class string {
        public static final int activate_now = 2131820573;
        public static final int add_examination_book = 2131820576;
        public static final int add_examination_book_hint = 2131820577;
        public static final int add_success = 2131820579;
        public static final int add_to_examination_book = 2131820580;
        public static final int add_web = 2131820581;
        public static final int add_website = 2131820582;
        public static final int add_website_name_hint = 2131820583;
        public static final int add_website_url_hint = 2131820584;
        public static final int adjust = 2131820585;
        public static final int administrators = 2131820586;
        public static final int all_right = 2131820590;
        public static final int allow = 2131820592;
        public static final int already_select = 2131820594;
        public static final int amount = 2131820595;
        public static final int amount_max_20_hint = 2131820596;
        public static final int amount_max_20_tip_hint = 2131820597;
        public static final int amount_unit = 2131820598;
        public static final int app_is_not_installed = 2131820603;
        public static final int app_name = 2131820604;
        public static final int arrange = 2131820620;
        public static final int ban = 2131820624;
        public static final int black_white = 2131820626;
        public static final int buy_date_format = 2131820639;
        public static final int camera_permissions_hint = 2131820650;
        public static final int cancel = 2131820653;
        public static final int cancel_print = 2131820654;
        public static final int cancel_switch = 2131820655;
        public static final int character_overrun = 2131820687;
        public static final int check_transform_fail = 2131820688;
        public static final int choose_print_area = 2131820690;
        public static final int click_here_to_change_paper = 2131820692;
        public static final int colorful = 2131820695;
        public static final int comm_text = 2131820697;
        public static final int confirm = 2131820717;
        public static final int confirm2 = 2131820718;
        public static final int content_length = 2131820728;
        public static final int content_not_save_darft_is_exit = 2131820729;
        public static final int continue_add = 2131820730;
        public static final int continue_print = 2131820731;
        public static final int course = 2131820735;
        public static final int crop_pic = 2131820737;
        public static final int crop_rotate = 2131820738;
        public static final int cut = 2131820744;
        public static final int cut_hint = 2131820746;
        public static final int dark = 2131820749;
        public static final int definition = 2131820750;
        public static final int delete_current_page = 2131820752;
        public static final int delete_data_hint = 2131820753;
        public static final int delete_document_hint = 2131820754;
        public static final int delete_num_0_format = 2131820755;
        public static final int desaturate = 2131820757;
        public static final int do_what_to_this_file = 2131820771;
        public static final int document_hint_2 = 2131820773;
        public static final int document_loading = 2131820774;
        public static final int document_no_ready = 2131820775;
        public static final int double_click_boot = 2131820777;
        public static final int download_app = 2131820778;
        public static final int download_failed = 2131820779;
        public static final int download_success = 2131820780;
        public static final int draft_box = 2131820783;
        public static final int drag_to_move = 2131820784;
        public static final int edit = 2131820785;
        public static final int edit_label = 2131820786;
        public static final int edit_pic = 2131820787;
        public static final int enter_examination_paper_hint_1 = 2131820789;
        public static final int enter_examination_paper_hint_2 = 2131820790;
        public static final int enter_printer_hint = 2131820791;
        public static final int eraser = 2131820794;
        public static final int examination_book_count_format = 2131820796;
        public static final int examintion_book_name = 2131820797;
        public static final int examintion_book_name_hint = 2131820798;
        public static final int experience = 2131820799;
        public static final int experience_device_cant_print = 2131820800;
        public static final int experience_printer_cant_use = 2131820801;
        public static final int expired = 2131820802;
        public static final int external_storage_permission_apply_tip = 2131820804;
        public static final int facebook = 2131820807;
        public static final int file_type_not_sup = 2131820809;
        public static final int file_upload_failed = 2131820810;
        public static final int filter = 2131820811;
        public static final int font = 2131820813;
        public static final int font_library_found_hint = 2131820814;
        public static final int formative_test = 2131820815;
        public static final int generating_test_paper = 2131820825;
        public static final int get_wifi_need_loc_service = 2131820826;
        public static final int go_2_connect = 2131820827;
        public static final int go_2_renew = 2131820828;
        public static final int go_2_set = 2131820829;
        public static final int go_to_practice = 2131820830;
        public static final int grade_subjects = 2131820835;
        public static final int grade_textbook = 2131820836;
        public static final int gradebook = 2131820837;
        public static final int horizontal_arrangement = 2131820842;
        public static final int hot_web = 2131820843;
        public static final int hour_1 = 2131820844;
        public static final int hour_10 = 2131820845;
        public static final int hour_24 = 2131820846;
        public static final int hour_3 = 2131820847;
        public static final int hour_5 = 2131820848;
        public static final int hour_6 = 2131820849;
        public static final int how_find_qr_code = 2131820851;
        public static final int how_operate = 2131820852;
        public static final int identity_card_back = 2131820855;
        public static final int identity_card_front = 2131820856;
        public static final int identity_card_print = 2131820857;
        public static final int image = 2131820859;
        public static final int image_generation_failed = 2131820862;
        public static final int image_not_exist_corrupt_hint = 2131820863;
        public static final int import_by_user_format = 2131820866;
        public static final int in_service = 2131820870;
        public static final int input_content_not_empty = 2131820871;
        public static final int input_min_to_max = 2131820872;
        public static final int install_not_hint = 2131820873;
        public static final int know = 2131820875;
        public static final int layout_horizontal = 2131820877;
        public static final int layout_vertical = 2131820878;
        public static final int length = 2131820879;
        public static final int limited_time_discount = 2131820881;
        public static final int local_dir = 2131820884;
        public static final int long_click_hint = 2131820888;
        public static final int make_sure_print_file = 2131820890;
        public static final int manage = 2131820891;
        public static final int matters_needing_attention = 2131820912;
        public static final int max_edit_pic_num_hint = 2131820913;
        public static final int medium = 2131820914;
        public static final int member = 2131820915;
        public static final int member_center = 2131820916;
        public static final int member_package = 2131820917;
        public static final int member_pay_history = 2131820918;
        public static final int membership_interests = 2131820919;
        public static final int membership_interests_hint = 2131820920;
        public static final int minute_10 = 2131820924;
        public static final int minute_30 = 2131820925;
        public static final int month_1 = 2131820930;
        public static final int my_collection = 2131820966;
        public static final int my_examination_book = 2131820967;
        public static final int my_printer_format = 2131820968;
        public static final int need = 2131820970;
        public static final int network_connection_hint = 2131820971;
        public static final int network_is_available = 2131820972;
        public static final int network_wrong = 2131820973;
        public static final int new_version = 2131820974;
        public static final int newly_added = 2131820975;
        public static final int no_blue = 2131820976;
        public static final int no_color = 2131820977;
        public static final int no_corresponding_website = 2131820979;
        public static final int no_data = 2131820980;
        public static final int no_red = 2131820981;
        public static final int not_again_tips = 2131820983;
        public static final int not_need = 2131820986;
        public static final int not_open_vip_member = 2131820988;
        public static final int not_save = 2131820989;
        public static final int not_search_content = 2131820990;
        public static final int not_vip_only_see_2_page = 2131820991;
        public static final int ocr_text = 2131820993;
        public static final int ocr_text_hint = 2131820994;
        public static final int ok = 2131820995;
        public static final int ok_i_know = 2131820996;
        public static final int old_total_price_format = 2131820997;
        public static final int one_key_login = 2131820998;
        public static final int order = 2131821001;
        public static final int order_format = 2131821002;
        public static final int other_software = 2131821006;
        public static final int over_document_file_max_size = 2131821007;
        public static final int over_txt_document_file_max_size = 2131821009;
        public static final int page_format = 2131821010;
        public static final int paper_width = 2131821011;
        public static final int pay_now = 2131821017;
        public static final int payment_method = 2131821018;
        public static final int permission_camera = 2131821021;
        public static final int permission_camera_tip = 2131821022;
        public static final int permission_explain = 2131821023;
        public static final int permission_explain_bluetoothscan_and_connect = 2131821024;
        public static final int permission_explain_camera = 2131821025;
        public static final int permission_explain_external_storage = 2131821026;
        public static final int permission_explain_external_storage_title = 2131821027;
        public static final int permission_explain_location = 2131821028;
        public static final int permission_explain_micro = 2131821029;
        public static final int permission_location = 2131821030;
        public static final int permission_location_tip = 2131821031;
        public static final int permission_manage = 2131821032;
        public static final int permission_micro = 2131821034;
        public static final int permission_micro_tip = 2131821035;
        public static final int permission_notify = 2131821036;
        public static final int permission_notify_tip = 2131821037;
        public static final int permission_scan_blue_tooth = 2131821038;
        public static final int permission_scan_blue_tooth_tip = 2131821039;
        public static final int permission_storage = 2131821040;
        public static final int permission_storage_tip = 2131821041;
        public static final int permissions_blue_tooth_scan_device_hint = 2131821042;
        public static final int permissions_location_hint = 2131821043;
        public static final int permissions_photo_hint = 2131821044;
        public static final int permissions_photo_storage_hint = 2131821045;
        public static final int permissions_sd_card_hint = 2131821046;
        public static final int permissions_storage_hint = 2131821047;
        public static final int pic_handling = 2131821048;
        public static final int please_wait = 2131821049;
        public static final int poem = 2131821050;
        public static final int poor = 2131821051;
        public static final int ppt_count = 2131821052;
        public static final int preparation_for_entrance_examination = 2131821053;
        public static final int preview_hint = 2131821055;
        public static final int print_certificates = 2131821056;
        public static final int print_cloud_task = 2131821057;
        public static final int print_lan_data = 2131821058;
        public static final int print_length = 2131821059;
        public static final int print_length_53_hint = 2131821060;
        public static final int print_length_hint = 2131821061;
        public static final int print_length_hint_a4 = 2131821062;
        public static final int print_length_hint_four_inch = 2131821063;
        public static final int print_length_hint_three_inch = 2131821064;
        public static final int print_now_format = 2131821066;
        public static final int print_num_depletion_tip = 2131821067;
        public static final int print_num_depletion_tip_2 = 2131821068;
        public static final int print_photos = 2131821069;
        public static final int print_pic_hint_2 = 2131821070;
        public static final int print_picture = 2131821071;
        public static final int print_school_assignment = 2131821075;
        public static final int print_sort = 2131821077;
        public static final int print_web = 2131821078;
        public static final int print_web_all = 2131821079;
        public static final int print_web_current = 2131821080;
        public static final int printing_page_cut_format = 2131821087;
        public static final int printing_page_cut_p82 = 2131821088;
        public static final int public_fail = 2131821167;
        public static final int qq = 2131821168;
        public static final int qr_code_invalid = 2131821169;
        public static final int qrcode_in_bottom = 2131821171;
        public static final int qrcode_no_found = 2131821172;
        public static final int quan_pin_print_tip = 2131821173;
        public static final int quan_pin_print_tip_format = 2131821174;
        public static final int quan_pin_test = 2131821175;
        public static final int quit_edit_hint = 2131821176;
        public static final int qzone = 2131821177;
        public static final int range = 2131821179;
        public static final int reduction = 2131821181;
        public static final int remove_hand_writing = 2131821182;
        public static final int remove_hand_writing_msg = 2131821183;
        public static final int remove_hand_writing_tip_hint = 2131821184;
        public static final int replace_edit = 2131821186;
        public static final int rotate = 2131821189;
        public static final int save = 2131821190;
        public static final int save_draft_hint = 2131821191;
        public static final int save_draft_success = 2131821192;
        public static final int save_ex_book_success = 2131821193;
        public static final int save_pictures = 2131821194;
        public static final int save_success = 2131821195;
        public static final int saved_to_mobile_album = 2131821196;
        public static final int scan_code_add_friend_hint = 2131821197;
        public static final int scan_code_connect_hint = 2131821198;
        public static final int scan_qrcode = 2131821199;
        public static final int search = 2131821215;
        public static final int search_result = 2131821217;
        public static final int select_all = 2131821219;
        public static final int select_device_type = 2131821220;
        public static final int select_examintion_book = 2131821221;
        public static final int select_label = 2131821222;
        public static final int select_print_range = 2131821223;
        public static final int select_printer_length = 2131821224;
        public static final int select_school_assignment_classification = 2131821225;
        public static final int selected_num_format = 2131821226;
        public static final int service_bluetooth = 2131821227;
        public static final int service_bluetooth_tip = 2131821228;
        public static final int service_location = 2131821229;
        public static final int service_location_tip = 2131821230;
        public static final int set_avatar_failed = 2131821231;
        public static final int setting_ocr_area = 2131821232;
        public static final int share = 2131821233;
        public static final int show_hand_writing_msg = 2131821234;
        public static final int sina_weibo = 2131821235;
        public static final int splicing_picture = 2131821247;
        public static final int storage_permissions_hint = 2131821286;
        public static final int synchronous_exercise = 2131821293;
        public static final int take_pic_eg = 2131821301;
        public static final int template_print = 2131821305;
        public static final int term = 2131821306;
        public static final int term_validity_format = 2131821307;
        public static final int test_paper_type = 2131821308;
        public static final int text = 2131821309;
        public static final int text_enhancement = 2131821310;
        public static final int text_style = 2131821314;
        public static final int textbook_version = 2131821315;
        public static final int to_use = 2131821318;
        public static final int tools_edit_print_image = 2131821328;
        public static final int total_label_length_format = 2131821329;
        public static final int total_length = 2131821330;
        public static final int total_length_format = 2131821331;
        public static final int total_price = 2131821332;
        public static final int touch_light = 2131821333;
        public static final int touch_light_off = 2131821334;
        public static final int treasure_chest = 2131821335;
        public static final int twitter = 2131821336;
        public static final int unauthorized_save_failed = 2131821361;
        public static final int up_to_count_hint = 2131821367;
        public static final int update_hint = 2131821368;
        public static final int vertical_arrangement = 2131821370;
        public static final int vip_agreement = 2131821371;
        public static final int vip_member = 2131821372;
        public static final int vip_member_over_date = 2131821373;
        public static final int website_name = 2131821374;
        public static final int website_url = 2131821375;
        public static final int wechat = 2131821376;
        public static final int wechat_moment = 2131821377;
        public static final int week_1 = 2131821378;
        public static final int whether_to_give_up_this_edit = 2131821379;
        public static final int will_break_ble_connect = 2131821382;
        public static final int words_count_hint = 2131821384;
        public static final int write_data_in_file_fail = 2131821385;
        public static final int wrong_website = 2131821386;
        public static final int wx_not_install = 2131821387;
        public static final int wx_pay = 2131821388;
        public static final int yes = 2131821395;

        private string() {}
    }

    public static final class style {
        public static final int ActionSheetDialogRight = 2131886080;
        public static final int Animation_Bottom = 2131886087;
        public static final int Animation_ChatNotification = 2131886090;
        public static final int Animation_Left = 2131886092;
        public static final int Animation_None = 2131886094;
        public static final int Animation_Scale = 2131886095;
        public static final int BaseAlertTheme = 2131886320;
        public static final int BaseTabLayoutText = 2131886321;
        public static final int BaseTransparentTheme = 2131886322;
        public static final int Core_AppTheme = 2131886328;
        public static final int Core_AppTheme_Base = 2131886329;
        public static final int Core_AppTheme_Fullscreen = 2131886330;
        public static final int Core_AppTheme_NoActionBar = 2131886331;
        public static final int Core_AppTheme_Translucent = 2131886332;
        public static final int FontsDialogStyle = 2131886336;
        public static final int MenuCheckBoxStyle = 2131886349;
        public static final int MenuRadioStyle = 2131886350;
        public static final int RedDotTextViewStyle = 2131886374;
        public static final int RightStyle = 2131886375;
        public static final int TabLayoutTextSize14 = 2131886423;
        public static final int TabLayoutTextSize15 = 2131886424;
        public static final int TabLayoutTextSize16 = 2131886425;
        public static final int TabLayoutTextSize17 = 2131886426;
        public static final int TabLayoutTextSize18 = 2131886427;
        public static final int ToolbarTextSize15 = 2131886667;
        public static final int TransparentDialogStyle = 2131886668;

        private style() {}
    }

    public static final class styleable {
        public static final int CircleProgressView_cpv_innerBackgroundColor = 0;
        public static final int CircleProgressView_cpv_innerPadding = 1;
        public static final int CircleProgressView_cpv_innerProgressColor = 2;
        public static final int CircleProgressView_cpv_outerColor = 3;
        public static final int CircleProgressView_cpv_outerSize = 4;
        public static final int CircleProgressView_cpv_progressNormalColor = 5;
        public static final int CircleProgressView_cpv_progressNormalSize = 6;
        public static final int CircleProgressView_cpv_progressReachColor = 7;
        public static final int CircleProgressView_cpv_progressReachSize = 8;
        public static final int CircleProgressView_cpv_progressStartArc = 9;
        public static final int CircleProgressView_cpv_progressStyle = 10;
        public static final int CircleProgressView_cpv_progressTextColor = 11;
        public static final int CircleProgressView_cpv_progressTextOffset = 12;
        public static final int CircleProgressView_cpv_progressTextPrefix = 13;
        public static final int CircleProgressView_cpv_progressTextSize = 14;
        public static final int CircleProgressView_cpv_progressTextSkewX = 15;
        public static final int CircleProgressView_cpv_progressTextSuffix = 16;
        public static final int CircleProgressView_cpv_progressTextVisible = 17;
        public static final int CircleProgressView_cpv_radius = 18;
        public static final int CircleProgressView_cpv_reachCapRound = 19;
        public static final int[] CircleProgressView = {R.attr.cpv_innerBackgroundColor,
                R.attr.cpv_innerPadding, R.attr.cpv_innerProgressColor, R.attr.cpv_outerColor,
                R.attr.cpv_outerSize, R.attr.cpv_progressNormalColor, R.attr.cpv_progressNormalSize,
                R.attr.cpv_progressReachColor, R.attr.cpv_progressReachSize,
                R.attr.cpv_progressStartArc, R.attr.cpv_progressStyle, R.attr.cpv_progressTextColor,
                R.attr.cpv_progressTextOffset, R.attr.cpv_progressTextPrefix,
                R.attr.cpv_progressTextSize, R.attr.cpv_progressTextSkewX,
                R.attr.cpv_progressTextSuffix, R.attr.cpv_progressTextVisible,
                R.attr.cpv_radius, R.attr.cpv_reachCapRound};
        public static final int CircularProgressBar_background_progressbar_color = 0;
        public static final int CircularProgressBar_background_progressbar_width = 1;
        public static final int CircularProgressBar_progress = 2;
        public static final int CircularProgressBar_progressbar_color = 3;
        public static final int CircularProgressBar_progressbar_width = 4;
        public static final int[] CircularProgressBar = {R.attr.background_progressbar_color,
                R.attr.background_progressbar_width, R.attr.progress, R.attr.progressbar_color,
                R.attr.progressbar_width};
        public static final int[] CustomerTabLayout = {R.attr.isSelectedBold,
                R.attr.selectedTextSize};
        public static final int CustomerTabLayout_isSelectedBold = 0;
        public static final int CustomerTabLayout_selectedTextSize = 1;
        /**
         * 搜索为空时显示的默认提示文字。
         */
        public static final int EmptyView_hint = 0;
        public static final int EmptyView_textColor = 1;
        public static final int EmptyView_textSize = 2;
        public static final int[] EmptyView = {R.attr.hint, R.attr.textColor, R.attr.textSize};
        public static final int LimitEditText_limit_char_number = 0;
        public static final int LimitEditText_limit_max_length = 1;
        public static final int[] LimitEditText = {R.attr.limit_char_number,
                R.attr.limit_max_length};
        /**
         * 点的间距
         */
        public static final int LineView_dashGap = 0;
        /**
         * 点的大小
         */
        public static final int LineView_dashWidth = 1;
        /**
         * 是否是点折线
         */
        public static final int LineView_isDashed = 2;
        /**
         * 画笔的颜色
         */
        public static final int LineView_lineColor = 3;
        /**
         * 画笔的宽度
         */
        public static final int LineView_strokeWidth = 4;
        public static final int[] LineView = {R.attr.dashGap, R.attr.dashWidth, R.attr.isDashed,
                R.attr.lineColor, R.attr.strokeWidth};
        public static final int RoundedImageView_radius = 0;
        public static final int[] RoundedImageView = {R.attr.radius};
        public static final int[] SearchView = {16842970, 16843039, 16843296, 16843364,
                2130968795, 2130968832, 2130968916, 2130969058,
                2130969091, 2130969164, 2130969451,
                2130969452, R.attr.searchHint, 2130969550,
                R.attr.searchHintTextColor, 2130969552, R.attr.searchTextColor,
                R.attr.searchTextSize, 2130969748, 2130969757,
                2130969977};
        public static final int SearchView_android_focusable = 0;
        public static final int SearchView_android_imeOptions = 3;
        public static final int SearchView_android_inputType = 2;
        public static final int SearchView_android_maxWidth = 1;
        /**
         * 关闭图标
         */
        public static final int SearchView_closeIcon = 4;
        public static final int SearchView_commitIcon = 5;
        public static final int SearchView_defaultQueryHint = 6;
        public static final int SearchView_goIcon = 7;
        public static final int SearchView_iconifiedByDefault = 8;
        public static final int SearchView_layout = 9;
        public static final int SearchView_queryBackground = 10;
        public static final int SearchView_queryHint = 11;
        /**
         * 搜索view提示内容
         */
        public static final int SearchView_searchHint = 12;
        public static final int SearchView_searchHintIcon = 13;
        /**
         * 搜索view提示文字的颜色
         */
        public static final int SearchView_searchHintTextColor = 14;
        public static final int SearchView_searchIcon = 15;
        /**
         * 搜索view的文字颜色
         */
        public static final int SearchView_searchTextColor = 16;
        /**
         * 搜索view文字的大小
         */
        public static final int SearchView_searchTextSize = 17;
        public static final int SearchView_submitBackground = 18;
        public static final int SearchView_suggestionRowLayout = 19;
        public static final int SearchView_voiceIcon = 20;
        public static final int[] ShadowCornerFrameLayout = {R.attr.shadow_alpha,
                R.attr.shadow_conner, R.attr.shadow_elevation};
        public static final int ShadowCornerFrameLayout_shadow_alpha = 0;
        public static final int ShadowCornerFrameLayout_shadow_conner = 1;
        public static final int ShadowCornerFrameLayout_shadow_elevation = 2;
        public static final int TitleBar_leftIcon = 0;
        public static final int TitleBar_leftText = 1;
        public static final int TitleBar_rightIcon = 2;
        public static final int TitleBar_rightText = 3;
        public static final int TitleBar_rightViewInitVisibility = 4;
        public static final int TitleBar_titleBackground = 5;
        public static final int TitleBar_titleText = 6;
        public static final int TitleBar_titleTextColor = 7;
        public static final int[] TitleBar = {R.attr.leftIcon, R.attr.leftText, R.attr.rightIcon,
                R.attr.rightText, R.attr.rightViewInitVisibility, R.attr.titleBackground,
                R.attr.titleText, R.attr.titleTextColor};

        private styleable() {}
    }

    public static final class xml {
        public static final int filepaths = 2132017155;

        private xml() {}
    }
}
