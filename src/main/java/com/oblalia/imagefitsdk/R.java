package com.oblalia.imagefitsdk;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int black = 0x7f060027;
        public static int colorAccent = 0x7f060040;
        public static int colorPrimary = 0x7f060041;
        public static int colorPrimaryDark = 0x7f060042;
        public static int greyTextColor = 0x7f06009c;
        public static int tagcolor = 0x7f060406;
        public static int transparent = 0x7f060411;
        public static int white = 0x7f06042e;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int _10ssp = 0x7f07000c;
        public static int _12ssp = 0x7f070024;
        public static int _13ssp = 0x7f070030;
        public static int _14ssp = 0x7f07003c;
        public static int _16ssp = 0x7f070054;
        public static int _18ssp = 0x7f07006c;
        public static int _20ssp = 0x7f070086;
        public static int _22ssp = 0x7f07009e;
        public static int _24ssp = 0x7f0700b6;
        public static int _28ssp = 0x7f0700e6;
        public static int _2ssp = 0x7f0700f4;
        public static int _30ssp = 0x7f070100;
        public static int _32ssp = 0x7f070118;
        public static int _35ssp = 0x7f07013c;
        public static int _36ssp = 0x7f070148;
        public static int _3ssp = 0x7f07016e;
        public static int _40ssp = 0x7f07017a;
        public static int _45ssp = 0x7f0701b6;
        public static int _48ssp = 0x7f0701da;
        public static int _56ssp = 0x7f07023c;
        public static int _5ssp = 0x7f070262;
        public static int _60ssp = 0x7f070265;
        public static int _72ssp = 0x7f07027f;
        public static int activity_horizontal_margin = 0x7f070349;
        public static int activity_vertical_margin = 0x7f07034a;
        public static int size100 = 0x7f07073e;
        public static int size110 = 0x7f070740;
        public static int size12 = 0x7f070741;
        public static int size125 = 0x7f070742;
        public static int size14 = 0x7f070746;
        public static int size140 = 0x7f070747;
        public static int size15 = 0x7f070749;
        public static int size150 = 0x7f07074a;
        public static int size16 = 0x7f07074b;
        public static int size160 = 0x7f07074c;
        public static int size2 = 0x7f07074f;
        public static int size20 = 0x7f070750;
        public static int size200 = 0x7f070751;
        public static int size24 = 0x7f070754;
        public static int size270 = 0x7f070758;
        public static int size280 = 0x7f07075a;
        public static int size30 = 0x7f07075d;
        public static int size300 = 0x7f07075e;
        public static int size32 = 0x7f070761;
        public static int size36 = 0x7f070763;
        public static int size4 = 0x7f070765;
        public static int size40 = 0x7f070766;
        public static int size42 = 0x7f070768;
        public static int size44 = 0x7f070769;
        public static int size48 = 0x7f07076a;
        public static int size50 = 0x7f07076d;
        public static int size56 = 0x7f07076f;
        public static int size6 = 0x7f070772;
        public static int size60 = 0x7f070773;
        public static int size70 = 0x7f070775;
        public static int size8 = 0x7f070778;
        public static int size80 = 0x7f070779;
        public static int size90 = 0x7f07077b;
        public static int size95 = 0x7f07077c;
        public static int textSize20 = 0x7f07077e;
        public static int textsize10 = 0x7f07077f;
        public static int textsize12 = 0x7f070780;
        public static int textsize16 = 0x7f070781;
        public static int textsize18 = 0x7f070782;
        public static int textsize20sp = 0x7f070785;
        public static int textsize28 = 0x7f070786;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int addimag = 0x7f080079;
        public static int animvieww = 0x7f08008d;
        public static int background_hover = 0x7f080098;
        public static int backgroundbg = 0x7f080099;
        public static int backgrounds = 0x7f08009b;
        public static int basic_crop_2_3 = 0x7f0800a0;
        public static int basic_crop_3_4 = 0x7f0800a1;
        public static int basic_crop_4_6 = 0x7f0800a2;
        public static int basic_crop_item_invert = 0x7f0800a3;
        public static int basic_crop_square = 0x7f0800a4;
        public static int basic_ic_circle = 0x7f0800b1;
        public static int basic_image_cancel_mark = 0x7f0800b6;
        public static int cardroud = 0x7f08012b;
        public static int circular_background = 0x7f080135;
        public static int color = 0x7f080138;
        public static int color_hover = 0x7f080148;
        public static int color_wheel = 0x7f08014a;
        public static int crop_2_1_fb = 0x7f08018e;
        public static int crop_2_1_twitter = 0x7f08018f;
        public static int crop_2_3_p = 0x7f080190;
        public static int crop_5_4 = 0x7f080191;
        public static int crop_a4 = 0x7f080192;
        public static int crop_cover___youtube = 0x7f080193;
        public static int crop_event = 0x7f080194;
        public static int crop_ig___1_1 = 0x7f080195;
        public static int crop_ig_story = 0x7f080196;
        public static int custom_background = 0x7f0801a0;
        public static int custom_background_opt = 0x7f0801a1;
        public static int custom_circle = 0x7f0801a2;
        public static int custom_toast_background = 0x7f0801a3;
        public static int done = 0x7f0801b0;
        public static int empty = 0x7f0801b5;
        public static int facebook_icon = 0x7f080208;
        public static int gradient10t = 0x7f08022d;
        public static int gradient11t = 0x7f08022e;
        public static int gradient12t = 0x7f08022f;
        public static int gradient13t = 0x7f080230;
        public static int gradient14t = 0x7f080231;
        public static int gradient15t = 0x7f080232;
        public static int gradient16t = 0x7f080233;
        public static int gradient17t = 0x7f080234;
        public static int gradient18t = 0x7f080235;
        public static int gradient19t = 0x7f080236;
        public static int gradient1t = 0x7f080237;
        public static int gradient20t = 0x7f080238;
        public static int gradient2t = 0x7f080239;
        public static int gradient3t = 0x7f08023a;
        public static int gradient4t = 0x7f08023b;
        public static int gradient5t = 0x7f08023c;
        public static int gradient6t = 0x7f08023d;
        public static int gradient7t = 0x7f08023e;
        public static int gradient8t = 0x7f08023f;
        public static int gradient9t = 0x7f080240;
        public static int ic_background = 0x7f080248;
        public static int ic_backs = 0x7f080249;
        public static int ic_coloricon = 0x7f080256;
        public static int ic_home_black_24dp = 0x7f08025f;
        public static int ic_launcher = 0x7f080262;
        public static int ic_nobackground = 0x7f080271;
        public static int image_hover = 0x7f080299;
        public static int images = 0x7f08029a;
        public static int instagram_icon = 0x7f0802a2;
        public static int jpg_icon = 0x7f0802a4;
        public static int linkdin_icon = 0x7f0802a9;
        public static int loader1 = 0x7f0802ab;
        public static int menu_background = 0x7f0802c8;
        public static int more_icon = 0x7f0802d4;
        public static int pinterest_icon = 0x7f08032d;
        public static int png_icon = 0x7f08032f;
        public static int ratio = 0x7f080339;
        public static int ratio_hover = 0x7f08033a;
        public static int reddit_icon = 0x7f08033b;
        public static int shadow = 0x7f080378;
        public static int shadow_sel = 0x7f080379;
        public static int snapchat_icon = 0x7f080383;
        public static int text_background = 0x7f08038a;
        public static int viber_icon = 0x7f0803f8;
        public static int whatsapp_icon = 0x7f0803fa;
        public static int white_background = 0x7f0803fb;
    }

    public static final class id {
        private id() {
        }

        public static int backgrounddefalut = 0x7f0a00a5;
        public static int backgroundselected = 0x7f0a00a6;
        public static int bg_and_images_layout = 0x7f0a00b6;
        public static int bg_tv = 0x7f0a00b7;
        public static int button_holder1 = 0x7f0a00e4;
        public static int clFitFooter = 0x7f0a0107;
        public static int clFitOption = 0x7f0a0108;
        public static int clFooter = 0x7f0a0109;
        public static int clHeader = 0x7f0a010a;
        public static int clMainFooter = 0x7f0a010b;
        public static int clRatio = 0x7f0a010d;
        public static int cladjust = 0x7f0a0117;
        public static int clcolor = 0x7f0a0118;
        public static int clgradientIcon = 0x7f0a011a;
        public static int clposition = 0x7f0a0120;
        public static int color_button = 0x7f0a0123;
        public static int color_tv = 0x7f0a0126;
        public static int colordefalut = 0x7f0a0127;
        public static int colorlayout = 0x7f0a0129;
        public static int colorselected = 0x7f0a012a;
        public static int download = 0x7f0a0180;
        public static int et_height = 0x7f0a01a6;
        public static int et_width = 0x7f0a01a7;
        public static int gradientItem = 0x7f0a020e;
        public static int gradient_button = 0x7f0a0210;
        public static int iconApply = 0x7f0a0228;
        public static int iconBack = 0x7f0a0229;
        public static int iconCross = 0x7f0a022a;
        public static int iconSave = 0x7f0a022c;
        public static int imagedefalut = 0x7f0a0247;
        public static int images_tv = 0x7f0a0248;
        public static int imageselected = 0x7f0a0249;
        public static int ivUser = 0x7f0a026e;
        public static int ivUserBlur = 0x7f0a026f;
        public static int ivUserBorder = 0x7f0a0270;
        public static int iv_category = 0x7f0a027b;
        public static int iv_crop_invert = 0x7f0a027f;
        public static int iv_crop_invert_sele = 0x7f0a0280;
        public static int iv_crop_ratio = 0x7f0a0281;
        public static int iv_draw_color = 0x7f0a0284;
        public static int iv_draw_color_defalut = 0x7f0a0285;
        public static int iv_draw_color_selected = 0x7f0a0286;
        public static int iv_image = 0x7f0a028a;
        public static int iv_image_selected = 0x7f0a028b;
        public static int jpg_back = 0x7f0a0294;
        public static int llBackground = 0x7f0a02ac;
        public static int llColor = 0x7f0a02ad;
        public static int llImages = 0x7f0a02b1;
        public static int llRatio = 0x7f0a02b3;
        public static int ll_close = 0x7f0a02b6;
        public static int ll_quality = 0x7f0a02b9;
        public static int ll_saveButton = 0x7f0a02ba;
        public static int ll_save_jpg = 0x7f0a02bb;
        public static int ll_save_png = 0x7f0a02bc;
        public static int llshadow = 0x7f0a02c0;
        public static int parentLayout = 0x7f0a0370;
        public static int parentlayout = 0x7f0a0374;
        public static int ratio_tv = 0x7f0a0395;
        public static int ratiodefalut = 0x7f0a0396;
        public static int ratiolayout = 0x7f0a0397;
        public static int ratioselected = 0x7f0a0398;
        public static int recent_text = 0x7f0a039f;
        public static int rlParent = 0x7f0a03b5;
        public static int rl_draw_color = 0x7f0a03b8;
        public static int rlblur = 0x7f0a03bc;
        public static int rlblurmain = 0x7f0a03bd;
        public static int rlopacity = 0x7f0a03be;
        public static int rlseektwo = 0x7f0a03bf;
        public static int rlseethree = 0x7f0a03c0;
        public static int rvFit = 0x7f0a03c8;
        public static int rvbackground = 0x7f0a03d0;
        public static int rvcolor = 0x7f0a03d1;
        public static int rvgradient = 0x7f0a03d2;
        public static int rvimages = 0x7f0a03d3;
        public static int rvshadowcolor = 0x7f0a03d4;
        public static int rvshadowopt = 0x7f0a03d5;
        public static int sb_quality = 0x7f0a03dd;
        public static int seekBarBlur = 0x7f0a03f3;
        public static int seekblur = 0x7f0a03fb;
        public static int seekhorizonatl = 0x7f0a03fc;
        public static int seekopacity = 0x7f0a03fd;
        public static int seekvertical = 0x7f0a03fe;
        public static int shadow_tv = 0x7f0a040f;
        public static int shadowdefalut = 0x7f0a0412;
        public static int shadowlayout = 0x7f0a0414;
        public static int shadowselected = 0x7f0a0415;
        public static int shareLinearLayout = 0x7f0a0416;
        public static int social_icon = 0x7f0a0429;
        public static int social_items = 0x7f0a042a;
        public static int social_name = 0x7f0a042b;
        public static int spin_kit = 0x7f0a0431;
        public static int switchopt = 0x7f0a045b;
        public static int tvApply = 0x7f0a04bc;
        public static int tvFit = 0x7f0a04c4;
        public static int tvSave = 0x7f0a04d1;
        public static int tvShare = 0x7f0a04d2;
        public static int tv_alpha = 0x7f0a04e2;
        public static int tv_blur = 0x7f0a04e5;
        public static int tv_blur_val = 0x7f0a04e6;
        public static int tv_blurmain = 0x7f0a04e7;
        public static int tv_blurmain_val = 0x7f0a04e8;
        public static int tv_category = 0x7f0a04ea;
        public static int tv_crop_name = 0x7f0a04eb;
        public static int tv_file_size = 0x7f0a04ec;
        public static int tv_horizontal_val = 0x7f0a04ef;
        public static int tv_quality = 0x7f0a04f2;
        public static int tv_saturation = 0x7f0a04f3;
        public static int tv_seekbar_value = 0x7f0a04f5;
        public static int tv_vertical_val = 0x7f0a04fe;
        public static int tvopacity = 0x7f0a0500;
        public static int tvopacityval = 0x7f0a0501;
        public static int txt_date = 0x7f0a0504;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_fit_x1 = 0x7f0d0023;
        public static int adapter_background_ratio = 0x7f0d0037;
        public static int adapter_tool_color = 0x7f0d003e;
        public static int bottomsheeter_download = 0x7f0d004e;
        public static int bottomsheeter_save_jpg = 0x7f0d004f;
        public static int cat_social_media = 0x7f0d0053;
        public static int dialog_progress = 0x7f0d007c;
        public static int gradient_item = 0x7f0d0093;
        public static int item_demo = 0x7f0d0098;
        public static int ratio_adapter = 0x7f0d00ee;
        public static int social_items = 0x7f0d00f5;
    }

    public static final class string {
        private string() {
        }

        public static int adjust = 0x7f140020;
        public static int app_name = 0x7f140026;
        public static int apply = 0x7f140028;
        public static int back = 0x7f140029;
        public static int background = 0x7f14002b;
        public static int blur = 0x7f14002e;
        public static int cancel = 0x7f14003d;
        public static int color = 0x7f140044;
        public static int do_you_want_to_exit = 0x7f140078;
        public static int file_provider_authority = 0x7f1400be;
        public static int file_size = 0x7f1400bf;
        public static int fit = 0x7f1400c1;
        public static int horizontal = 0x7f1400cb;
        public static int images = 0x7f1400d1;
        public static int intent = 0x7f1400d3;
        public static int next = 0x7f14014f;
        public static int opacity = 0x7f14015d;
        public static int position = 0x7f140167;
        public static int ratio = 0x7f140173;
        public static int save = 0x7f140180;
        public static int shadow = 0x7f14018a;
        public static int share = 0x7f14018b;
        public static int vertical = 0x7f1401ab;
        public static int yes = 0x7f1401ad;
    }

    public static final class style {
        private style() {
        }

        public static int SheetDialog = 0x7f1501f5;
    }
}
