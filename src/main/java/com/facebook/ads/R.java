package com.facebook.ads;

public final class R
{
    public static final class drawable
    {
        public static final int common_full_open_on_phone = 2131165304;
        public static final int common_google_signin_btn_icon_dark = 2131165305;
        public static final int common_google_signin_btn_icon_dark_focused = 2131165306;
        public static final int common_google_signin_btn_icon_dark_normal = 2131165307;
        public static final int common_google_signin_btn_icon_light = 2131165310;
        public static final int common_google_signin_btn_icon_light_focused = 2131165311;
        public static final int common_google_signin_btn_icon_light_normal = 2131165312;
        public static final int common_google_signin_btn_text_dark = 2131165314;
        public static final int common_google_signin_btn_text_dark_focused = 2131165315;
        public static final int common_google_signin_btn_text_dark_normal = 2131165316;
        public static final int common_google_signin_btn_text_light = 2131165319;
        public static final int common_google_signin_btn_text_light_focused = 2131165320;
        public static final int common_google_signin_btn_text_light_normal = 2131165321;
    }
    
    public static final class id
    {
        public static final int adjust_height = 2131230753;
        public static final int adjust_width = 2131230754;
        public static final int auto = 2131230760;
        public static final int button = 2131230772;
        public static final int center = 2131230776;
        public static final int dark = 2131230802;
        public static final int icon_only = 2131230833;
        public static final int item_touch_helper_previous_elevation = 2131230844;
        public static final int light = 2131230849;
        public static final int none = 2131230866;
        public static final int normal = 2131230867;
        public static final int radio = 2131230888;
        public static final int standard = 2131230930;
        public static final int text = 2131230937;
        public static final int text2 = 2131230938;
        public static final int toolbar = 2131230948;
        public static final int wide = 2131230967;
        public static final int wrap_content = 2131230970;
    }
    
    public static final class color
    {
        public static final int common_google_signin_btn_text_dark = 2131034183;
        public static final int common_google_signin_btn_text_dark_default = 2131034184;
        public static final int common_google_signin_btn_text_dark_disabled = 2131034185;
        public static final int common_google_signin_btn_text_dark_focused = 2131034186;
        public static final int common_google_signin_btn_text_dark_pressed = 2131034187;
        public static final int common_google_signin_btn_text_light = 2131034188;
        public static final int common_google_signin_btn_text_light_default = 2131034189;
        public static final int common_google_signin_btn_text_light_disabled = 2131034190;
        public static final int common_google_signin_btn_text_light_focused = 2131034191;
        public static final int common_google_signin_btn_text_light_pressed = 2131034192;
    }
    
    public static final class attr
    {
        public static final int adSize = 2130903074;
        public static final int adSizes = 2130903075;
        public static final int adUnitId = 2130903076;
        public static final int buttonSize = 2130903117;
        public static final int circleCrop = 2130903132;
        public static final int colorScheme = 2130903149;
        public static final int imageAspectRatio = 2130903247;
        public static final int imageAspectRatioAdjust = 2130903248;
        public static final int layoutManager = 2130903261;
        public static final int reverseLayout = 2130903370;
        public static final int scopeUris = 2130903372;
        public static final int spanCount = 2130903386;
        public static final int stackFromEnd = 2130903392;
    }
    
    public static final class styleable
    {
        public static final int[] AdsAttrs = { 2130903074, 2130903075, 2130903076 };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = { 2130903132, 2130903247, 2130903248 };
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] RecyclerView = { 16842948, 16842993, 2130903217, 2130903218, 2130903219, 2130903220, 2130903221, 2130903261, 2130903370, 2130903386, 2130903392 };
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
        public static final int[] SignInButton = { 2130903117, 2130903149, 2130903372 };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
    
    public static final class string
    {
        public static final int common_google_play_services_enable_button = 2131623993;
        public static final int common_google_play_services_enable_text = 2131623994;
        public static final int common_google_play_services_enable_title = 2131623995;
        public static final int common_google_play_services_install_button = 2131623996;
        public static final int common_google_play_services_install_text = 2131623997;
        public static final int common_google_play_services_install_title = 2131623998;
        public static final int common_google_play_services_notification_ticker = 2131624000;
        public static final int common_google_play_services_unknown_issue = 2131624001;
        public static final int common_google_play_services_unsupported_text = 2131624002;
        public static final int common_google_play_services_update_button = 2131624003;
        public static final int common_google_play_services_update_text = 2131624004;
        public static final int common_google_play_services_update_title = 2131624005;
        public static final int common_google_play_services_updating_text = 2131624006;
        public static final int common_google_play_services_wear_update_text = 2131624007;
        public static final int common_open_on_phone = 2131624008;
        public static final int common_signin_button_text = 2131624009;
        public static final int common_signin_button_text_long = 2131624010;
    }
    
    public static final class dimen
    {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099800;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131099801;
        public static final int item_touch_helper_swipe_escape_velocity = 2131099802;
    }
    
    public static final class integer
    {
        public static final int google_play_services_version = 2131296263;
    }
    
    public static final class style
    {
        public static final int Theme_IAPTheme = 2131689777;
    }
}
