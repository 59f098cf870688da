package com.DalnoVex.LED.Color.Live.Wallpaper;

public final class R {
    private R() {
    }

    public static final class bool {
        public static int abc_action_bar_embed_tabs = 2130968576;
        public static int abc_allow_stacked_button_bar = 2130968577;
        public static int abc_config_actionMenuItemAllCaps = 2130968578;
        public static int abc_config_showMenuShortcutsWhenKeyboardPresent = 2130968579;

        private bool() {
        }
    }

    public static final class drawable {
        public static int a10_transparent = 2131165201;
        public static int a11_hdwall = 2131165202;
        public static int a12_couplesuits = 2131165203;
        public static int a13_screenrecord = 2131165204;
        public static int a14_borderlight = 2131165205;
        public static int a1_photosuit = 2131165206;
        public static int a2_callerlocation = 2131165207;
        public static int a3_nameringtone = 2131165208;
        public static int a4_gps = 2131165209;
        public static int a5_musicringtones = 2131165210;
        public static int a6_manphoto = 2131165211;
        public static int a7_callerspeaker = 2131165212;
        public static int a8_bestpiano = 2131165213;
        public static int a9_waterfall = 2131165214;
        public static int admob_btn_bg = 2131165301;
        public static int ads_1 = 2131165305;
        public static int ads_2 = 2131165306;
        public static int ads_3 = 2131165307;
        public static int allow_per = 2131165308;
        public static int app1 = 2131165309;
        public static int app2 = 2131165310;
        public static int app3 = 2131165311;
        public static int app4 = 2131165312;
        public static int app5 = 2131165313;
        public static int app6 = 2131165314;
        public static int apply = 2131165352;
        public static int back_arrow_native = 2131165355;
        public static int bg = 2131165356;
        public static int bgimage = 2131165357;
        public static int border1 = 2131165358;
        public static int border2 = 2131165359;
        public static int border_shadow = 2131165360;
        public static int borderradius_b = 2131165361;
        public static int borderradius_t = 2131165362;
        public static int bordersize = 2131165363;
        public static int bordersize1 = 2131165364;
        public static int bottom_bg = 2131165365;
        public static int browser = 2131165366;
        public static int btn_border = 2131165367;
        public static int btn_exit = 2131165372;
        public static int btn_exit_actvity = 2131165373;
        public static int close1 = 2131165378;
        public static int close_ads = 2131165379;
        public static int close_ads_new = 2131165380;
        public static int close_full = 2131165381;
        public static int close_per = 2131165382;
        public static int close_rate_new = 2131165383;
        public static int close_reward = 2131165384;
        public static int cycling = 2131165404;
        public static int d0 = 2131165405;
        public static int d1 = 2131165406;
        public static int d10 = 2131165407;
        public static int d11 = 2131165408;
        public static int d2 = 2131165409;
        public static int d3 = 2131165410;
        public static int d4 = 2131165411;
        public static int d5 = 2131165412;
        public static int d6 = 2131165413;
        public static int d7 = 2131165414;
        public static int d8 = 2131165415;
        public static int d9 = 2131165416;
        public static int desaturationhs = 2131165417;
        public static int desaturationls = 2131165418;
        public static int download_full = 2131165425;
        public static int download_list = 2131165426;
        public static int edgeborder = 2131165427;
        public static int facebook = 2131165428;
        public static int fbad_border = 2131165429;
        public static int fbad_border_new = 2131165430;
        public static int fg_shimmer = 2131165431;
        public static int followuson = 2131165432;
        public static int framesanim = 2131165433;
        public static int full_ad = 2131165434;
        public static int fullads_bg = 2131165435;
        public static int googleplus = 2131165438;
        public static int homescreen = 2131165439;
        public static int ic_launcher_background = 2131165440;
        public static int ic_launcher_foreground = 2131165441;
        public static int ic_stat_onesignal_default = 2131165446;
        public static int icon = 2131165447;
        public static int icon200 = 2131165448;
        public static int imgset_h = 2131165449;
        public static int installnow = 2131165450;
        public static int intro_button = 2131165451;
        public static int letsgo = 2131165452;
        public static int loading_new = 2131165453;
        public static int lockscreen = 2131165454;
        public static int magic = 2131165455;
        public static int mirrorscreen = 2131165456;
        public static int mnl_bg = 2131165457;
        public static int moreapps = 2131165458;
        public static int mp3music = 2131165459;
        public static int mynameringtone = 2131165463;
        public static int new_ad_1 = 2131165465;
        public static int new_ad_2 = 2131165466;
        public static int new_ad_3 = 2131165467;
        public static int no = 2131165468;
        public static int notch = 2131165469;
        public static int notchbottom = 2131165470;
        public static int notchbottomfull = 2131165471;
        public static int notchheight = 2131165472;
        public static int notchset_w = 2131165473;
        public static int notchtop = 2131165474;
        public static int notchwidth = 2131165475;
        public static int nothanks = 2131165476;
        public static int notification_template_icon_bg = 2131165485;
        public static int notification_template_icon_low_bg = 2131165486;
        public static int offline2 = 2131165489;
        public static int offline_banner_new = 2131165490;
        public static int offline_bg2 = 2131165491;
        public static int per_dia = 2131165494;
        public static int place = 2131165495;
        public static int place_holder = 2131165496;
        public static int popup = 2131165497;
        public static int rate_bg1 = 2131165500;
        public static int rate_bg2 = 2131165501;
        public static int rateapp = 2131165502;
        public static int rateus = 2131165503;
        public static int ratingbar = 2131165504;
        public static int ratingbar_empty = 2131165505;
        public static int ratingbar_filled = 2131165506;
        public static int ringtone_banner = 2131165507;
        public static int ringtone_maker = 2131165508;
        public static int s0 = 2131165511;
        public static int s1 = 2131165512;
        public static int s2 = 2131165513;
        public static int s3 = 2131165514;
        public static int s4 = 2131165515;
        public static int s5 = 2131165516;
        public static int seekbar_progress = 2131165517;
        public static int seekbar_style = 2131165518;
        public static int seekbar_thumb = 2131165519;
        public static int selectbgimage = 2131165520;
        public static int settings = 2131165521;
        public static int settings_bg = 2131165522;
        public static int shareapp = 2131165523;
        public static int shimmer_bg = 2131165524;
        public static int splash_bg = 2131165525;
        public static int splash_mobile = 2131165526;
        public static int star = 2131165527;
        public static int star1 = 2131165528;
        public static int star2 = 2131165529;
        public static int switch_thumb = 2131165530;
        public static int swithc_selector = 2131165531;
        public static int t1 = 2131165532;
        public static int t2 = 2131165533;
        public static int t3 = 2131165534;
        public static int t4 = 2131165535;
        public static int t5 = 2131165536;
        public static int t6 = 2131165537;
        public static int t7 = 2131165538;
        public static int t8 = 2131165539;
        public static int thankyoutxt = 2131165540;
        public static int title = 2131165541;
        public static int title_new = 2131165542;
        public static int toastanim = 2131165543;
        public static int top_bg = 2131165546;
        public static int transeperentlivewlp = 2131165547;
        public static int transperentscreen = 2131165548;
        public static int twitter = 2131165549;
        public static int video_button = 2131165551;
        public static int view = 2131165552;
        public static int welcomeback = 2131165553;
        public static int yes = 2131165554;

        private drawable() {
        }
    }

    public static final class id {
        public static int ad1 = 2131230802;
        public static int ad10 = 2131230803;
        public static int ad11 = 2131230804;
        public static int ad12 = 2131230805;
        public static int ad2 = 2131230806;
        public static int ad3 = 2131230807;
        public static int ad4 = 2131230808;
        public static int ad5 = 2131230809;
        public static int ad6 = 2131230810;
        public static int ad7 = 2131230811;
        public static int ad8 = 2131230812;
        public static int ad9 = 2131230813;
        public static int ad_app_icon = 2131230814;
        public static int ad_bg_icon = 2131230818;
        public static int ad_body = 2131230815;
        public static int ad_call_to_action = 2131230816;
        public static int ad_choices_container = 2131230817;
        public static int ad_headline = 2131230820;
        public static int ad_install_BTN = 2131230819;
        public static int ad_media = 2131230821;
        public static int ad_unit = 2131230823;
        public static int ad_view_container = 2131230824;
        public static int addmain = 2131230826;
        public static int adfblay = 2131230827;
        public static int ads_lay = 2131230830;
        public static int apply = 2131230840;
        public static int appopenloading = 2131230841;
        public static int avi = 2131230847;
        public static int banner = 2131230848;
        public static int banner_lay = 2131230853;
        public static int below_buttons = 2131230858;
        public static int botmainlay = 2131230861;
        public static int btn = 2131230872;
        public static int button1 = 2131230873;
        public static int button2 = 2131230874;
        public static int cancel = 2131230878;
        public static int closeImageSettings = 2131230891;
        public static int closeNotchSettings = 2131230892;
        public static int close_ads_new = 2131230895;
        public static int close_dialog = 2131230893;
        public static int close_rate = 2131230894;
        public static int cock = 2131230896;
        public static int copySettings = 2131230904;
        public static int custom_toast_layout = 2131230909;
        public static int doclose = 2131230930;
        public static int download = 2131230931;
        public static int exitlay = 2131230949;
        public static int fb_baner_lay = 2131230952;
        public static int fl_adplaceholder = 2131230958;
        public static int free_ad = 2131230961;
        public static int heading = 2131230970;
        public static int img_lay = 2131230984;
        public static int importSettings = 2131230986;
        public static int intro_button = 2131230992;
        public static int keep_going = 2131230998;
        public static int labelBorderSize = 2131230999;
        public static int labelBorderSizeLockscreen = 2131231000;
        public static int labelDesaturationLocked = 2131231001;
        public static int labelDesaturationUnlocked = 2131231002;
        public static int labelNotchFullness = 2131231003;
        public static int labelNotchHeight = 2131231004;
        public static int labelNotchRadiusBottom = 2131231005;
        public static int labelNotchRadiusTop = 2131231006;
        public static int labelNotchWidth = 2131231007;
        public static int labelRadiusBottom = 2131231008;
        public static int labelRadiusTop = 2131231009;
        public static int labelSpeed = 2131231010;
        public static int labelVisibilityLocked = 2131231011;
        public static int labelVisibilityUnlocked = 2131231012;
        public static int layout = 2131231015;
        public static int letsgo = 2131231018;
        public static int line1 = 2131231020;
        public static int line2 = 2131231021;
        public static int list = 2131231024;
        public static int listrel = 2131231028;
        public static int livewallpaper = 2131231029;
        public static int load_FB_AdMob_ad = 2131231030;
        public static int loadingImage = 2131231031;
        public static int loadingText = 2131231032;
        public static int main_lay = 2131231033;
        public static int map_img = 2131231034;
        public static int media = 2131231038;
        public static int middle_lay = 2131231041;
        public static int mirror_live = 2131231043;
        public static int mnr_ad = 2131231044;
        public static int moreapps = 2131231045;
        public static int nat = 2131231053;
        public static int native_ad_body = 2131231054;
        public static int native_ad_call_to_action = 2131231055;
        public static int native_ad_container = 2131231056;
        public static int native_ad_icon = 2131231058;
        public static int native_ad_media = 2131231059;
        public static int native_ad_social_context = 2131231060;
        public static int native_ad_sponsored_label = 2131231061;
        public static int native_ad_title = 2131231062;
        public static int notch_lay = 2131231083;
        public static int notch_settings = 2131231084;
        public static int offline_Ad_dialog = 2131231089;
        public static int offline_ad = 2131231090;
        public static int offline_ad_new = 2131231091;
        public static int offline_ads = 2131231092;
        public static int offline_image = 2131231096;
        public static int privacy = 2131231119;
        public static int progressBar_cyclic = 2131231120;
        public static int progressshape = 2131231123;
        public static int rate_button = 2131231125;
        public static int rateapp = 2131231126;
        public static int ratingBar = 2131231127;
        public static int relative = 2131231130;
        public static int root_container = 2131231139;
        public static int seekBarBorderSize = 2131231160;
        public static int seekBarBorderSizeLockscreen = 2131231161;
        public static int seekBarDesaturationLocked = 2131231162;
        public static int seekBarDesaturationUnlocked = 2131231163;
        public static int seekBarNotchFullness = 2131231164;
        public static int seekBarNotchHeight = 2131231165;
        public static int seekBarNotchRadiusBottom = 2131231166;
        public static int seekBarNotchRadiusTop = 2131231167;
        public static int seekBarNotchWidth = 2131231168;
        public static int seekBarRadiusBottom = 2131231169;
        public static int seekBarRadiusTop = 2131231170;
        public static int seekBarSpeed = 2131231171;
        public static int seekBarVisibilityLocked = 2131231172;
        public static int seekBarVisibilityUnlocked = 2131231173;
        public static int setBgImage = 2131231176;
        public static int settings = 2131231177;
        public static int shareapp = 2131231178;
        public static int shimmer = 2131231179;
        public static int shimmer_loading = 2131231180;
        public static int showImageSettings = 2131231184;
        public static int showNotchSettings = 2131231185;
        public static int spalsh_image = 2131231198;
        public static int splash_heading = 2131231199;
        public static int surface_view = 2131231221;
        public static int switchImage = 2131231222;
        public static int switchNotch = 2131231223;
        public static int terms_and_conditions = 2131231238;
        public static int text1 = 2131231240;
        public static int text2 = 2131231241;
        public static int text_loading = 2131231246;
        public static int toast_anim_image = 2131231254;
        public static int toast_heading = 2131231255;
        public static int toast_sub_heading = 2131231256;
        public static int top_lay = 2131231260;
        public static int top_layer = 2131231261;
        public static int top_layout = 2131231262;
        public static int trans_live = 2131231264;
        public static int translate_text = 2131231272;
        public static int transparent = 2131231273;

        private id() {
        }
    }

    public static final class integer {
        public static int abc_config_activityDefaultDur = 2131296256;
        public static int abc_config_activityShortDur = 2131296257;
        public static int cancel_button_image_alpha = 2131296260;
        public static int config_tooltipAnimTime = 2131296261;
        public static int status_bar_notification_info_maxnum = 2131296271;

        private integer() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int a1 = 2131623936;
        public static int a2 = 2131623937;

        private raw() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131755014;
        public static int AppTheme_AdAttribution = 2131755015;
        public static int CustomRatingBar = 2131755208;
        public static int RedThemeOverlay = 2131755225;
        public static int Theme_AppCompat_Transparent_NoActionBar = 2131755393;
        public static int Theme_Transparent = 2131755423;
        public static int Theme_Transparent_dialog = 2131755424;

        private style() {
        }
    }

    public static final class anim {
        public static int offline_fade = 2130771996;
        public static int zoomin = 2130771999;
        public static int zoomin_ads = 2130772000;

        private anim() {
        }
    }

    public static final class color {
        public static int ads_bg = 2131034139;
        public static int blue = 2131034160;
        public static int colorAccent = 2131034177;
        public static int colorPrimary = 2131034178;
        public static int colorPrimaryDark = 2131034179;
        public static int dialog_bg = 2131034204;
        public static int transparentBg = 2131034277;

        private color() {
        }
    }

    public static final class string {
        public static int ad_attribution = 2131689499;
        public static int admob_AppopenAd = 2131689500;
        public static int admob_Rew_Inters = 2131689501;
        public static int admob_adaptive_banner = 2131689502;
        public static int admob_app_id = 2131689503;
        public static int admob_banner = 2131689504;
        public static int admob_fullscreen_main = 2131689505;
        public static int admob_fullscreen_main_low = 2131689506;
        public static int admob_fullscreen_main_mid = 2131689507;
        public static int admob_fullscreen_mediation = 2131689508;
        public static int admob_fullscreen_splash = 2131689509;
        public static int admob_fullscreen_splash_application = 2131689510;
        public static int admob_fullscreen_splash_backup = 2131689511;
        public static int admob_native_backup = 2131689512;
        public static int admob_native_main = 2131689513;
        public static int admob_rewarded_ad = 2131689514;
        public static int app_name = 2131689516;
        public static int back = 2131689519;
        public static int background_image = 2131689520;
        public static int border_radius_bottom = 2131689521;
        public static int border_radius_top = 2131689522;
        public static int border_size = 2131689523;
        public static int border_size_on_lockscreen = 2131689524;
        public static int com_crashlytics_android_build_id = 2131689528;
        public static int copy_settings = 2131689547;
        public static int cycling_speed = 2131689549;
        public static int default_notification_channel_id = 2131689550;
        public static int default_notification_channel_name = 2131689551;
        public static int default_web_client_id = 2131689552;
        public static int desaturation_on_home_screen = 2131689553;
        public static int desaturation_on_lockscreen = 2131689554;
        public static int dialog_heading = 2131689555;
        public static int dialog_sub_heading = 2131689556;
        public static int exit_dialog_text = 2131689557;
        public static int exit_dialog_text1 = 2131689558;
        public static int exit_no_dialog = 2131689559;
        public static int exit_text_below = 2131689560;
        public static int exit_text_dialog = 2131689561;
        public static int exit_title_dialog = 2131689562;
        public static int exit_yes_dialog = 2131689563;
        public static int fb_banner = 2131689569;
        public static int fb_fullscreen = 2131689570;
        public static int fb_native_main = 2131689571;
        public static int firebase_database_url = 2131689573;
        public static int gcm_defaultSenderId = 2131689574;
        public static int google_api_key = 2131689575;
        public static int google_app_id = 2131689576;
        public static int google_crash_reporting_api_key = 2131689577;
        public static int google_storage_bucket = 2131689578;
        public static int image_visibility_on_home_screen = 2131689580;
        public static int image_visibility_on_lockscreen = 2131689581;
        public static int import_settings_from_clipboard = 2131689582;
        public static int msg_subscribe_failed = 2131689587;
        public static int msg_subscribed = 2131689588;
        public static int notch = 2131689593;
        public static int notch_bottom_fullness = 2131689594;
        public static int notch_height = 2131689595;
        public static int notch_radius_bottom = 2131689596;
        public static int notch_radius_top = 2131689597;
        public static int notch_width = 2131689598;
        public static int privacy_check_text = 2131689620;
        public static int project_id = 2131689621;
        public static int search_menu_title = 2131689629;
        public static int set_background_image = 2131689630;
        public static int show_background_image_settings = 2131689631;
        public static int show_notch_settings = 2131689632;
        public static int terms = 2131689634;
        public static int thanks = 2131689635;
        public static int toast_rate_play = 2131689636;
        public static int toast_rate_select_rate = 2131689637;
        public static int toast_rate_selected = 2131689638;
        public static int toasttext = 2131689639;

        private string() {
        }
    }

    public static final class xml {
        public static int default_strings = 2131886080;
        public static int gif = 2131886081;
        public static int gif_border = 2131886082;
        public static int walkaround = 2131886085;

        private xml() {
        }
    }

    public static final class layout {
        public static int activity_image_settings = 2131427356;
        public static int activity_loading = 2131427357;
        public static int activity_main = 2131427358;
        public static int activity_notch_settings = 2131427359;
        public static int activity_offline_ads = 2131427367;
        public static int activity_rate = 2131427360;
        public static int activity_settings = 2131427361;
        public static int activity_toast_diaplay = 2131427362;
        public static int ad_app_install_cust = 2131427363;
        public static int ad_app_install_cust_bp = 2131427364;
        public static int ad_app_install_nomedia = 2131427365;
        public static int ad_app_install_small = 2131427366;
        public static int bottom = 2131427369;
        public static int exit_dilog = 2131427387;
        public static int fb_contain_layout = 2131427388;
        public static int foreground_notification = 2131427389;
        public static int full_screen_ad = 2131427390;
        public static int list_item = 2131427391;
        public static int main_settings_layout = 2131427397;
        public static int native_ad_layout = 2131427412;
        public static int offlineads_bp_act = 2131427420;
        public static int permission_dialog = 2131427422;
        public static int reward_dialog = 2131427423;
        public static int sample_lay = 2131427424;
        public static int sample_layout = 2131427425;
        public static int settings_layout = 2131427429;
        public static int splash = 2131427430;
        public static int splashcodelay = 2131427431;
        public static int toast_layout = 2131427433;
        public static int trans_home_activity = 2131427434;
        public static int video_preview_layout_widget = 2131427435;

        private layout() {
        }
    }
}
