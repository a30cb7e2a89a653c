package com.norvelio.evobrowser;

public final class R {

    public static final class anim {
        public static final int animation = 0x7f040000;
        public static final int slide_out_down = 0x7f040001;
        public static final int slide_out_logo = 0x7f040002;
        public static final int slide_up_dialog = 0x7f040003;
        public static final int tabanimation = 0x7f040004;
        public static final int tabanimation2 = 0x7f040005;
    }

    public static final class attr {
        public static final int circleCrop = 0x7f010006;
        public static final int civ_border_color = 0x7f010001;
        public static final int civ_border_overlay = 0x7f010002;
        public static final int civ_border_width = 0x7f010000;
        public static final int civ_fill_color = 0x7f010003;
        public static final int imageAspectRatio = 0x7f010005;
        public static final int imageAspectRatioAdjust = 0x7f010004;
        public static final int max = 0x7f010008;
        public static final int numberProgressBarStyle = 0x7f010011;
        public static final int progress = 0x7f010007;
        public static final int progress_reached_bar_height = 0x7f01000b;
        public static final int progress_reached_color = 0x7f01000a;
        public static final int progress_text_color = 0x7f01000e;
        public static final int progress_text_offset = 0x7f01000f;
        public static final int progress_text_size = 0x7f01000d;
        public static final int progress_text_visibility = 0x7f010010;
        public static final int progress_unreached_bar_height = 0x7f01000c;
        public static final int progress_unreached_color = 0x7f010009;
    }

    public static final class color {

        public static final int black = 0x7f080000;
        public static final int com_fillr_border_end_color = 0x7f080001;
        public static final int com_fillr_browsersdk_bg_color = 0x7f080002;
        public static final int com_fillr_browsersdk_dark_teal = 0x7f080003;
        public static final int com_fillr_browsersdk_dashboard_bg = 0x7f080004;
        public static final int com_fillr_browsersdk_toolbar_line = 0x7f080005;
        public static final int com_fillr_button_transparence = 0x7f080006;
        public static final int com_fillr_header_grey_background = 0x7f080007;
        public static final int com_fillr_toolbar_bg_color = 0x7f080008;
        public static final int com_fillr_toolbar_bg_selected_color = 0x7f080009;
        public static final int com_fillr_toolbar_text_color_1 = 0x7f08000a;
        public static final int com_fillr_toolbar_text_color_2 = 0x7f08000b;
        public static final int com_fillr_transparent_button_white = 0x7f08000c;
        public static final int donate_title = 0x7f08000d;
        public static final int gray = 0x7f08000e;
        public static final int message = 0x7f08000f;
        public static final int toolbar_text_color = 0x7f080011;
        public static final int white = 0x7f080010;

    }

    public static final class drawable {
        public static final int about_us_icon = 0x7f020000;
        public static final int add_icon = 0x7f020001;
        public static final int addpage = 0x7f020002;
        public static final int addtab = 0x7f020003;
        public static final int amazon = 0x7f020004;
        public static final int back = 0x7f020005;
        public static final int backarrow = 0x7f020006;
        public static final int background = 0x7f020007;
        public static final int backwhite = 0x7f020008;
        public static final int bg = 0x7f020009;
        public static final int bing = 0x7f02000a;
        public static final int bookmark = 0x7f02000b;
        public static final int button_1 = 0x7f02000c;
        public static final int button_2 = 0x7f02000d;
        public static final int button_3 = 0x7f02000e;
        public static final int button_4 = 0x7f02000f;
        public static final int button_5 = 0x7f020010;
        public static final int buttonbackgradeint = 0x7f020011;
        public static final int buttonbackgradeint1 = 0x7f020012;
        public static final int buttonbackgradeint_white = 0x7f020013;
        public static final int cancel = 0x7f020014;
        public static final int cancelactive = 0x7f020015;
        public static final int canceldactive = 0x7f020016;
        public static final int card_view = 0x7f020017;
        public static final int clear_all = 0x7f020018;
        public static final int close_button = 0x7f020019;
        public static final int close_popup = 0x7f02001a;
        public static final int com_fillr_icon_keyboard_icon_selector = 0x7f02001b;
        public static final int com_fillr_icon_keyboard_sdk = 0x7f02001c;
        public static final int com_fillr_icon_keyboard_sdk_hit = 0x7f02001d;
        public static final int com_fillr_icon_toolbar__4g = 0x7f02001e;
        public static final int com_fillr_icon_toolbar__dpb = 0x7f02001f;
        public static final int com_fillr_icon_toolbar__fullscreen = 0x7f020020;
        public static final int com_fillr_icon_toolbar__xbrowser = 0x7f020021;
        public static final int com_fillr_install_button_bg_rounded = 0x7f020022;
        public static final int com_fillr_install_button_bg_rounded_selected = 0x7f020023;
        public static final int com_fillr_install_button_bg_rounded_selector = 0x7f020024;
        public static final int com_fillr_install_fillr_view_bg = 0x7f020025;
        public static final int com_fillr_intro_white_box = 0x7f020026;
        public static final int com_fillr_intro_white_box_selected = 0x7f020027;
        public static final int com_fillr_intro_white_box_selector = 0x7f020028;
        public static final int com_fillr_keyboard_arrow_down = 0x7f020029;
        public static final int com_fillr_keypad_button = 0x7f02002a;
        public static final int com_fillr_keypad_button_pressed = 0x7f02002b;
        public static final int com_fillr_navbarlogowhite = 0x7f02002c;
        public static final int com_fillr_passcode_keypad_button = 0x7f02002d;
        public static final int com_fillr_toolbar_button_bg = 0x7f02002e;
        public static final int com_fillr_toolbar_button_bg_selected = 0x7f02002f;
        public static final int com_fillr_toolbar_button_bg_selector = 0x7f020030;
        public static final int common_full_open_on_phone = 0x7f020031;
        public static final int common_ic_googleplayservices = 0x7f020032;
        public static final int cross = 0x7f020033;
        public static final int cross_page = 0x7f020034;
        public static final int crosstab = 0x7f020035;
        public static final int darkgrey_gradient = 0x7f020036;
        public static final int delete_icon = 0x7f020037;
        public static final int download_icon = 0x7f020038;
        public static final int ebay = 0x7f020039;
        public static final int edittextgradient = 0x7f02003a;
        public static final int enter_add = 0x7f02003b;
        public static final int facebook = 0x7f02003c;
        public static final int fbicon = 0x7f02003d;
        public static final int flickricon = 0x7f02003e;
        public static final int fliker = 0x7f02003f;
        public static final int footer_back = 0x7f020040;
        public static final int footer_bg = 0x7f020041;
        public static final int footer_bottem_bg = 0x7f020042;
        public static final int gmail = 0x7f020043;
        public static final int gmailicn = 0x7f020044;
        public static final int google = 0x7f020045;
        public static final int greengradient = 0x7f020046;
        public static final int grey_gradient = 0x7f020047;
        public static final int history = 0x7f020048;
        public static final int history_bg = 0x7f020049;
        public static final int history_header = 0x7f02004a;
        public static final int history_icon = 0x7f02004b;
        public static final int home_icon = 0x7f02004c;
        public static final int ic_launcher = 0x7f02004d;
        public static final int icon = 0x7f02004e;
        public static final int incognito = 0x7f02004f;
        public static final int inputfield = 0x7f020050;
        public static final int layer = 0x7f020051;
        public static final int menu = 0x7f020052;
        public static final int mike = 0x7f020053;
        public static final int msn = 0x7f020054;
        public static final int myspace = 0x7f020055;
        public static final int netab_strip = 0x7f020056;
        public static final int noimage = 0x7f020057;
        public static final int note = 0x7f020058;
        public static final int pintrest = 0x7f020059;
        public static final int pop_bg = 0x7f02005a;
        public static final int progress_img = 0x7f02005b;
        public static final int redgradient = 0x7f02005c;
        public static final int refresh = 0x7f02005d;
        public static final int reload = 0x7f02005e;
        public static final int review = 0x7f02005f;
        public static final int ring_gradient = 0x7f020060;
        public static final int rounded_corner = 0x7f020061;
        public static final int rounded_corner_edittext = 0x7f020062;
        public static final int rounded_white_background_mother= 0x7f020063;
        public static final int rss_icon = 0x7f020064;
        public static final int search = 0x7f020065;
        public static final int setting_bar_bg = 0x7f020066;
        public static final int settings = 0x7f020067;
        public static final int settings1 = 0x7f020068;
        public static final int skype = 0x7f020069;
        public static final int skypeicon = 0x7f02006a;
        public static final int splash = 0x7f02006b;
        public static final int splash1 = 0x7f02006c;
        public static final int star = 0x7f02006d;
        public static final int staractive = 0x7f02006e;
        public static final int stop = 0x7f02006f;
        public static final int stoppress = 0x7f020070;
        public static final int tab_artist = 0x7f020071;
        public static final int tab_bar_bg = 0x7f020072;
        public static final int tab_selected_gradient = 0x7f020073;
        public static final int tab_unselected_gradient = 0x7f020074;
        public static final int tabactive = 0x7f020075;
        public static final int tabdactive = 0x7f020076;
        public static final int tabimage = 0x7f020077;
        public static final int tabimageunselected = 0x7f020078;
        public static final int tweeticon = 0x7f020079;
        public static final int twitter = 0x7f02007a;
        public static final int wether = 0x7f02007b;
        public static final int white_bookmark = 0x7f02007c;
        public static final int xoom = 0x7f02007d;
        public static final int xooma = 0x7f02007e;
        public static final int xoomb = 0x7f02007f;
        public static final int yahoo = 0x7f020080;
        public static final int yellow_bookmark = 0x7f020081;
        public static final int you_tube = 0x7f020082;
        public static final int youtubeicon1 = 0x7f020083;

    }

    public static final class id {
        public static final int aboutUsTxt = 0x7f090074;
        public static final int about_us = 0x7f090021;
        public static final int add = 0x7f090014;
        public static final int addHomeTxt = 0x7f090072;
        public static final int addpage_incognito = 0x7f090030;
        public static final int addpageclick = 0x7f090024;
        public static final int adjust_height = 0x7f090002;
        public static final int adjust_width = 0x7f090003;
        public static final int alternateview = 0x7f09005b;
        public static final int back = 0x7f090084;
        public static final int backImg = 0x7f09006b;
        public static final int back_incognito = 0x7f09002e;
        public static final int backclick = 0x7f090022;
        public static final int belowLayout = 0x7f090035;
        public static final int bg_layout = 0x7f090026;
        public static final int book_text_itm = 0x7f090033;
        public static final int bookmark = 0x7f09001b;
        public static final int bookmarkImg = 0x7f09006c;
        public static final int bookmarkTxt = 0x7f090070;
        public static final int bookmarkUrl = 0x7f090038;
        public static final int bookmark_incognito = 0x7f090031;
        public static final int bottom_layout_incognito = 0x7f09002d;
        public static final int btn = 0x7f090083;
        public static final int cancel = 0x7f090039;
        public static final int clearAll = 0x7f09004b;
        public static final int clearBookmarkBtn = 0x7f090036;
        public static final int clearHistoryTxt = 0x7f090064;
        public static final int clear_history = 0x7f090086;
        public static final int clear_incog_history = 0x7f090089;
        public static final int contentTxt = 0x7f090055;
        public static final int date = 0x7f09004d;
        public static final int dialog_cancel = 0x7f09007e;
        public static final int dialog_content_text = 0x7f09003b;
        public static final int dialog_title_text = 0x7f09003a;
        public static final int donateTxt = 0x7f090077;
        public static final int doneTxt = 0x7f090040;
        public static final int downloads = 0x7f09001d;
        public static final int downloadsTxt = 0x7f090071;
        public static final int enterurl = 0x7f09000e;
        public static final int erroTxt = 0x7f09007c;
        public static final int favicon = 0x7f09005e;
        public static final int feedback = 0x7f090053;
        public static final int fileName = 0x7f09004c;
        public static final int fillr_browser_sdk_edittext_whats_this = 0x7f090000;
        public static final int fillrtoolbarview = 0x7f09002a;
        public static final int five = 0x7f090045;
        public static final int fragmentList = 0x7f090062;
        public static final int fragmentList_bookmark = 0x7f090034;
        public static final int fragmentList_bookmark_incognit = 0x7f090037;
        public static final int fragmentList_download = 0x7f090049;
        public static final int grid = 0x7f09005c;
        public static final int historyCross = 0x7f090061;
        public static final int historyCrossLayout = 0x7f090060;
        public static final int historyTxt = 0x7f09006f;
        public static final int home = 0x7f090017;
        public static final int id_btn_no = 0x7f09003d;
        public static final int id_btn_yes = 0x7f09003c;
        public static final int imageView1 = 0x7f09007f;
        public static final int incognito_view = 0x7f090066;
        public static final int incognitoe = 0x7f09001f;
        public static final int invisible = 0x7f090005;
        public static final int line_seperator = 0x7f090001;
        public static final int linear1 = 0x7f09007a;
        public static final int linear_newview = 0x7f09000d;
        public static final int list = 0x7f090051;
        public static final int ll_about_us = 0x7f090020;
        public static final int ll_book_mark = 0x7f09001a;
        public static final int ll_downloads = 0x7f09001c;
        public static final int ll_history = 0x7f090018;
        public static final int ll_home = 0x7f090016;
        public static final int ll_private_window = 0x7f09001e;
        public static final int main = 0x7f09000a;
        public static final int mainLayout = 0x7f090028;
        public static final int mainly = 0x7f09000c;
        public static final int menu = 0x7f09000f;
        public static final int message = 0x7f09003f;
        public static final int newTabTxt = 0x7f09006e;
        public static final int no = 0x7f090069;
        public static final int noDownloads = 0x7f09004a;
        public static final int noHistory = 0x7f090063;
        public static final int none = 0x7f090004;
        public static final int one = 0x7f090013;
        public static final int onee = 0x7f090012;
        public static final int option_layout = 0x7f090015;
        public static final int popup_text = 0x7f090068;
        public static final int popuplayout = 0x7f090067;
        public static final int privateWindowTxt = 0x7f090073;
        public static final int progresI = 0x7f090065;
        public static final int progressBar = 0x7f090050;
        public static final int progressC = 0x7f09005d;
        public static final int progress_lay = 0x7f090058;
        public static final int radio = 0x7f090052;
        public static final int realtabcontent = 0x7f090082;
        public static final int reloadImg = 0x7f09006d;
        public static final int reload_incognito = 0x7f09002f;
        public static final int reloadclick = 0x7f090023;
        public static final int request = 0x7f090054;
        public static final int reviewTxt = 0x7f090076;
        public static final int rhemaLayout = 0x7f090057;
        public static final int rhemasettings = 0x7f090025;
        public static final int rhemaview = 0x7f09005a;
        public static final int root = 0x7f090032;
        public static final int root1 = 0x7f090007;
        public static final int root3 = 0x7f090008;
        public static final int root4 = 0x7f090047;
        public static final int sc = 0x7f090009;
        public static final int saveBtn = 0x7f09007d;
        public static final int scroll = 0x7f090042;
        public static final int shareTxt = 0x7f090075;
        public static final int show_history = 0x7f090019;
        public static final int status = 0x7f09004e;
        public static final int sublayout = 0x7f090011;
        public static final int submitBtn = 0x7f090056;
        public static final int swipeRefresh = 0x7f090059;
        public static final int tabCross = 0x7f090081;
        public static final int tabLayout = 0x7f090010;
        public static final int tabLayout_incognito = 0x7f09002c;
        public static final int tabTxt = 0x7f090080;
        public static final int ten = 0x7f090046;
        public static final int text = 0x7f090029;
        public static final int textView = 0x7f09004f;
        public static final int texttime = 0x7f090078;
        public static final int texttitle = 0x7f090085;
        public static final int texttitle_incog = 0x7f090088;
        public static final int three = 0x7f090044;
        public static final int tit = 0x7f090041;
        public static final int titleTxt = 0x7f09003e;
        public static final int title_back_incog = 0x7f090087;
        public static final int title_popup = 0x7f090079;
        public static final int tv_view = 0x7f09000b;
        public static final int two = 0x7f090043;
        public static final int urlTxt = 0x7f09007b;
        public static final int url_incognito = 0x7f09002b;
        public static final int view = 0x7f090048;
        public static final int visible = 0x7f090006;
        public static final int voipemLoading = 0x7f09008a;
        public static final int webTxt = 0x7f09005f;
        public static final int xoom = 0x7f090027;
        public static final int yes = 0x7f09006a;

    }

    public static final class integer {
        public static final int google_play_services_version=0x7f0a0000;
    }

    public static final class layout {
        public static final int activity_ignito_bookmark_fragment = 0x7f030000;
        public static final int activityabout_fragment = 0x7f030001;
        public static final int activitydownload_fragment = 0x7f030002;
        public static final int activityfragment1 = 0x7f030003;
        public static final int activityfragment_icognito = 0x7f030004;
        public static final int activityhistory_bookmark_fragment = 0x7f030005;
        public static final int activityhistoryfragment = 0x7f030006;
        public static final int bookmark_history_item_text = 0x7f030007;
        public static final int bookmark_historyfragment = 0x7f030008;
        public static final int bookmark_incognit_historyfragment = 0x7f030009;
        public static final int bookmark_list_row = 0x7f03000a;
        public static final int com_fillr_autofill_toolbar = 0x7f03000b;
        public static final int com_fillr_dialog_fragment_install_fillr = 0x7f03000c;
        public static final int donation_dialog = 0x7f03000d;
        public static final int donation_layout = 0x7f03000e;
        public static final int download_fragment = 0x7f03000f;
        public static final int download_list_row = 0x7f030010;
        public static final int downloadlist = 0x7f030011;
        public static final int feedback = 0x7f030012;
        public static final int fragmentlayout = 0x7f030013;
        public static final int grid_row_directlink = 0x7f030014;
        public static final int history_item_new = 0x7f030015;
        public static final int historyfragment = 0x7f030016;
        public static final int incog_bookmark_history_item_text = 0x7f030017;
        public static final int incognitolayout = 0x7f030018;
        public static final int popup_for_review = 0x7f030019;
        public static final int popup_layout = 0x7f03001a;
        public static final int row = 0x7f03001b;
        public static final int speed_dial_popup = 0x7f03001c;
        public static final int splash = 0x7f03001d;
        public static final int tab_row = 0x7f03001e;
        public static final int test_layout = 0x7f03001f;
        public static final int test_voice = 0x7f030020;
        public static final int title = 0x7f030021;
        public static final int title_incog = 0x7f030022;
        public static final int title_layout = 0x7f030023;



    }

    public static final class raw {
        public static final int gtm_analytics = 0x7f060000;



    }

    public static final class string {

        public static final int app_name = 0x7f070026;
        public static final int auth_google_play_services_client_facebook_display_name = 0x7f070027;
        public static final int auth_google_play_services_client_google_display_name = 0x7f070028;
        public static final int common_android_wear_notification_needs_update_text = 0x7f070000;
        public static final int common_android_wear_update_text = 0x7f070001;
        public static final int common_android_wear_update_title = 0x7f070002;
        public static final int common_google_play_services_api_unavailable_text = 0x7f070003;
        public static final int common_google_play_services_enable_button = 0x7f070004;
        public static final int common_google_play_services_enable_text = 0x7f070005;
        public static final int common_google_play_services_enable_title = 0x7f070006;
        public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f070007;
        public static final int common_google_play_services_install_button = 0x7f070008;
        public static final int common_google_play_services_install_text_phone = 0x7f070009;
        public static final int common_google_play_services_install_text_tablet = 0x7f07000a;
        public static final int common_google_play_services_install_title = 0x7f07000b;
        public static final int common_google_play_services_invalid_account_text = 0x7f07000c;
        public static final int common_google_play_services_invalid_account_title = 0x7f07000d;
        public static final int common_google_play_services_needs_enabling_title = 0x7f07000e;
        public static final int common_google_play_services_network_error_text = 0x7f07000f;
        public static final int common_google_play_services_network_error_title = 0x7f070010;
        public static final int common_google_play_services_notification_needs_update_title = 0x7f070011;
        public static final int common_google_play_services_notification_ticker = 0x7f070012;
        public static final int common_google_play_services_sign_in_failed_text = 0x7f070013;
        public static final int common_google_play_services_sign_in_failed_title = 0x7f070014;
        public static final int common_google_play_services_unknown_issue = 0x7f070015;
        public static final int common_google_play_services_unsupported_text = 0x7f070016;
        public static final int common_google_play_services_unsupported_title = 0x7f070017;
        public static final int common_google_play_services_update_button = 0x7f070018;
        public static final int common_google_play_services_update_text = 0x7f070019;
        public static final int common_google_play_services_update_title = 0x7f07001a;
        public static final int common_google_play_services_updating_text = 0x7f07001b;
        public static final int common_google_play_services_updating_title = 0x7f07001c;
        public static final int common_open_on_phone = 0x7f07001d;
        public static final int content_title = 0x7f070029;
        public static final int donation_msg = 0x7f07002a;
        public static final int donation_screen_message = 0x7f07002b;
        public static final int donation_screen_title = 0x7f07002c;
        public static final int donation_title = 0x7f07002d;
        public static final int download_ticker = 0x7f07002e;
        public static final int error_message_bad_url = 0x7f07002f;
        public static final int error_message_file_not_found = 0x7f070030;
        public static final int error_message_general = 0x7f070031;
        public static final int install_fillr_bar_bspec = 0x7f07001e;
        public static final int install_fillr_button_no = 0x7f07001f;
        public static final int install_fillr_button_yes = 0x7f070020;
        public static final int install_fillr_button_yes_bspec = 0x7f070021;
        public static final int install_fillr_content = 0x7f070022;
        public static final int install_fillr_title = 0x7f070023;
        public static final int install_fillr_title_bspec = 0x7f070024;
        public static final int install_fillr_tool_bar_text = 0x7f070025;
        public static final int menu_settings = 0x7f070032;
        public static final int no_history_available = 0x7f070033;
        public static final int password = 0x7f070034;
        public static final int progress_dialog_message_prefix_connecting = 0x7f070035;
        public static final int progress_dialog_message_prefix_downloading = 0x7f070036;
        public static final int progress_dialog_title_connecting = 0x7f070037;
        public static final int progress_dialog_title_downloading = 0x7f070038;
        public static final int review_app = 0x7f070039;
        public static final int review_url = 0x7f07003a;
        public static final int searchurl = 0x7f07003b;
        public static final int send_to = 0x7f07003c;
        public static final int share_text = 0x7f07003d;
        public static final int share_url = 0x7f07003e;
        public static final int status_text_default = 0x7f07003f;
        public static final int str_deltab = 0x7f070040;
        public static final int str_enter = 0x7f070041;
        public static final int str_enterurl = 0x7f070042;
        public static final int str_history = 0x7f070043;
        public static final int tv_about = 0x7f070044;
        public static final int user_message_download_canceled = 0x7f070045;
        public static final int user_message_download_complete = 0x7f070046;
        public static final int user_name = 0x7f070047;

    }

    public static final class style {

        public static final int CustomTabWidget = 0x7f0b0000;
        public static final int CustomTabWidgetText = 0x7f0b0001;
        public static final int MyCustomTheme = 0x7f0b0002;

        public static final int com_fillr_activity_theme = 0x7f0b000b;


        public static final int f_image_logo = 0x7f0b000c;

        public static final int transparent_dialog = 0x7f0b000d;


        public static final int NumberProgressBar_Beauty_Red = 0x7f0b0003;
        public static final int NumberProgressBar_Default = 0x7f0b0004;
        public static final int NumberProgressBar_Funny_Orange = 0x7f0b0005;
        public static final int NumberProgressBar_Grace_Yellow = 0x7f0b0006;
        public static final int NumberProgressBar_Passing_Green = 0x7f0b0007;
        public static final int NumberProgressBar_Relax_Blue = 0x7f0b0008;
        public static final int NumberProgressBar_Twinkle_Night = 0x7f0b0009;
        public static final int NumberProgressBar_Warning_Red = 0x7f0b000a;

    }

    public static final class styleable {
        public static final int[] CircleImageView = {
                0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
        public static final int CircleImageView_civ_border_width = 0;
        public static final int CircleImageView_civ_border_color = 1;
        public static final int CircleImageView_civ_border_overlay = 2;
        public static final int CircleImageView_civ_fill_color = 3;
        public static final int[] LoadingImageView = {
                0x7f010004, 0x7f010005, 0x7f010006
        };
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_circleCrop = 2;


        public static final int[] NumberProgressBar = {
                0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
                0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010
        };
        public static final int[] Themes = {
                0x7f010011
        };
        public static final int NumberProgressBar_progress = 0;
        public static final int NumberProgressBar_max = 1;
        public static final int NumberProgressBar_progress_unreached_color = 2;
        public static final int NumberProgressBar_progress_reached_color = 3;
        public static final int NumberProgressBar_progress_reached_bar_height = 4;
        public static final int NumberProgressBar_progress_unreached_bar_height = 5;
        public static final int NumberProgressBar_progress_text_size = 6;
        public static final int NumberProgressBar_progress_text_color = 7;
        public static final int NumberProgressBar_progress_text_offset = 8;
        public static final int NumberProgressBar_progress_text_visibility = 9;


        public static final int Themes_numberProgressBarStyle = 0;
    }

    public static final class xml {
        public static final int analytics = 0x7f050000;
    }
}
