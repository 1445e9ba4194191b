package com.galrovik.chaodai;

public final class R {
    public static final class string {

        public static final int title_activity_add_content = 2131165675;
        public static final int title_activity_add_link = 2131165655;
        public static final int title_activity_add_tag = 2131165609;
        public static final int title_activity_album_classification = 2131165654;
        public static final int title_activity_all_topcs = 2131165598;
        public static final int title_activity_attent = 2131165589;
        public static final int title_activity_beauty = 2131165588;
        public static final int title_activity_beauty_detail = 2131165590;
        public static final int title_activity_bind_phone = 2131165631;
        public static final int title_activity_black_list = 2131165620;
        public static final int title_activity_buyer_recommend = 2131165671;
        public static final int title_activity_buyer_select = 2131165670;
        public static final int title_activity_choose_select = 2131165608;

        public static final int title_activity_community_preview = 2131165646;
        public static final int title_activity_community_search = 2131165602;
        public static final int title_activity_edit_person = 2131165622;
        public static final int title_activity_edit_photo = 2131165636;
        public static final int title_activity_fans = 2131165615;
        public static final int title_activity_feed_back = 2131165624;
        public static final int title_activity_find_friend = 2131165614;
        public static final int title_activity_first_attention = 2131165637;
        public static final int title_activity_forget_pass = 2131165643;
        public static final int title_activity_goods_preview = 2131165648;
        public static final int title_activity_goods_web = 2131165649;
        public static final int title_activity_guide = 2131165606;
        public static final int title_activity_hot_customer = 2131165596;
        public static final int title_activity_hot_tag = 2131165592;
        public static final int title_activity_login = 2131165603;
        public static final int title_activity_message = 2131165612;
        public static final int title_activity_message_detail = 2131165623;
        public static final int title_activity_mine_others = 2131165635;
        public static final int title_activity_mine_topic = 2131165629;
        public static final int title_activity_modify_pass = 2131165632;
        public static final int title_activity_nick_name = 2131165625;
        public static final int title_activity_notice = 2131165647;
        public static final int title_activity_occur = 2131165650;
        public static final int title_activity_perfect_information = 2131165634;
        public static final int title_activity_photo_preview = 2131165638;
        public static final int title_activity_post_new = 2131165600;
        public static final int title_activity_preview_pictrue = 2131165640;
        public static final int title_activity_preview_three_topic = 2131165642;
        public static final int title_activity_professional = 2131165621;
        public static final int title_activity_recommend_list = 2131165672;
        public static final int title_activity_registered = 2131165604;
        public static final int title_activity_reply = 2131165601;
        public static final int title_activity_reset_pass = 2131165633;
        public static final int title_activity_safe = 2131165630;
        public static final int title_activity_search = 2131165594;
        public static final int title_activity_search_tide = 2131165677;
        public static final int title_activity_send_pictrue = 2131165610;
        public static final int title_activity_set_up = 2131165611;
        public static final int title_activity_set_up_message = 2131165628;
        public static final int title_activity_share_hp = 2131165626;
        public static final int title_activity_single_page = 2131165599;
        public static final int title_activity_single_topic = 2131165597;
        public static final int title_activity_splash = 2131165605;
        public static final int title_activity_submit_phone = 2131165652;
        public static final int title_activity_system_message = 2131165627;
        public static final int title_activity_tag = 2131165607;
        public static final int title_activity_they = 2131165591;
        public static final int title_activity_tide_product = 2131165676;
        public static final int title_activity_tip_bags = 2131165669;
        public static final int title_activity_toky = 2131165667;
        public static final int title_activity_two_edit_photo = 2131165639;
        public static final int title_activity_user_agree = 2131165619;
        public static final int title_activity_user_center = 2131165613;
        public static final int title_activity_water_mark = 2131165653;
        public static final int title_activity_web = 2131165656;
        public static final int title_activity_zan_list = 2131165645;
        public static final int umeng_example_home_btn_plus = 2131165727;
        public static final int umeng_socialize_back = 2131165682;
        public static final int umeng_socialize_cancel_btn_str = 2131165730;
        public static final int umeng_socialize_comment = 2131165680;
        public static final int umeng_socialize_comment_detail = 2131165681;
        public static final int umeng_socialize_content_hint = 2131165729;
        public static final int umeng_socialize_friends = 2131165684;
        public static final int umeng_socialize_img_des = 2131165732;
        public static final int umeng_socialize_login = 2131165695;
        public static final int umeng_socialize_login_qq = 2131165694;
        public static final int umeng_socialize_msg_hor = 2131165690;
        public static final int umeng_socialize_msg_min = 2131165689;
        public static final int umeng_socialize_msg_sec = 2131165688;
        public static final int umeng_socialize_near_At = 2131165683;
        public static final int umeng_socialize_network_break_alert = 2131165679;
        public static final int umeng_socialize_send = 2131165685;
        public static final int umeng_socialize_send_btn_str = 2131165731;
        public static final int umeng_socialize_share = 2131165733;
        public static final int umeng_socialize_share_content = 2131165693;
        public static final int umeng_socialize_text_add_custom_platform = 2131165726;
        public static final int umeng_socialize_text_authorize = 2131165697;
        public static final int umeng_socialize_text_choose_account = 2131165696;
        public static final int umeng_socialize_text_comment_hint = 2131165701;
        public static final int umeng_socialize_text_douban_key = 2131165723;
        public static final int umeng_socialize_text_friend_list = 2131165702;
        public static final int umeng_socialize_text_loading_message = 2131165717;
        public static final int umeng_socialize_text_login_fail = 2131165700;
        public static final int umeng_socialize_text_qq_key = 2131165720;
        public static final int umeng_socialize_text_qq_zone_key = 2131165721;
        public static final int umeng_socialize_text_renren_key = 2131165722;
        public static final int umeng_socialize_text_sina_key = 2131165719;
        public static final int umeng_socialize_text_tencent_key = 2131165718;
        public static final int umeng_socialize_text_tencent_no_connection = 2131165704;
        public static final int umeng_socialize_text_tencent_no_install = 2131165707;
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131165705;
        public static final int umeng_socialize_text_tencent_version_no_match = 2131165706;
        public static final int umeng_socialize_text_ucenter = 2131165699;
        public static final int umeng_socialize_text_unauthorize = 2131165698;
        public static final int umeng_socialize_text_visitor = 2131165703;
        public static final int umeng_socialize_text_waitting = 2131165708;
        public static final int umeng_socialize_text_waitting_message = 2131165716;
        public static final int umeng_socialize_text_waitting_qq = 2131165713;
        public static final int umeng_socialize_text_waitting_qzone = 2131165714;
        public static final int umeng_socialize_text_waitting_redirect = 2131165715;
        public static final int umeng_socialize_text_waitting_share = 2131165728;
        public static final int umeng_socialize_text_waitting_weixin = 2131165709;
        public static final int umeng_socialize_text_waitting_weixin_circle = 2131165710;
        public static final int umeng_socialize_text_waitting_yixin = 2131165711;
        public static final int umeng_socialize_text_waitting_yixin_circle = 2131165712;
        public static final int umeng_socialize_text_weixin_circle_key = 2131165725;
        public static final int umeng_socialize_text_weixin_key = 2131165724;
        public static final int umeng_socialize_tip_blacklist = 2131165686;
        public static final int umeng_socialize_tip_loginfailed = 2131165687;
        public static final int umeng_socialize_ucenter_login_title_guide = 2131165691;
        public static final int umeng_socialize_ucenter_login_title_platform = 2131165692;
        public static final int updated_at = 2131165584;
        public static final int updated_just_now = 2131165585;
        public static final int viewpager_indicator = 2131165641;
        public static final int xlistview_footer_hint_normal = 2131165673;
        public static final int xlistview_footer_hint_ready = 2131165674;
    }

    public static final class style {
        public static final int AlertDialogStyle = 2131230741;
        public static final int AppBaseTheme = 2131230740;
        public static final int AppTheme = 2131230742;
        public static final int Linearlayout_Style = 2131230748;
        public static final int Theme_UMDefault = 2131230763;
        public static final int Theme_UMDialog = 2131230762;
        public static final int button_action_bar = 2131230747;
        public static final int list_view = 2131230746;
        public static final int load_customDialog = 2131230752;
        public static final int loading_Dialog = 2131230753;
        public static final int lsq_actionsheetButton = 2131230730;
        public static final int lsq_badgeView = 2131230724;
        public static final int lsq_dotView = 2131230723;
        public static final int lsq_edit_entryOptionButton = 2131230731;
        public static final int lsq_lineText = 2131230729;
        public static final int lsq_lineTextShadow = 2131230728;
        public static final int lsq_listSplitView = 2131230726;
        public static final int lsq_listView = 2131230725;
        public static final int lsq_sdkBaseTheme = 2131230720;
        public static final int lsq_sdkTheme = 2131230721;
        public static final int lsq_split = 2131230722;
        public static final int lsq_textShadow = 2131230727;
        public static final int mProgress_circle = 2131230749;
        public static final int main_menu_animstyle = 2131230751;
        public static final int main_tab_bottom = 2131230745;
        public static final int menu_frame_style = 2131230743;
        public static final int menu_text_style = 2131230744;
        public static final int ptr_arrow = 2131230735;
        public static final int ptr_header = 2131230734;
        public static final int ptr_headerContainer = 2131230733;
        public static final int ptr_last_updated = 2131230739;
        public static final int ptr_spinner = 2131230736;
        public static final int ptr_text = 2131230738;
        public static final int ptr_textwrapper = 2131230737;
        public static final int tae_sdk_login_qr_activity_style = 2131230732;
        public static final int transparentFrameWindowStyle = 2131230750;
        public static final int umeng_socialize_action_bar_item_im = 2131230755;
        public static final int umeng_socialize_action_bar_item_tv = 2131230756;
        public static final int umeng_socialize_action_bar_itemlayout = 2131230754;
        public static final int umeng_socialize_dialog_anim_fade = 2131230760;
        public static final int umeng_socialize_dialog_animations = 2131230759;
        public static final int umeng_socialize_divider = 2131230764;
        public static final int umeng_socialize_edit_padding = 2131230766;
        public static final int umeng_socialize_list_item = 2131230765;
        public static final int umeng_socialize_popup_dialog = 2131230758;
        public static final int umeng_socialize_popup_dialog_anim = 2131230757;
        public static final int umeng_socialize_shareboard_animation = 2131230761;
    }

    public static final class styleable {
        public static final int AbsListView_cacheColorHint = 0x00000006;
        public static final int AbsListView_choiceMode = 0x00000009;
        public static final int AbsListView_drawSelectorOnTop2 = 0x00000001;
        public static final int AbsListView_fastScrollAlwaysVisible = 0x0000000a;
        public static final int AbsListView_fastScrollEnabled = 0x00000007;
        public static final int AbsListView_listSelector = 0x00000000;
        public static final int AbsListView_scrollingCache = 0x00000003;
        public static final int AbsListView_smoothScrollbar = 0x00000008;
        public static final int AbsListView_stackFromBottom = 0x00000002;
        public static final int AbsListView_textFilterEnabled = 0x00000004;
        public static final int AbsListView_transcriptMode = 0x00000005;
        public static final int AlignTextView_align = 0x00000000;
        public static final int CBAlignTextView_punctuationConvert = 0x00000000;
        public static final int CYTextView_lineSpacingExtra = 0x00000002;
        public static final int CYTextView_mytextColor = 0x00000001;
        public static final int CYTextView_mytextSize = 0x00000000;
        public static final int CircularImage_border_color2 = 0x00000001;
        public static final int CircularImage_border_width2 = 0x00000000;
        public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 0x00000001;
        public static final int FlowLayout_LayoutParams_layout_newLine = 0x00000000;
        public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 0x00000002;
        public static final int FlowLayout_debugDraw = 0x00000003;
        public static final int FlowLayout_horizontalSpacing = 0x00000000;
        public static final int FlowLayout_orientation = 0x00000002;
        public static final int FlowLayout_verticalSpacing = 0x00000001;
        public static final int ListView_dividerHeight = 0x00000000;
        public static final int ListView_footerDividersEnabled = 0x00000002;
        public static final int ListView_headerDividersEnabled = 0x00000001;
        public static final int ListView_overScrollFooter = 0x00000004;
        public static final int ListView_overScrollHeader = 0x00000003;
        public static final int PinterestLikeAdapterView_plaColumnNumber = 0x00000000;
        public static final int PinterestLikeAdapterView_plaColumnPaddingLeft = 0x00000002;
        public static final int PinterestLikeAdapterView_plaColumnPaddingRight = 0x00000003;
        public static final int PinterestLikeAdapterView_plaLandscapeColumnNumber = 0x00000001;
        public static final int PullToRefresh_ptrAdapterViewBackground = 0x00000010;
        public static final int PullToRefresh_ptrAnimationStyle = 0x0000000c;
        public static final int PullToRefresh_ptrDrawable = 0x00000006;
        public static final int PullToRefresh_ptrDrawableBottom = 0x00000012;
        public static final int PullToRefresh_ptrDrawableEnd = 0x00000008;
        public static final int PullToRefresh_ptrDrawableStart = 0x00000007;
        public static final int PullToRefresh_ptrDrawableTop = 0x00000011;
        public static final int PullToRefresh_ptrHeaderBackground = 0x00000001;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 0x00000003;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 0x0000000a;
        public static final int PullToRefresh_ptrHeaderTextColor = 0x00000002;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 0x0000000e;
        public static final int PullToRefresh_ptrMode = 0x00000004;
        public static final int PullToRefresh_ptrOverScroll = 0x00000009;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0x00000000;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 0x0000000f;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 0x0000000d;
        public static final int PullToRefresh_ptrShowIndicator = 0x00000005;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 0x0000000b;
        public static final int RoundBGRelativeLayout_corner_radius = 0x00000001;
        public static final int RoundBGRelativeLayout_custom_background = 0x00000000;
        public static final int[] AbsListView = {
                2130772103, 2130772104, 2130772105, 2130772106,
                2130772107, 2130772108, 2130772109, 2130772110,
                2130772111, 2130772112, 2130772113
        };
        public static final int[] AlignTextView = {
                2130771968
        };
        public static final int[] CBAlignTextView = {
                2130771969
        };
        public static final int[] CYTextView = {
                2130772009, 2130772010, 2130772011
        };
        public static final int[] CircularImage = {
                2130771972, 2130771973
        };
        public static final int[] FlowLayout = {
                2130772002, 2130772003, 2130772004, 2130772005
        };
        public static final int[] FlowLayout_LayoutParams = {
                2130772006, 2130772007, 2130772008
        };
        public static final int[] ListView = {
                2130772114, 2130772115, 2130772116, 2130772117,
                2130772118
        };
        public static final int[] PinterestLikeAdapterView = {
                2130772022, 2130772023, 2130772024, 2130772025
        };
        public static final int[] PullToRefresh = {
                2130771983, 2130771984, 2130771985, 2130771986,
                2130771987, 2130771988, 2130771989, 2130771990,
                2130771991, 2130771992, 2130771993, 2130771994,
                2130771995, 2130771996, 2130771997, 2130771998,
                2130771999, 2130772000, 2130772001
        };
        public static final int[] RoundBGRelativeLayout = {
                2130771970, 2130771971
        };
        public static final int RoundedImageView_android_scaleType = 0x00000000;
        public static final int RoundedImageView_riv_border_color = 0x00000003;
        public static final int RoundedImageView_riv_border_width = 0x00000002;

        public static final int RoundedImageView_riv_corner_radius = 0x00000001;
        public static final int RoundedImageView_riv_mutate_background = 0x00000004;
        public static final int RoundedImageView_riv_oval = 0x00000005;
        public static final int RoundedImageView_riv_tile_mode = 0x00000006;
        public static final int RoundedImageView_riv_tile_mode_x = 0x00000007;
        public static final int RoundedImageView_riv_tile_mode_y = 0x00000008;
        public static final int[] RoundedImageView = {
                16843037, 2130772012, 2130772013, 2130772014,
                2130772015, 2130772016, 2130772017, 2130772018,
                2130772019
        };
        public static final int StaggeredGridView2_drawSelectorOnTop = 0x00000000;
        public static final int StaggeredGridView2_numColumns = 0x00000001;
        public static final int StaggeredGridView_column_count_landscape = 0x00000001;
        public static final int StaggeredGridView_column_count_portrait = 0x00000000;
        public static final int StaggeredGridView_grid_paddingBottom = 0x00000006;
        public static final int StaggeredGridView_grid_paddingLeft = 0x00000003;
        public static final int StaggeredGridView_grid_paddingRight = 0x00000004;
        public static final int StaggeredGridView_grid_paddingTop = 0x00000005;
        public static final int StaggeredGridView_item_margin = 0x00000002;
        public static final int[] StaggeredGridView = {
                2130771974, 2130771975, 2130771976, 2130771977,
                2130771978, 2130771979, 2130771980
        };
        public static final int[] StaggeredGridView2 = {
                2130771981, 2130771982
        };
        public static final int ViewGroup_addStatesFromChildren = 0x00000007;
        public static final int ViewGroup_alwaysDrawnWithCache = 0x00000006;
        public static final int ViewGroup_animateLayoutChanges = 0x00000000;
        public static final int ViewGroup_animationCache = 0x00000004;
        public static final int ViewGroup_clipChildren = 0x00000001;
        public static final int ViewGroup_clipToPadding = 0x00000002;
        public static final int ViewGroup_descendantFocusability = 0x00000008;
        public static final int ViewGroup_layoutAnimation = 0x00000003;
        public static final int ViewGroup_persistentDrawingCache = 0x00000005;
        public static final int ViewGroup_splitMotionEvents = 0x00000009;
        public static final int View_accessibilityFocusable = 0x00000042;
        public static final int View_alpha = 0x00000032;
        public static final int View_clickable = 0x00000024;
        public static final int View_contentDescription = 0x0000002f;
        public static final int View_drawingCacheQuality = 0x00000028;
        public static final int View_duplicateParentState = 0x0000002a;
        public static final int View_fadeScrollbars = 0x00000012;
        public static final int View_fadingEdge = 0x0000001c;
        public static final int View_fadingEdgeLength = 0x0000001e;
        public static final int View_filterTouchesWhenObscured = 0x00000027;
        public static final int View_fitsSystemWindows = 0x0000000e;
        public static final int View_focusable = 0x0000000b;
        public static final int View_focusableInTouchMode = 0x0000000c;
        public static final int View_hapticFeedbackEnabled = 0x0000002e;
        public static final int View_id = 0x00000000;
        public static final int View_importantForAccessibility = 0x00000041;
        public static final int View_isScrollContainer = 0x00000011;
        public static final int View_keepScreenOn = 0x00000029;
        public static final int View_layerType = 0x0000003d;
        public static final int View_layoutDirection = 0x0000003e;
        public static final int View_longClickable = 0x00000025;
        public static final int View_minHeight = 0x0000002b;
        public static final int View_minWidth = 0x0000002c;
        public static final int View_nextFocusDown = 0x00000022;
        public static final int View_nextFocusForward = 0x00000023;
        public static final int View_nextFocusLeft = 0x0000001f;
        public static final int View_nextFocusRight = 0x00000020;
        public static final int View_nextFocusUp = 0x00000021;
        public static final int View_onClick = 0x00000030;
        public static final int View_overScrollMode = 0x00000031;
        public static final int View_padding = 0x00000004;
        public static final int View_paddingBottom = 0x00000008;
        public static final int View_paddingEnd = 0x0000000a;
        public static final int View_paddingLeft = 0x00000005;

        public static final int View_paddingRight = 0x00000007;
        public static final int View_paddingStart = 0x00000009;
        public static final int View_paddingTop = 0x00000006;
        public static final int View_requiresFadingEdge = 0x0000001d;
        public static final int View_rotation = 0x00000037;
        public static final int View_rotationX = 0x00000038;
        public static final int View_rotationY = 0x00000039;
        public static final int View_saveEnabled = 0x00000026;
        public static final int View_scaleX = 0x0000003a;
        public static final int View_scaleY = 0x0000003b;
        public static final int View_scrollX = 0x00000002;
        public static final int View_scrollY = 0x00000003;
        public static final int View_scrollbarAlwaysDrawHorizontalTrack = 0x0000001a;
        public static final int View_scrollbarAlwaysDrawVerticalTrack = 0x0000001b;
        public static final int View_scrollbarDefaultDelayBeforeFade = 0x00000014;
        public static final int View_scrollbarFadeDuration = 0x00000013;
        public static final int View_scrollbarSize = 0x00000015;
        public static final int View_scrollbarStyle = 0x00000010;
        public static final int View_scrollbarThumbHorizontal = 0x00000016;
        public static final int View_scrollbarThumbVertical = 0x00000017;
        public static final int View_scrollbarTrackHorizontal = 0x00000018;
        public static final int View_scrollbarTrackVertical = 0x00000019;
        public static final int View_scrollbars = 0x0000000f;
        public static final int View_soundEffectsEnabled = 0x0000002d;
        public static final int View_tag = 0x00000001;
        public static final int View_textAlignment = 0x00000040;
        public static final int View_textDirection = 0x0000003f;
        public static final int View_transformPivotX = 0x00000035;
        public static final int View_transformPivotY = 0x00000036;
        public static final int View_translationX = 0x00000033;
        public static final int View_translationY = 0x00000034;
        public static final int View_verticalScrollbarPosition = 0x0000003c;
        public static final int View_visibility = 0x0000000d;
        public static final int[] View = {
                2130772026, 2130772027, 2130772028, 2130772029,
                2130772030, 2130772031, 2130772032, 2130772033,
                2130772034, 2130772035, 2130772036, 2130772037,
                2130772038, 2130772039, 2130772040, 2130772041,
                2130772042, 2130772043, 2130772044, 2130772045,
                2130772046, 2130772047, 2130772048, 2130772049,
                2130772050, 2130772051, 2130772052, 2130772053,
                2130772054, 2130772055, 2130772056, 2130772057,
                2130772058, 2130772059, 2130772060, 2130772061,
                2130772062, 2130772063, 2130772064, 2130772065,
                2130772066, 2130772067, 2130772068, 2130772069,
                2130772070, 2130772071, 2130772072, 2130772073,
                2130772074, 2130772075, 2130772076, 2130772077,
                2130772078, 2130772079, 2130772080, 2130772081,
                2130772082, 2130772083, 2130772084, 2130772085,
                2130772086, 2130772087, 2130772088, 2130772089,
                2130772090, 2130772091, 2130772092
        };
        public static final int[] ViewGroup = {
                2130772093, 2130772094, 2130772095, 2130772096,
                2130772097, 2130772098, 2130772099, 2130772100,
                2130772101, 2130772102
        };
    }
}
