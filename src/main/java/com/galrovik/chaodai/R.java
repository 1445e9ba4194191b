package com.galrovik.chaodai;

public final class R {
	public static final class anim {
		public static final int black_anim=0x7f040000;
		public static final int fade_ins=0x7f040001;
		/**
		 * 加速减速插值器 
		 */
		public static final int lsq_accelerate_decelerate=0x7f040002;
		/**
		 * 加速插值器 
		 */
		public static final int lsq_accelerate_interpolator=0x7f040003;
		/**
		 * 减速插值器 
		 */
		public static final int lsq_decelerate_interpolator=0x7f040004;
		public static final int lsq_empty=0x7f040005;
		public static final int lsq_fade_in=0x7f040006;
		public static final int lsq_fade_out=0x7f040007;
		/**
		 * 从左到右翻转效果
		 */
		public static final int lsq_flip_left_in=0x7f040008;
		/**
		 * 从右到左翻转效果
		 */
		public static final int lsq_flip_left_out=0x7f040009;
		/**
		 * 从右到左翻转效果
		 */
		public static final int lsq_flip_right_in=0x7f04000a;
		/**
		 * 从左到右翻转效果
		 */
		public static final int lsq_flip_right_out=0x7f04000b;
		/**
		 * 从左向右进入 
		 */
		public static final int lsq_pull_in=0x7f04000c;
		/**
		 * 从右向左退出 
		 */
		public static final int lsq_pull_out=0x7f04000d;
		/**
		 * 下拉底部隐藏Y动
		 */
		public static final int lsq_pull_sub_y_out=0x7f04000e;
		/**
		 * 下拉头部出现y动画
		 */
		public static final int lsq_pull_y_in=0x7f04000f;
		/**
		 * 下拉头部消失y动画
		 */
		public static final int lsq_pull_y_out=0x7f040010;
		/**
		 * 从底部向上进入 left
		 */
		public static final int lsq_push_bottom_in=0x7f040011;
		/**
		 * 从上至底 right
		 */
		public static final int lsq_push_bottom_out=0x7f040012;
		/**
		 * Left 从右至左进入   
		 */
		public static final int lsq_push_in=0x7f040013;
		/**
		 * right 从左至右隐藏 
		 */
		public static final int lsq_push_out=0x7f040014;
		/**
		 * 上滑底部出现y动画
		 */
		public static final int lsq_push_sub_y_in=0x7f040015;
		/**
		 * 上滑底部出现y动画
		 */
		public static final int lsq_push_y_in=0x7f040016;
		/**
		 * 上滑底部消失y动画
		 */
		public static final int lsq_push_y_out=0x7f040017;
		/**
		 * 缩放进入
		 */
		public static final int lsq_scale_in=0x7f040018;
		/**
		 * 缩放退出 
		 */
		public static final int lsq_scale_out=0x7f040019;
		public static final int lsq_throw_right_in=0x7f04001a;
		public static final int lsq_throw_right_out=0x7f04001b;
		/**
		 * 背面展示Right Animation
		 */
		public static final int lsq_turn_back=0x7f04001c;
		/**
		 * 正面展示Right Animation
		 */
		public static final int lsq_turn_front=0x7f04001d;
		public static final int photo_add_btn=0x7f04001e;
		public static final int photo_dialog_in_anim=0x7f04001f;
		public static final int photo_dialog_out_anim=0x7f040020;
		public static final int progress_round=0x7f040021;
		public static final int slide_in_from_bottom=0x7f040022;
		public static final int slide_in_from_top=0x7f040023;
		public static final int slide_out_to_bottom=0x7f040024;
		public static final int slide_out_to_top=0x7f040025;
		public static final int umeng_socialize_fade_in=0x7f040026;
		public static final int umeng_socialize_fade_out=0x7f040027;
		public static final int umeng_socialize_shareboard_animation_in=0x7f040028;
		public static final int umeng_socialize_shareboard_animation_out=0x7f040029;
		public static final int umeng_socialize_slide_in_from_bottom=0x7f04002a;
		public static final int umeng_socialize_slide_out_from_bottom=0x7f04002b;
		public static final int white_anim=0x7f04002c;
	}
	public static final class attr {
		public static final int absListViewStyle=0x7f010034;
		public static final int accessibilityFocusable=0x7f01007c;
		public static final int addStatesFromChildren=0x7f010084;
		public static final int align=0x7f010000;
		public static final int alpha=0x7f01006c;
		public static final int alwaysDrawnWithCache=0x7f010083;
		public static final int animateLayoutChanges=0x7f01007d;
		public static final int animationCache=0x7f010081;
		public static final int border_color2=0x7f010005;
		public static final int border_width2=0x7f010004;
		public static final int cacheColorHint=0x7f01008d;
		public static final int choiceMode=0x7f010090;
		public static final int clickable=0x7f01005e;
		public static final int clipChildren=0x7f01007e;
		public static final int clipToPadding=0x7f01007f;
		public static final int column_count_landscape=0x7f010007;
		public static final int column_count_portrait=0x7f010006;
		public static final int contentDescription=0x7f010069;
		public static final int corner_radius=0x7f010003;
		public static final int custom_background=0x7f010002;
		public static final int debugDraw=0x7f010025;
		public static final int descendantFocusability=0x7f010085;
		public static final int dividerHeight=0x7f010092;
		public static final int drawSelectorOnTop=0x7f01000d;
		public static final int drawSelectorOnTop2=0x7f010088;
		public static final int drawingCacheQuality=0x7f010062;
		public static final int duplicateParentState=0x7f010064;
		public static final int fadeScrollbars=0x7f01004c;
		public static final int fadingEdge=0x7f010056;
		public static final int fadingEdgeLength=0x7f010058;
		public static final int fastScrollAlwaysVisible=0x7f010091;
		public static final int fastScrollEnabled=0x7f01008e;
		public static final int filterTouchesWhenObscured=0x7f010061;
		public static final int fitsSystemWindows=0x7f010048;
		public static final int focusable=0x7f010045;
		public static final int focusableInTouchMode=0x7f010046;
		public static final int footerDividersEnabled=0x7f010094;
		public static final int grid_paddingBottom=0x7f01000c;
		public static final int grid_paddingLeft=0x7f010009;
		public static final int grid_paddingRight=0x7f01000a;
		public static final int grid_paddingTop=0x7f01000b;
		public static final int hapticFeedbackEnabled=0x7f010068;
		public static final int headerDividersEnabled=0x7f010093;
		public static final int horizontalSpacing=0x7f010022;
		public static final int id=0x7f01003a;
		public static final int importantForAccessibility=0x7f01007b;
		public static final int isScrollContainer=0x7f01004b;
		public static final int item_margin=0x7f010008;
		public static final int keepScreenOn=0x7f010063;
		public static final int layerType=0x7f010077;
		public static final int layoutAnimation=0x7f010080;
		public static final int layoutDirection=0x7f010078;
		public static final int layout_horizontalSpacing=0x7f010027;
		public static final int layout_newLine=0x7f010026;
		public static final int layout_verticalSpacing=0x7f010028;
		public static final int lineSpacingExtra=0x7f01002b;
		public static final int listSelector=0x7f010087;
		public static final int listViewStyle=0x7f010035;
		public static final int longClickable=0x7f01005f;
		public static final int minHeight=0x7f010065;
		public static final int minWidth=0x7f010066;
		public static final int mytextColor=0x7f01002a;
		public static final int mytextSize=0x7f010029;
		public static final int nextFocusDown=0x7f01005c;
		public static final int nextFocusForward=0x7f01005d;
		public static final int nextFocusLeft=0x7f010059;
		public static final int nextFocusRight=0x7f01005a;
		public static final int nextFocusUp=0x7f01005b;
		public static final int numColumns=0x7f01000e;
		public static final int onClick=0x7f01006a;
		public static final int orientation=0x7f010024;
		public static final int overScrollFooter=0x7f010096;
		public static final int overScrollHeader=0x7f010095;
		public static final int overScrollMode=0x7f01006b;
		public static final int padding=0x7f01003e;
		public static final int paddingBottom=0x7f010042;
		public static final int paddingEnd=0x7f010044;
		public static final int paddingLeft=0x7f01003f;
		public static final int paddingRight=0x7f010041;
		public static final int paddingStart=0x7f010043;
		public static final int paddingTop=0x7f010040;
		public static final int persistentDrawingCache=0x7f010082;
		public static final int plaColumnNumber=0x7f010036;
		public static final int plaColumnPaddingLeft=0x7f010038;
		public static final int plaColumnPaddingRight=0x7f010039;
		public static final int plaLandscapeColumnNumber=0x7f010037;
		public static final int ptrAdapterViewBackground=0x7f01001f;
		public static final int ptrAnimationStyle=0x7f01001b;
		public static final int ptrDrawable=0x7f010015;
		public static final int ptrDrawableBottom=0x7f010021;
		public static final int ptrDrawableEnd=0x7f010017;
		public static final int ptrDrawableStart=0x7f010016;
		public static final int ptrDrawableTop=0x7f010020;
		public static final int ptrHeaderBackground=0x7f010010;
		public static final int ptrHeaderSubTextColor=0x7f010012;
		public static final int ptrHeaderTextAppearance=0x7f010019;
		public static final int ptrHeaderTextColor=0x7f010011;
		public static final int ptrListViewExtrasEnabled=0x7f01001d;
		public static final int ptrMode=0x7f010013;
		public static final int ptrOverScroll=0x7f010018;
		public static final int ptrRefreshableViewBackground=0x7f01000f;
		public static final int ptrRotateDrawableWhilePulling=0x7f01001e;
		public static final int ptrScrollingWhileRefreshingEnabled=0x7f01001c;
		public static final int ptrShowIndicator=0x7f010014;
		public static final int ptrSubHeaderTextAppearance=0x7f01001a;
		public static final int punctuationConvert=0x7f010001;
		public static final int requiresFadingEdge=0x7f010057;
		public static final int riv_border_color=0x7f01002e;
		public static final int riv_border_width=0x7f01002d;
		public static final int riv_corner_radius=0x7f01002c;
		public static final int riv_mutate_background=0x7f01002f;
		public static final int riv_oval=0x7f010030;
		public static final int riv_tile_mode=0x7f010031;
		public static final int riv_tile_mode_x=0x7f010032;
		public static final int riv_tile_mode_y=0x7f010033;
		public static final int rotation=0x7f010071;
		public static final int rotationX=0x7f010072;
		public static final int rotationY=0x7f010073;
		public static final int saveEnabled=0x7f010060;
		public static final int scaleX=0x7f010074;
		public static final int scaleY=0x7f010075;
		public static final int scrollX=0x7f01003c;
		public static final int scrollY=0x7f01003d;
		public static final int scrollbarAlwaysDrawHorizontalTrack=0x7f010054;
		public static final int scrollbarAlwaysDrawVerticalTrack=0x7f010055;
		public static final int scrollbarDefaultDelayBeforeFade=0x7f01004e;
		public static final int scrollbarFadeDuration=0x7f01004d;
		public static final int scrollbarSize=0x7f01004f;
		public static final int scrollbarStyle=0x7f01004a;
		public static final int scrollbarThumbHorizontal=0x7f010050;
		public static final int scrollbarThumbVertical=0x7f010051;
		public static final int scrollbarTrackHorizontal=0x7f010052;
		public static final int scrollbarTrackVertical=0x7f010053;
		public static final int scrollbars=0x7f010049;
		public static final int scrollingCache=0x7f01008a;
		public static final int smoothScrollbar=0x7f01008f;
		public static final int soundEffectsEnabled=0x7f010067;
		public static final int splitMotionEvents=0x7f010086;
		public static final int stackFromBottom=0x7f010089;
		public static final int tag=0x7f01003b;
		public static final int textAlignment=0x7f01007a;
		public static final int textDirection=0x7f010079;
		public static final int textFilterEnabled=0x7f01008b;
		public static final int transcriptMode=0x7f01008c;
		public static final int transformPivotX=0x7f01006f;
		public static final int transformPivotY=0x7f010070;
		public static final int translationX=0x7f01006d;
		public static final int translationY=0x7f01006e;
		public static final int verticalScrollbarPosition=0x7f010076;
		public static final int verticalSpacing=0x7f010023;
		public static final int visibility=0x7f010047;
	}
	public static final class color {
		public static final int ablum_color=0x7f05005c;
		public static final int all_gay=0x7f050051;
		public static final int bantouming=0x7f05003e;
		public static final int bg_btm=0x7f050048;
		public static final int bg_editpic=0x7f050059;
		public static final int bg_system=0x7f050053;
		public static final int bg_yellow=0x7f050057;
		public static final int bgwhite=0x7f050038;
		public static final int black=0x7f05003c;
		public static final int bottom_text_color=0x7f050055;
		public static final int card_background=0x7f05004b;
		public static final int card_shadow=0x7f05004c;
		public static final int gay2=0x7f050052;
		public static final int gray_pic_txt=0x7f05005d;
		public static final int greenq=0x7f05003d;
		public static final int line_list=0x7f05004f;
		public static final int list_line_bg=0x7f050050;
		public static final int lite_blue=0x7f05004d;
		/**
		 * 背景按钮颜色
		 */
		public static final int lsq_actionsheet_boutton_bg=0x7f050017;
		/**
		 * 背景按钮颜色
		 */
		public static final int lsq_actionsheet_boutton_bg_selected=0x7f050018;
		/**
		 * 背景颜色
		 */
		public static final int lsq_actionsheet_mask_bg=0x7f050015;
		/**
		 * 按钮文字颜色
		 */
		public static final int lsq_actionsheet_text_color=0x7f050019;
		/**
		 * 按钮文字颜色
		 */
		public static final int lsq_actionsheet_text_stress=0x7f05001a;
		/**
		 * 标题文字颜色
		 */
		public static final int lsq_actionsheet_title_color=0x7f050016;
		public static final int lsq_alpha_black_66=0x7f050008;
		public static final int lsq_alpha_black_B4=0x7f050009;
		public static final int lsq_alpha_black_CO=0x7f05000a;
		public static final int lsq_background_album=0x7f050022;
		public static final int lsq_background_album_cell=0x7f050024;
		public static final int lsq_background_camera=0x7f050027;
		public static final int lsq_background_camera_bar_alpha=0x7f050028;
		public static final int lsq_background_default=0x7f05001f;
		public static final int lsq_background_default_cell=0x7f050020;
		public static final int lsq_background_default_header=0x7f050021;
		public static final int lsq_background_editor=0x7f050029;
		public static final int lsq_background_editor_bottom_bar=0x7f05002a;
		public static final int lsq_background_multi_album=0x7f050023;
		public static final int lsq_background_option_bar=0x7f050026;
		public static final int lsq_background_photo_cell=0x7f050025;
		public static final int lsq_brush_cell_selected_color=0x7f050034;
		public static final int lsq_color_black=0x7f050001;
		public static final int lsq_color_gray=0x7f050003;
		public static final int lsq_color_orange=0x7f050004;
		public static final int lsq_color_red=0x7f050002;
		public static final int lsq_color_transparent=0x7f050005;
		public static final int lsq_color_txt_class=0x7f050007;
		public static final int lsq_color_wh2=0x7f050006;
		public static final int lsq_color_white=0x7f050000;
		public static final int lsq_filter_cell_selected_color=0x7f050031;
		public static final int lsq_filter_config_highlight=0x7f050033;
		public static final int lsq_filter_group_cell_selected_color=0x7f050030;
		public static final int lsq_filter_group_remove_bg=0x7f050032;
		public static final int lsq_focus_face=0x7f05001e;
		public static final int lsq_focus_failed=0x7f05001d;
		public static final int lsq_focus_normal=0x7f05001b;
		public static final int lsq_focus_succeed=0x7f05001c;
		/**
		 * 分割颜色
		 */
		public static final int lsq_split_alpha=0x7f05000b;
		/**
		 * 分割的背景颜色
		 */
		public static final int lsq_split_bg=0x7f05000c;
		public static final int lsq_split_cell=0x7f05000d;
		/**
		 * 背景颜色
		 */
		public static final int lsq_navigator_bg=0x7f05000e;
		/**
		 * 标题颜色
		 */
		public static final int lsq_navigator_title=0x7f05000f;
		/**
		 * 按钮颜色
		 */
		public static final int lsq_navigator_button_title=0x7f050010;
		/**
		 * 按钮颜色Right
		 */
		public static final int lsq_navigator_button_right_title=0x7f050011;
		public static final int lsq_navigator_split=0x7f050012;
		/**
		 * 连接的颜色
		 */
		public static final int lsq_link_action=0x7f050013;
		/**
		 * 全部的颜色
		 */
		public static final int lsq_txt_all=0x7f050014;
		public static final int lsq_seekbar_drag_color=0x7f05002c;
		public static final int lsq_seekbar_view_color=0x7f05002d;
		public static final int lsq_sticker_title_color=0x7f05002e;
		public static final int lsq_sticker_title_selected_color=0x7f05002f;
		public static final int lsq_text_group_header=0x7f05002b;
		public static final int pinck=0x7f05003b;
		public static final int process_color1=0x7f050040;
		public static final int process_color2=0x7f050041;
		public static final int process_color3=0x7f050042;
		public static final int process_color4=0x7f050043;
		public static final int province_line_border=0x7f050037;
		public static final int red=0x7f05003a;
		public static final int red_text=0x7f050046;
		public static final int send_tag_color=0x7f050054;
		public static final int sys_more=0x7f05005a;
		public static final int tabMedium=0x7f050036;
		public static final int tae_sdk_login_qr_colors_highlight=0x7f050035;
		public static final int text_colorzk=0x7f050056;
		public static final int text_general_photo_name=0x7f050044;
		public static final int text_gray=0x7f050045;
		public static final int textcolor=0x7f050047;
		public static final int textwhite=0x7f050039;
		public static final int toast_actionsheet_blue=0x7f05004a;
		public static final int toast_alertdialog_line=0x7f050049;
		public static final int transparent=0x7f05003f;
		public static final int txt_color=0x7f05005b;
		public static final int umeng_socialize_color_group=0x7f05005f;
		public static final int umeng_socialize_comments_bg=0x7f05005e;
		public static final int umeng_socialize_divider=0x7f050062;
		public static final int umeng_socialize_edit_bg=0x7f050069;
		public static final int umeng_socialize_grid_divider_line=0x7f05006a;
		public static final int umeng_socialize_list_item_bgcolor=0x7f050061;
		public static final int umeng_socialize_list_item_textcolor=0x7f050060;
		public static final int umeng_socialize_text_friends_list=0x7f050065;
		public static final int umeng_socialize_text_share_content=0x7f050066;
		public static final int umeng_socialize_text_time=0x7f050063;
		public static final int umeng_socialize_text_title=0x7f050064;
		public static final int umeng_socialize_text_ucenter=0x7f050068;
		public static final int umeng_socialize_ucenter_bg=0x7f050067;
		public static final int window_background=0x7f05004e;
		public static final int xhs_text=0x7f050058;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin=0x7f06000a;
		public static final int activity_vertical_margin=0x7f06000b;
		/**
		 *字母表的大小
		 */
		public static final int alphabet_size=0x7f060029;
		/**
		 * 公用的Margin
		 */
		public static final int common_margin=0x7f060022;
		public static final int content_all=0x7f060011;
		public static final int content_text_size=0x7f060010;
		public static final int content_titles=0x7f060012;
		public static final int dp=0x7f060013;
		public static final int find_class=0x7f060027;
		public static final int first_ablum_txt=0x7f06000d;
		public static final int firstmar_top_cir=0x7f060026;
		public static final int firstmar_top_lay=0x7f060025;
		public static final int header_footer_left_right_padding=0x7f06001d;
		public static final int header_footer_top_bottom_padding=0x7f06001e;
		public static final int indicator_corner_radius=0x7f06001b;
		public static final int indicator_internal_padding=0x7f06001c;
		public static final int indicator_right_padding=0x7f06001a;
		public static final int lsq_actionsheet_radius=0x7f060007;
		public static final int lsq_actionsheet_space_bottom=0x7f060009;
		public static final int lsq_actionsheet_space_button=0x7f060008;
		public static final int lsq_default_radius=0x7f060006;
		public static final int lsq_font_size_20=0x7f060000;
		public static final int lsq_font_size_24=0x7f060001;
		public static final int lsq_font_size_26=0x7f060002;
		public static final int lsq_font_size_28=0x7f060003;
		public static final int lsq_font_size_30=0x7f060004;
		public static final int lsq_font_size_36=0x7f060005;
		public static final int mar_top=0x7f060024;
		public static final int min_address=0x7f060015;
		public static final int min_textsize=0x7f060014;
		/**
		 * 昵称字号
		 */
		public static final int name_text_size=0x7f06000f;
		public static final int pic_height=0x7f060023;
		/**
		 * 用户头像最大值
		 */
		public static final int s_head=0x7f060017;
		/**
		 * 用户头像最小值
		 */
		public static final int s_head_min=0x7f060018;
		public static final int s_headname=0x7f060016;
		public static final int s_pinglun=0x7f060019;
		public static final int size_default=0x7f060028;
		public static final int stgv_margin=0x7f06000c;
		public static final int tag_corner_radius=0x7f06001f;
		public static final int tag_horizontal_spacing=0x7f060020;
		public static final int tag_vertical_spacing=0x7f060021;
		public static final int title_bar_height=0x7f06000e;
		/**
		 * 分享弹出框
		 */
		public static final int umeng_socialize_pad_window_height=0x7f06002a;
		public static final int umeng_socialize_pad_window_width=0x7f06002b;
	}
	public static final class drawable {
		public static final int actionsheet_single_selector=0x7f020000;
		public static final int ad_submit=0x7f020001;
		public static final int ad_submitover=0x7f020002;
		public static final int ad_zuizjsq=0x7f020003;
		public static final int alertdialog_left_selector=0x7f020004;
		public static final int alertdialog_right_selector=0x7f020005;
		public static final int amblum_bg=0x7f020006;
		public static final int animation_1=0x7f020007;
		public static final int animation_2=0x7f020008;
		public static final int arrow=0x7f020009;
		public static final int bg_default=0x7f02000a;
		public static final int bg_item_selected_drawable=0x7f02000b;
		public static final int bg_selected=0x7f02000c;
		public static final int brand_tag_point_black_bg=0x7f02000d;
		public static final int brand_tag_point_white_bg=0x7f02000e;
		public static final int bt_dynamic_del_focused=0x7f02000f;
		public static final int btn_layout_bg=0x7f020010;
		public static final int button=0x7f020011;
		public static final int center_search_bg=0x7f020012;
		public static final int center_search_icon=0x7f020013;
		public static final int ceoncerned_s=0x7f020014;
		public static final int circle_btm=0x7f020015;
		public static final int circle_corners=0x7f020016;
		public static final int circle_corners_f2=0x7f020017;
		public static final int circle_red=0x7f020018;
		public static final int circle_unzanplfx=0x7f020019;
		public static final int circle_zanplfx=0x7f02001a;
		public static final int com_taobao_tae_sdk_root_cer=0x7f02001b;
		public static final int com_taobao_tae_sdk_simple_toast_bg=0x7f02001c;
		public static final int com_taobao_tae_sdk_web_view_menu_item_bg=0x7f02001d;
		public static final int com_taobao_tae_sdk_web_view_title_bar_back=0x7f02001e;
		public static final int com_taobao_tae_sdk_web_view_title_bar_close=0x7f02001f;
		public static final int community_fragment_search=0x7f020020;
		public static final int community_fragment_search_2=0x7f020021;
		public static final int community_icon=0x7f020022;
		public static final int concerns=0x7f020023;
		public static final int concerns_s=0x7f020024;
		public static final int corners_all_topics=0x7f020025;
		public static final int corners_bg=0x7f020026;
		public static final int corners_types=0x7f020027;
		public static final int default_ptr_flip=0x7f020028;
		public static final int default_ptr_rotate=0x7f020029;
		public static final int dialog_border=0x7f02002a;
		public static final int dot_blur=0x7f02002b;
		public static final int dot_focus=0x7f02002c;
		public static final int filter_gx_bld=0x7f02002d;
		public static final int filter_gx_dbj=0x7f02002e;
		public static final int filter_gx_medf=0x7f02002f;
		public static final int filter_gx_pjd=0x7f020030;
		public static final int filter_gx_xwy=0x7f020031;
		public static final int filter_lk_lz=0x7f020032;
		public static final int filter_lk_nj=0x7f020033;
		public static final int filter_lk_sh=0x7f020034;
		public static final int filter_lk_tj=0x7f020035;
		public static final int filter_lk_xm=0x7f020036;
		public static final int filter_lm_cq=0x7f020037;
		public static final int filter_lm_dl=0x7f020038;
		public static final int filter_lm_ls=0x7f020039;
		public static final int filter_lm_tb=0x7f02003a;
		public static final int filter_lm_xg=0x7f02003b;
		public static final int filter_ms_am=0x7f02003c;
		public static final int filter_ms_gz=0x7f02003d;
		public static final int filter_ms_heb=0x7f02003e;
		public static final int filter_ms_sy=0x7f02003f;
		public static final int filter_ms_xa=0x7f020040;
        public static final int filter_rx_dl=0x7f020041;
        public static final int filter_rx_dt=0x7f020042;
        public static final int filter_rx_gl=0x7f020043;
        public static final int filter_rx_hz=0x7f020044;
        public static final int filter_rx_km=0x7f020045;
        public static final int filter_rx_lj=0x7f020046;
        public static final int filter_rx_qd=0x7f020047;
        public static final int filter_zq_bj=0x7f020048;
        public static final int filter_zq_cd=0x7f020049;
        public static final int filter_zq_sy=0x7f02004a;
        public static final int filter_zq_wh=0x7f02004b;
        public static final int filter_zq_wlmq=0x7f02004c;
        public static final int find_icon=0x7f02004d;
        public static final int find_item_bg=0x7f02004e;
        public static final int first_icon=0x7f02004f;
        public static final int go_back=0x7f020050;
        public static final int ic_action_next=0x7f020051;
        public static final int icon_place=0x7f020052;
        public static final int img_add_tag_commit=0x7f020053;
        public static final int img_amblum_coll=0x7f020054;
        public static final int img_amblum_uncoll=0x7f020055;
        public static final int img_back=0x7f020056;
        public static final int img_back2=0x7f020057;
        public static final int img_beauty_zan_more=0x7f020058;
        public static final int img_bg_user=0x7f020059;
        public static final int img_camera_cancel=0x7f02005a;
        public static final int img_camrea_content=0x7f02005b;
        public static final int img_community1=0x7f02005c;
        public static final int img_community2=0x7f02005d;
        public static final int img_compny_logo=0x7f02005e;
        public static final int img_defalut_head=0x7f02005f;
        public static final int img_default_hor=0x7f020060;
        public static final int img_default_ver=0x7f020061;
        public static final int img_delete_goodurl=0x7f020062;
        public static final int img_delete_url=0x7f020063;
        public static final int img_djs=0x7f020064;
        public static final int img_entry=0x7f020065;
        public static final int img_find1=0x7f020066;
        public static final int img_find2=0x7f020067;
        public static final int img_find_point=0x7f020068;
        public static final int img_find_point_cur=0x7f020069;
        public static final int img_first1=0x7f02006a;
        public static final int img_first2=0x7f02006b;
        public static final int img_first_bg=0x7f02006c;
        public static final int img_first_gotm=0x7f02006d;
        public static final int img_first_more=0x7f02006e;
        public static final int img_first_save=0x7f02006f;
        public static final int img_first_show=0x7f020070;
        public static final int img_first_tag=0x7f020071;
        public static final int img_found_share=0x7f020072;
        public static final int img_goods_tb=0x7f020073;
        public static final int img_goods_tm=0x7f020074;
        public static final int img_guide1=0x7f020075;
        public static final int img_guide2=0x7f020076;
        public static final int img_guide3=0x7f020077;
        public static final int img_guide4=0x7f020078;
        public static final int img_hou1=0x7f020079;
        public static final int img_hou2=0x7f02007a;
        public static final int img_hou3=0x7f02007b;
        public static final int img_input_all=0x7f02007c;
        public static final int img_load_xla=0x7f02007d;
        public static final int img_loading=0x7f02007e;
        public static final int img_login_qq=0x7f02007f;
        public static final int img_login_uphead=0x7f020080;
        public static final int img_login_weibo=0x7f020081;
        public static final int img_login_weixin=0x7f020082;
        public static final int img_login_yzm=0x7f020083;
        public static final int img_look_link=0x7f020084;
        public static final int img_main_findfriends=0x7f020085;
        public static final int img_mine1=0x7f020086;
        public static final int img_mine2=0x7f020087;
        public static final int img_mine_addfriend=0x7f020088;
        public static final int img_mine_adress=0x7f020089;
        public static final int img_mine_collection_press=0x7f02008a;
        public static final int img_mine_collection_unpress=0x7f02008b;
        public static final int img_mine_moreset=0x7f02008c;
        public static final int img_mine_msage=0x7f02008d;
        public static final int img_mine_msystem=0x7f02008e;
        public static final int img_mine_nocontent_collect=0x7f02008f;
        public static final int img_mine_nocontent_pic=0x7f020090;
        public static final int img_mine_nocontent_tag=0x7f020091;
        public static final int img_mine_notice=0x7f020092;
        public static final int img_mine_pictrue_press=0x7f020093;
        public static final int img_mine_pictrue_unpress=0x7f020094;
        public static final int img_mine_set=0x7f020095;
        public static final int img_mine_siliao=0x7f020096;
        public static final int img_mine_tag_press=0x7f020097;
        public static final int img_mine_tag_unpress=0x7f020098;
        public static final int img_mine_talent=0x7f020099;
        public static final int img_mine_tmbg=0x7f02009a;
        public static final int img_mine_wgz=0x7f02009b;
        public static final int img_mine_ygz=0x7f02009c;
        public static final int img_more_find=0x7f02009d;
        public static final int img_more_find_icon=0x7f02009e;
        public static final int img_more_goodurl=0x7f02009f;
        public static final int img_multi_photo=0x7f0200a0;
        public static final int img_new=0x7f0200a1;
        public static final int img_next=0x7f0200a2;
        public static final int img_num_bg=0x7f0200a3;
        public static final int img_photo=0x7f0200a4;
        public static final int img_post=0x7f0200a5;
        public static final int img_qtm=0x7f0200a6;
        public static final int img_regist_sb=0x7f0200a7;
        public static final int img_regist_sbn=0x7f0200a8;
        public static final int img_regist_unsb=0x7f0200a9;
        public static final int img_regist_unsbn=0x7f0200aa;
        public static final int img_regist_unxs=0x7f0200ab;
        public static final int img_regist_unxsn=0x7f0200ac;
        public static final int img_regist_unzyr=0x7f0200ad;
        public static final int img_regist_unzyrn=0x7f0200ae;
        public static final int img_regist_xs=0x7f0200af;
        public static final int img_regist_xsn=0x7f0200b0;
        public static final int img_regist_zyr=0x7f0200b1;
        public static final int img_regist_zyrn=0x7f0200b2;
        public static final int img_roller=0x7f0200b3;
        public static final int img_see_more=0x7f0200b4;
        public static final int img_sendqq1=0x7f0200b5;
        public static final int img_sendqq2=0x7f0200b6;
        public static final int img_sendwb1=0x7f0200b7;
        public static final int img_sendwb2=0x7f0200b8;
        public static final int img_sendwx1=0x7f0200b9;
        public static final int img_sendwx2=0x7f0200ba;
        public static final int img_sex_bg=0x7f0200bb;
        public static final int img_sex_chected=0x7f0200bc;
        public static final int img_sex_female=0x7f0200bd;
        public static final int img_sex_femaleun=0x7f0200be;
        public static final int img_sex_male=0x7f0200bf;
        public static final int img_sex_maleun=0x7f0200c0;
        public static final int img_sex_unchected=0x7f0200c1;
        public static final int img_sf_type=0x7f0200c2;
        public static final int img_switch_off=0x7f0200c3;
        public static final int img_switch_on=0x7f0200c4;
        public static final int img_tag_bq=0x7f0200c5;
        public static final int img_tag_mood=0x7f0200c6;
        public static final int img_tag_more=0x7f0200c7;
        public static final int img_tag_pink=0x7f0200c8;
        public static final int img_tag_place=0x7f0200c9;
        public static final int img_tag_rmb=0x7f0200ca;
        public static final int img_tag_sp=0x7f0200cb;
        public static final int img_tag_type=0x7f0200cc;
        public static final int img_txt_more=0x7f0200cd;
        public static final int img_txt_shou=0x7f0200ce;
        public static final int img_w1=0x7f0200cf;
        public static final int img_white_back=0x7f0200d0;
        public static final int indicator_arrow=0x7f0200d1;
        public static final int indicator_bg_bottom=0x7f0200d2;
        public static final int indicator_bg_top=0x7f0200d3;
        public static final int input_box_bg=0x7f0200d4;
        public static final int jingx_corners=0x7f0200d5;
        public static final int lib_load_xla=0x7f0200d6;
        public static final int like=0x7f0200d7;
        public static final int like2=0x7f0200d8;
        public static final int like3=0x7f0200d9;
        public static final int like4=0x7f0200da;
        public static final int linearlayout01=0x7f0200db;
        public static final int linearlayout01s=0x7f0200dc;
        public static final int listview_bottom_bg=0x7f0200dd;
        public static final int ll_corners=0x7f0200de;
        public static final int login_bg_dl=0x7f0200df;
        public static final int login_bg_tm=0x7f0200e0;
        public static final int lsq_cheched=0x7f0200e1;
        public static final int lsq_style_default_album_camera=0x7f0200e2;
        public static final int lsq_style_default_album_cover_empty=0x7f0200e3;
        public static final int lsq_style_default_album_empty=0x7f0200e4;
        public static final int lsq_style_default_arrow_down=0x7f0200e5;
        public static final int lsq_style_default_arrow_down2=0x7f0200e6;
        public static final int lsq_style_default_arrow_more_right=0x7f0200e7;
        public static final int lsq_style_default_arrow_up=0x7f0200e8;
        public static final int lsq_style_default_brush_eraser=0x7f0200e9;
        public static final int lsq_style_default_camera_album_poster_empty=0x7f0200ea;
        public static final int lsq_style_default_camera_bg_filter=0x7f0200eb;
        public static final int lsq_style_default_camera_bg_filter_blue=0x7f0200ec;
        public static final int lsq_style_default_camera_bg_init=0x7f0200ed;
        public static final int lsq_style_default_camera_bg_pop=0x7f0200ee;
        public static final int lsq_style_default_camera_bg_preview=0x7f0200ef;
        public static final int lsq_style_default_camera_button_capture=0x7f0200f0;
        public static final int lsq_style_default_camera_button_capture_bg=0x7f0200f1;
        public static final int lsq_style_default_camera_button_capture_icon=0x7f0200f2;
        public static final int lsq_style_default_camera_button_close=0x7f0200f3;
        public static final int lsq_style_default_camera_button_switch=0x7f0200f4;
        public static final int lsq_style_default_camera_flash_auto=0x7f0200f5;
        public static final int lsq_style_default_camera_flash_off=0x7f0200f6;
        public static final int lsq_style_default_camera_flash_on=0x7f0200f7;
        public static final int lsq_style_default_camera_focus=0x7f0200f8;
        public static final int lsq_style_default_camera_focus_crosshair=0x7f0200f9;
        public static final int lsq_style_default_camera_focus_ok=0x7f0200fa;
        public static final int lsq_style_default_camera_guideline=0x7f0200fb;
        public static final int lsq_style_default_camera_ratio_1_1=0x7f0200fc;
        public static final int lsq_style_default_camera_ratio_2_3=0x7f0200fd;
        public static final int lsq_style_default_camera_ratio_3_4=0x7f0200fe;
        public static final int lsq_style_default_camera_ratio_9_16=0x7f0200ff;
        public static final int lsq_style_default_camera_ratio_orgin=0x7f020100;
        public static final int lsq_style_default_edit_auto_adjust=0x7f020101;
        public static final int lsq_style_default_edit_brush_large=0x7f020102;
        public static final int lsq_style_default_edit_brush_medium=0x7f020103;
        public static final int lsq_style_default_edit_brush_small=0x7f020104;
        public static final int lsq_style_default_edit_button_back=0x7f020105;
        public static final int lsq_style_default_edit_button_cancel=0x7f020106;
        public static final int lsq_style_default_edit_button_cancel_bg=0x7f020107;
        public static final int lsq_style_default_edit_button_completed=0x7f020108;
        public static final int lsq_style_default_edit_button_confirm_bg=0x7f020109;
        public static final int lsq_style_default_edit_button_horizontal_mirror=0x7f02010a;
        public static final int lsq_style_default_edit_button_sticker_list=0x7f02010b;
        public static final int lsq_style_default_edit_button_sticker_online=0x7f02010c;
        public static final int lsq_style_default_edit_button_trun_left=0x7f02010d;
        public static final int lsq_style_default_edit_button_trun_right=0x7f02010e;
        public static final int lsq_style_default_edit_button_vertical_mirror=0x7f02010f;
        public static final int lsq_style_default_edit_drag_cancel=0x7f020110;
        public static final int lsq_style_default_edit_drag_rotate_scale=0x7f020111;
        public static final int lsq_style_default_edit_holy_light=0x7f020112;
        public static final int lsq_style_default_edit_icon_adjustment=0x7f020113;
        public static final int lsq_style_default_edit_icon_aperture_close=0x7f020114;
        public static final int lsq_style_default_edit_icon_aperture_linear=0x7f020115;
        public static final int lsq_style_default_edit_icon_aperture_radial=0x7f020116;
        public static final int lsq_style_default_edit_icon_brightness=0x7f020117;
        public static final int lsq_style_default_edit_icon_contrast=0x7f020118;
        public static final int lsq_style_default_edit_icon_depthfield=0x7f020119;
        public static final int lsq_style_default_edit_icon_edit=0x7f02011a;
        public static final int lsq_style_default_edit_icon_exposure=0x7f02011b;
        public static final int lsq_style_default_edit_icon_filter=0x7f02011c;
        public static final int lsq_style_default_edit_icon_highlights=0x7f02011d;
        public static final int lsq_style_default_edit_icon_item_selected=0x7f02011e;
        public static final int lsq_style_default_edit_icon_original=0x7f02011f;
        public static final int lsq_style_default_edit_icon_saturation=0x7f020120;
        public static final int lsq_style_default_edit_icon_shadows=0x7f020121;
        public static final int lsq_style_default_edit_icon_sharpness=0x7f020122;
        public static final int lsq_style_default_edit_icon_skin=0x7f020123;
        public static final int lsq_style_default_edit_icon_smudge=0x7f020124;
        public static final int lsq_style_default_edit_icon_sticker=0x7f020125;
        public static final int lsq_style_default_edit_icon_tags=0x7f020126;
        public static final int lsq_style_default_edit_icon_temperature=0x7f020127;
        public static final int lsq_style_default_edit_icon_vignette=0x7f020128;
        public static final int lsq_style_default_edit_icon_wipe_filter=0x7f020129;
        public static final int lsq_style_default_edit_pen_large=0x7f02012a;
        public static final int lsq_style_default_edit_pen_large_selected=0x7f02012b;
        public static final int lsq_style_default_edit_pen_large_seleted=0x7f02012c;
        public static final int lsq_style_default_edit_pen_medium=0x7f02012d;
        public static final int lsq_style_default_edit_pen_medium_selected=0x7f02012e;
        public static final int lsq_style_default_edit_pen_medium_seleted=0x7f02012f;
        public static final int lsq_style_default_edit_pen_small=0x7f020130;
        public static final int lsq_style_default_edit_pen_small_selected=0x7f020131;
        public static final int lsq_style_default_edit_pen_small_seleted=0x7f020132;
        public static final int lsq_style_default_edit_redo=0x7f020133;
        public static final int lsq_style_default_edit_remove=0x7f020134;
        public static final int lsq_style_default_edit_step_next=0x7f020135;
        public static final int lsq_style_default_edit_step_prev=0x7f020136;
        public static final int lsq_style_default_edit_undo=0x7f020137;
        public static final int lsq_style_default_filter_adjust=0x7f020138;
        public static final int lsq_style_default_filter_back=0x7f020139;
        public static final int lsq_style_default_filter_capture=0x7f02013a;
        public static final int lsq_style_default_filter_config=0x7f02013b;
        public static final int lsq_style_default_filter_history=0x7f02013c;
        public static final int lsq_style_default_filter_normal=0x7f02013d;
        public static final int lsq_style_default_filter_online=0x7f02013e;
        public static final int lsq_style_default_hud_error=0x7f02013f;
        public static final int lsq_style_default_hud_success=0x7f020140;
        public static final int lsq_style_default_icon_arrow_down=0x7f020141;
        public static final int lsq_style_default_image_none=0x7f020142;
        public static final int lsq_style_default_nav_bar_back=0x7f020143;
        public static final int lsq_style_default_nav_button_back=0x7f020144;
        public static final int lsq_style_default_ratio_1_1=0x7f020145;
        public static final int lsq_style_default_ratio_2_3=0x7f020146;
        public static final int lsq_style_default_ratio_3_4=0x7f020147;
        public static final int lsq_style_default_ratio_9_16=0x7f020148;
        public static final int lsq_style_default_ratio_orgin=0x7f020149;
        public static final int lsq_style_default_sticker_empty=0x7f02014a;
        public static final int lsq_style_default_table_section_header_removel=0x7f02014b;
        public static final int material_card=0x7f02014c;
        public static final int material_card_nos=0x7f02014d;
        public static final int material_card_nos_pressed=0x7f02014e;
        public static final int material_dialog_window=0x7f02014f;
        public static final int mine_icon=0x7f020150;
        public static final int more_icon=0x7f020151;
        public static final int my_foter_more=0x7f020152;
        public static final int news_item_bg=0x7f020153;
        public static final int number_bg=0x7f020154;
        public static final int photo_camera_normal=0x7f020155;
        public static final int photo_camera_pressed=0x7f020156;
        public static final int photo_camera_selector=0x7f020157;
        public static final int photo_cancel_normal=0x7f020158;
        public static final int photo_cancel_pressed=0x7f020159;
        public static final int photo_cancel_selector=0x7f02015a;
        public static final int photo_choose_bg=0x7f02015b;
        public static final int photo_gallery_normal=0x7f02015c;
        public static final int photo_gallery_pressed=0x7f02015d;
        public static final int photo_gallery_selector=0x7f02015e;
        public static final int photo_icon=0x7f02015f;
        public static final int pinglun=0x7f020160;
        public static final int point_normal=0x7f020161;
        public static final int point_seletor=0x7f020162;
        public static final int ponit_focus=0x7f020163;
        public static final int post_new_plus=0x7f020164;
        public static final int process_bar_zdy=0x7f020165;
        public static final int profession_bg=0x7f020166;
        public static final int pull_circle_corners=0x7f020167;
        public static final int report_border=0x7f020168;
        public static final int selectable_item_background_general=0x7f020169;
        public static final int share=0x7f02016a;
        public static final int share_logo=0x7f02016b;
        public static final int share_rb=0x7f02016c;
        public static final int single_page_comments=0x7f02016d;
        public static final int single_page_like=0x7f02016e;
        public static final int single_page_like2=0x7f02016f;
        public static final int single_page_more=0x7f020170;
        public static final int single_page_share2=0x7f020171;
        public static final int sp_bj=0x7f020172;
        public static final int spinner_round_00=0x7f020173;
        public static final int spinner_round_01=0x7f020174;
        public static final int spinner_round_02=0x7f020175;
        public static final int spinner_round_03=0x7f020176;
        public static final int spinner_round_04=0x7f020177;
        public static final int spinner_round_05=0x7f020178;
        public static final int spinner_round_06=0x7f020179;
        public static final int spinner_round_07=0x7f02017a;
        public static final int spinner_round_08=0x7f02017b;
        public static final int spinner_round_09=0x7f02017c;
        public static final int spinner_round_10=0x7f02017d;
        public static final int spinner_round_11=0x7f02017e;
        public static final int tab_text_indicator=0x7f02017f;
        public static final int tae_sdk_login_qr_title_corner=0x7f020180;
        public static final int tag_arrow_b_l=0x7f020181;
        public static final int tag_arrow_b_r=0x7f020182;
        public static final int tag_arrow_t_r=0x7f020183;
        public static final int tag_bg=0x7f020184;
        public static final int tag_checked_normal=0x7f020185;
        public static final int tag_checked_pressed=0x7f020186;
        public static final int tag_normal=0x7f020187;
        public static final int tag_pressed=0x7f020188;
        public static final int tag_yellow=0x7f020189;
        public static final int toast_actionsheet_single_normal=0x7f02018a;
        public static final int toast_actionsheet_single_pressed=0x7f02018b;
        public static final int toast_alert_bg=0x7f02018c;
        public static final int toast_alert_btn_left_pressed=0x7f02018d;
        public static final int toast_alert_btn_right_pressed=0x7f02018e;
        public static final int toast_trans_bg=0x7f02018f;
        public static final int translucent_hot=0x7f020190;
        public static final int tusdk_button_brush_size_background=0x7f020191;
        public static final int tusdk_button_edit_sticker_remove=0x7f020192;
        public static final int tusdk_button_edit_sticker_rotate=0x7f020193;
        public static final int tusdk_button_filter_back_background=0x7f020194;
        public static final int tusdk_button_filter_reset_background=0x7f020195;
        public static final int tusdk_button_info_icon_badge=0x7f020196;
        public static final int tusdk_button_info_icon_dot=0x7f020197;
        public static final int tusdk_button_orange_radius=0x7f020198;
        public static final int tusdk_component_camera_bottombar_bg=0x7f020199;
        public static final int tusdk_component_camera_configbar_bg=0x7f02019a;
        public static final int tusdk_component_camera_face_detection_view_bg=0x7f02019b;
        public static final int tusdk_component_group_filter_item_highlight=0x7f02019c;
        public static final int tusdk_component_photo_grid_cell_background=0x7f02019d;
        public static final int tusdk_component_smudge_zoomin_background=0x7f02019e;
        public static final int tusdk_core_view_progress_bar=0x7f02019f;
        public static final int tusdk_list_view_selector_background=0x7f0201a0;
        public static final int tusdk_view_widget_actionsheet_bottom_radius=0x7f0201a1;
        public static final int tusdk_view_widget_actionsheet_normal=0x7f0201a2;
        public static final int tusdk_view_widget_actionsheet_radius=0x7f0201a3;
        public static final int tusdk_view_widget_actionsheet_top_radius=0x7f0201a4;
        public static final int tusdk_view_widget_progress_hud_view_bg=0x7f0201a5;
        public static final int tusdk_view_widget_seekbar_bottom_bg=0x7f0201a6;
        public static final int tusdk_view_widget_seekbar_drag=0x7f0201a7;
        public static final int tusdk_view_widget_seekbar_reset_button=0x7f0201a8;
        public static final int tusdk_view_widget_seekbar_state_bg=0x7f0201a9;
        public static final int tusdk_view_widget_seekbar_top_bg=0x7f0201aa;
        public static final int umeng_socialize_action_back=0x7f0201ab;
        public static final int umeng_socialize_action_back_normal=0x7f0201ac;
        public static final int umeng_socialize_action_back_selected=0x7f0201ad;
        public static final int umeng_socialize_at_button=0x7f0201ae;
        public static final int umeng_socialize_at_normal=0x7f0201af;
        public static final int umeng_socialize_at_selected=0x7f0201b0;
        public static final int umeng_socialize_bind_bg=0x7f0201b1;
        public static final int umeng_socialize_button_blue=0x7f0201b2;
        public static final int umeng_socialize_button_grey=0x7f0201b3;
        public static final int umeng_socialize_button_grey_blue=0x7f0201b4;
        public static final int umeng_socialize_button_login=0x7f0201b5;
        public static final int umeng_socialize_button_login_normal=0x7f0201b6;
        public static final int umeng_socialize_button_login_pressed=0x7f0201b7;
        public static final int umeng_socialize_button_red=0x7f0201b8;
        public static final int umeng_socialize_button_red_blue=0x7f0201b9;
    	public static final int usercenter_arrow=0x7f0201f6;
    	public static final int user_circle=0x7f0201f5;
    	public static final int wheel_bg=0x7f0201f7;
    	public static final int wheel_val=0x7f0201f8;
    	public static final int umeng_socialize_button_white=0x7f0201ba;
    	public static final int umeng_socialize_button_white_blue=0x7f0201bb;
    	public static final int umeng_socialize_default_avatar=0x7f0201bc;
    	public static final int umeng_socialize_fetch_image=0x7f0201bd;
    	public static final int umeng_socialize_follow_check=0x7f0201be;
    	public static final int umeng_socialize_follow_off=0x7f0201bf;
    	public static final int umeng_socialize_follow_on=0x7f0201c0;
    	public static final int umeng_socialize_light_bar_bg=0x7f0201c1;
    	public static final int umeng_socialize_light_bar_bg_pad=0x7f0201c2;
    	public static final int umeng_socialize_location_ic=0x7f0201c3;
    	public static final int umeng_socialize_location_off=0x7f0201c4;
    	public static final int umeng_socialize_location_on=0x7f0201c5;
    	public static final int umeng_socialize_nav_bar_bg=0x7f0201c6;
    	public static final int umeng_socialize_nav_bar_bg_pad=0x7f0201c7;
    	public static final int umeng_socialize_oauth_check=0x7f0201c8;
    	public static final int umeng_socialize_oauth_check_off=0x7f0201c9;
    	public static final int umeng_socialize_oauth_check_on=0x7f0201ca;
    	public static final int umeng_socialize_qq_off=0x7f0201cb;
    	public static final int umeng_socialize_qq_on=0x7f0201cc;
    	public static final int umeng_socialize_qzone_off=0x7f0201cd;
    	public static final int umeng_socialize_qzone_on=0x7f0201ce;
    	public static final int umeng_socialize_refersh=0x7f0201cf;
    	public static final int umeng_socialize_renren_off=0x7f0201d0;
    	public static final int umeng_socialize_renren_on=0x7f0201d1;
    	public static final int umeng_socialize_search_icon=0x7f0201d2;
    	public static final int umeng_socialize_shape_solid_black=0x7f0201d3;
    	public static final int umeng_socialize_shape_solid_grey=0x7f0201d4;
    	public static final int umeng_socialize_share_music=0x7f0201d5;
    	public static final int umeng_socialize_share_pic=0x7f0201d6;
    	public static final int umeng_socialize_share_to_button=0x7f0201d7;
    	public static final int umeng_socialize_share_transparent_corner=0x7f0201d8;
    	public static final int umeng_socialize_share_video=0x7f0201d9;
    	public static final int umeng_socialize_shareboard_item_background=0x7f0201da;
    	public static final int umeng_socialize_sidebar_normal=0x7f0201db;
    	public static final int umeng_socialize_sidebar_selected=0x7f0201dc;
    	public static final int umeng_socialize_sidebar_selector=0x7f0201dd;
    	public static final int umeng_socialize_sina_off=0x7f0201de;
    	public static final int umeng_socialize_sina_on=0x7f0201df;
    	public static final int umeng_socialize_sms_off=0x7f0201e0;
    	public static final int umeng_socialize_sms_on=0x7f0201e1;
    	public static final int umeng_socialize_title_back_bt=0x7f0201e2;
    	public static final int umeng_socialize_title_back_bt_normal=0x7f0201e3;
    	public static final int umeng_socialize_title_back_bt_selected=0x7f0201e4;
    	public static final int umeng_socialize_title_right_bt=0x7f0201e5;
    	public static final int umeng_socialize_title_right_bt_normal=0x7f0201e6;
    	public static final int umeng_socialize_title_right_bt_selected=0x7f0201e7;
    	public static final int umeng_socialize_title_tab_button_left=0x7f0201e8;
    	public static final int umeng_socialize_title_tab_button_right=0x7f0201e9;
    	public static final int umeng_socialize_title_tab_left_normal=0x7f0201ea;
    	public static final int umeng_socialize_title_tab_left_pressed=0x7f0201eb;
    	public static final int umeng_socialize_title_tab_right_normal=0x7f0201ec;
    	public static final int umeng_socialize_title_tab_right_pressed=0x7f0201ed;
    	public static final int umeng_socialize_tx_on=0x7f0201ee;
    	public static final int umeng_socialize_wechat=0x7f0201ef;
    	public static final int umeng_socialize_wechat_gray=0x7f0201f0;
    	public static final int umeng_socialize_window_shadow_pad=0x7f0201f1;
    	public static final int umeng_socialize_wxcircle=0x7f0201f2;
    	public static final int umeng_socialize_wxcircle_gray=0x7f0201f3;
    	public static final int umeng_socialize_x_button=0x7f0201f4;
    	public static final int wp_text_selector=0x7f0201f9;
    	public static final int yiguanzhu_drawable=0x7f0201fa;
    	public static final int yw_1222=0x7f0201fb;

	}
	public static final class id {
    	public static final int all=0x7f090039;
    	public static final int attent_list=0x7f090065;
    	public static final int attent_top=0x7f090064;
    	public static final int attent_adapter_attention_img=0x7f090189;
    	public static final int attent_pictrue_a_fx=0x7f090184;
    	public static final int a_f_aimg=0x7f090043;
    	public static final int afterDescendants=0x7f09003b;
    	public static final int active_detail_webview=0x7f090044;
    	public static final int animation=0x7f090037;
    	public static final int anyRtl=0x7f09002f;
    	public static final int arrow=0x7f0902e8;
    	public static final int adac_text_bb=0x7f09004b;
    	public static final int adac_top_back=0x7f090045;
    	public static final int adac_top_right=0x7f090047;
    	public static final int adac_title=0x7f090046;
    	public static final int adac_submit=0x7f090049;
    	public static final int adac_list=0x7f09004c;
    	public static final int adac_webView=0x7f090048;
    	public static final int adac_webView2=0x7f09004a;
    	public static final int ad_top_back=0x7f09004d;
    	public static final int ad_top_right=0x7f09004f;
    	public static final int ad_title=0x7f09004e;
    	public static final int ad_viewpager1=0x7f090050;
    	public static final int ad_tipsBox=0x7f090051;
    	public static final int ad_submit=0x7f090052;
    	public static final int ad_applay_num=0x7f090053;
    	public static final int ad_content=0x7f090054;
    	public static final int ad_active_time=0x7f090055;
    	public static final int ad_list=0x7f090057;
    	public static final int ad_gu_img=0x7f090160;
    	public static final int ad_gu_name=0x7f090161;
    	public static final int ad_gu_nameclear=0x7f090162;
    	public static final int ad_gu_price=0x7f090163;
    	public static final int ad_gu_priceclear=0x7f090164;
    	public static final int ad_gu_commit=0x7f090165;
    	public static final int ad_link_titlelay=0x7f09005b;
    	public static final int ad_link_back=0x7f09005c;
    	public static final int ad_link_webview=0x7f09005d;
    	public static final int ad_link_frame=0x7f09005e;
    	public static final int ad_link_right=0x7f09005f;
    	public static final int add_link_all=0x7f09005a;	
    	public static final int add_content_edit=0x7f090058;
    	public static final int add_content_submit=0x7f090059;
    	public static final int add_tag_ed=0x7f090061;
    	public static final int add_tag_commit=0x7f090062;
    	public static final int add_tag_back=0x7f090060;
    	public static final int album_class_listview=0x7f090063;
    	
    	public static final int album_cadpter_aimg=0x7f09016c;
    	public static final int album_cadpter_atitle=0x7f09016d;
    	public static final int at_tag_layout=0x7f090230;
    	public static final int at_tag_image1=0x7f090231;
    	public static final int at_tag_image2=0x7f090232;
    	public static final int at_tag_image3=0x7f090233;
    	public static final int alwaysScroll=0x7f09003e;
    	public static final int f_f_add_contacts=0x7f09008f;
    	public static final int f_f_contacts_left=0x7f090090;
    	public static final int f_f_add_sina=0x7f090091;
    	public static final int f_f_sina_left=0x7f090092;
    	public static final int f_f_wx=0x7f090093;
    	public static final int f_f_wx_left=0x7f090094;
    	public static final int f_f_qq=0x7f090095;
    	public static final int f_f_qq_left=0x7f090096;
    	public static final int f_f_talent=0x7f090097;
    	public static final int f_f_talent_left=0x7f090098;
    	
    	public static final int attent_pictrue_refresh_lay=0x7f09009c;
    	public static final int attent_pictrue_refresh=0x7f09009d;
    	public static final int attent_pictrue_add=0x7f09009f;
    	public static final int attent_pictrue_lay=0x7f09009e;
    	public static final int att_pictrue_text1=0x7f0900a0;
    	public static final int att_pictrue_text2=0x7f0900a1;
    	
    	public static final int attent_pictrue_a_layout=0x7f090175;
    	public static final int attent_pictrue_a_iv=0x7f090176;
    	public static final int attent_pictrue_a_username=0x7f090177;
    	public static final int attent_pictrue_a_address=0x7f090178;
    	public static final int attent_pictrue_a_tugz=0x7f090179;
    	public static final int attent_pictrue_a_text=0x7f09017b;
    	public static final int attent_pictrue_a_img=0x7f09017c;
    	public static final int attent_pictrue_a_num=0x7f09017d;
    	public static final int attent_pictrue_a_play=0x7f09017e;
    	public static final int attent_pictrue_a_zanlay=0x7f090180;
    	public static final int attent_pictrue_a_zan=0x7f090181;
    	public static final int attent_pictrue_a_good=0x7f090182;
    	public static final int attent_pictrue_a_pl=0x7f090183;
    	
    	public static final int attent_adapter_account_logo=0x7f090185;
    	public static final int attent_adapter_name=0x7f090186;
    	public static final int attent_adapter_hpnum=0x7f090187;
    	public static final int attent_adapter_attention=0x7f090188;
    	public static final int att_pic_frame1=0x7f09017a;
    	public static final int att_pictrue_scroll=0x7f09017f;
    	
    	public static final int beaty_detail_zanrela=0x7f0901ae;
    	public static final int beaty_detail_wzan=0x7f0901af;
    	public static final int beaty_detail_zan_gridview=0x7f0901b0;
    	
    	public static final int beauty_nine_layout=0x7f0901c8;
    	public static final int beauty_eight_layout=0x7f0901b4;
    	public static final int beauty_seven_layout=0x7f0901d2;
    	public static final int beauty_six_layout=0x7f0901da;
    	public static final int beauty_four_layout=0x7f0901c3;
    	public static final int beauty_three_layout=0x7f0901e1;
    	public static final int beauty_two_layout=0x7f0901e5;
    	public static final int beauty_five_layout=0x7f0901bd;
    	public static final int beauty_title_num=0x7f09018c;
    	public static final int beauty_img=0x7f09018a;
    	public static final int beauty_title=0x7f09018b;
    	public static final int beauty_content=0x7f09018d;
    	
    	public static final int auto=0x7f090021;
    	public static final int action_settings=0x7f090410;
    	
    	public static final int always=0x7f090024;
    	public static final int beauty_goods_go=0x7f09018e;
    	public static final int beauty_prise=0x7f090192;
    	public static final int beauty_goods_detail=0x7f090191;
    	public static final int beforeDescendants=0x7f09003a;
    	public static final int blocksDescendants=0x7f09003c;
    	public static final int both=0x7f090006;
    	public static final int beauty_all_zan_more=0x7f0901b1;
    	public static final int beauty_eight_img1=0x7f0901b5;
    	public static final int beauty_nine_img1=0x7f0901c9;	
    	public static final int beauty_seven_img1=0x7f0901d3;
    	public static final int beauty_six_img1=0x7f0901db;
    	public static final int beauty_five_img1=0x7f0901be;
    	public static final int beauty_four_img1=0x7f0901c4;
    	public static final int beauty_three_img1=0x7f0901e2;
    	public static final int beauty_two_img1=0x7f0901e6;
    	
    	public static final int beauty_list=0x7f090069;
    	public static final int beauty_top_back=0x7f090066;
    	public static final int beauty_top_right=0x7f090067;
    	public static final int beauty_top_collect=0x7f090068;
    	
    	
    	public static final int beauty_detail_lib=0x7f09006c;
    	public static final int beauty_detail_lay=0x7f0901a7;
    	public static final int beauty_detail_iv=0x7f09019d;
    	public static final int beauty_detail_username=0x7f09019e;
    	public static final int beauty_detail_adress=0x7f09019f;
    	public static final int beauty_detail_tugz=0x7f0901a0;
    	public static final int beauty_detail_time=0x7f0901a1;
    	public static final int beauty_detail_text=0x7f0901a9;
    	
    	public static final int beauty_detail_linerlay=0x7f0901ad;
    	
    	public static final int beauty_detail_expand=0x7f0901ac;
    	public static final int beauty_detail_tag_layout=0x7f0901a2;
    	public static final int beauty_detail_img_text=0x7f0901a3;
    	public static final int beauty_detail_img=0x7f0901a4;
    	public static final int beauty_detail_scroll=0x7f0901a5;
    	
    	public static final int beauty_detail_zanlay=0x7f09006d;
    	public static final int beauty_detail_zan=0x7f09006e;
    	public static final int beauty_detail_good=0x7f09006f;
    	public static final int beauty_detail_pl=0x7f090070;
    	public static final int beauty_detail_fx=0x7f090071;
    	
    	public static final int beauty_detail_read=0x7f0901ab;
    	
    	public static final int beauty_detail_good_img=0x7f0901a8;
    	
    	public static final int beauty_pl=0x7f0901b3;
    	
    	public static final int beauty_detail_layout=0x7f09019c;
    	
    	public static final int beauty_liner=0x7f09018f;
    	public static final int beauty_pl_view=0x7f0901b2;
    	
    	public static final int beauty_four_img2=0x7f0901c5;
    	public static final int beauty_four_img3=0x7f0901c6;
    	public static final int beauty_four_img4=0x7f0901c7;
    	
    	public static final int beauty_five_img2=0x7f0901bf;
    	public static final int beauty_five_img3=0x7f0901c0;
    	public static final int beauty_five_img4=0x7f0901c1;
    	public static final int beauty_five_img5=0x7f0901c2;
    	
    	public static final int beauty_three_img2=0x7f0901e3;
    	public static final int beauty_three_img3=0x7f0901e4;
    	
    	public static final int beauty_six_img2=0x7f0901dc;
    	public static final int beauty_six_img3=0x7f0901dd;
    	public static final int beauty_six_img4=0x7f0901de;
    	public static final int beauty_six_img5=0x7f0901df;
    	public static final int beauty_six_img6=0x7f0901e0;
    	
    	public static final int beauty_seven_img2=0x7f0901d4;
    	public static final int beauty_seven_img3=0x7f0901d5;
    	public static final int beauty_seven_img4=0x7f0901d6;
    	public static final int beauty_seven_img5=0x7f0901d7;
    	public static final int beauty_seven_img6=0x7f0901d8;
    	public static final int beauty_seven_img7=0x7f0901d9;
    	
    	public static final int beauty_eight_img2=0x7f0901b6;
    	public static final int beauty_eight_img3=0x7f0901b7;
    	public static final int beauty_eight_img4=0x7f0901b8;
    	public static final int beauty_eight_img5=0x7f0901b9;
    	public static final int beauty_eight_img6=0x7f0901ba;
    	public static final int beauty_eight_img7=0x7f0901bb;
    	public static final int beauty_eight_img8=0x7f0901bc;
    	
    	public static final int beauty_nine_img2=0x7f0901ca;
    	public static final int beauty_nine_img3=0x7f0901cb;
    	public static final int beauty_nine_img4=0x7f0901cc;
    	public static final int beauty_nine_img5=0x7f0901cd;
    	public static final int beauty_nine_img6=0x7f0901ce;
    	public static final int beauty_nine_img7=0x7f0901cf;
    	public static final int beauty_nine_img8=0x7f0901d0;
    	public static final int beauty_nine_img9=0x7f0901d1;
    	
    	public static final int beauty_two_img2=0x7f0901e7;
    	public static final int beauty_pt_layout=0x7f0901eb;
    	public static final int beauty_pt_img1=0x7f0901ec;
    	public static final int beauty_pt_img2=0x7f0901ed;
    	
    	public static final int beauty_head_title=0x7f0901e9;
    	public static final int beauty_head_txt=0x7f0901ea;
    	public static final int beauty_head_img=0x7f0901e8;
    	
    	public static final int beauty_detail_price=0x7f0901aa;
    	public static final int beauty_detail_content=0x7f0901a6;
    	
    	public static final int first_atitle=0x7f090258;
    	public static final int b_detail_title=0x7f09006a;
    	public static final int blackIcon1=0x7f090326;
    	public static final int blackIcon2=0x7f090327;
    	public static final int bind_phone=0x7f090072;
    	public static final int bind_yanzm=0x7f090073;
    	public static final int bind_pass_pass=0x7f090075;
    	public static final int bind_btn=0x7f090074;
    	public static final int bind_submit=0x7f090076;
    	public static final int btn_layout=0x7f0900ba;
    	
    	public static final int black_list=0x7f090077;
    	
    	public static final int center=0x7f090001;
    	public static final int choose_select_img=0x7f09007c;
    	public static final int choose_select_back=0x7f09007f;
    	public static final int choose_select_next=0x7f090080;
    	public static final int clamp=0x7f09000e;
    	public static final int cancel=0x7f09030c;
    	public static final int comm_detail_a_citelay=0x7f090198;
    	public static final int comm_detail_a_citename=0x7f090199;
    	public static final int comm_detail_a_citetime=0x7f09019a;
    	public static final int comm_detail_a_citecontent=0x7f09019b;
    	
    	public static final int comments_like=0x7f09020c;
    	public static final int comments_reply=0x7f09020a;
    	public static final int comments_like_num=0x7f09020b;
    	public static final int comments_content=0x7f09020d;
    	public static final int comments_username=0x7f09020e;
    	
    	public static final int collect_this=0x7f0902ff;
    	public static final int comment_report_jb=0x7f090205;
    	public static final int comment_report_fz=0x7f090206;
    	public static final int comment_report_cancel=0x7f090207;
    	
    	public static final int edit_person_text=0x7f09007d;
    	public static final int edit_person_edit=0x7f09007e;
    	public static final int comments_portrait=0x7f090208;
        public static final int ed_ph_lay=0x7f090081;
        public static final int ed_ph_image=0x7f090082;
        public static final int ed_ph_addlink=0x7f090083;
        public static final int ed_ph_toview=0x7f090084;
        public static final int ed_entry_layout=0x7f09022e;
    
        
        public static final int first_title2=0x7f09008d;
        public static final int fans_list=0x7f090085;
        public static final int fans_adapter_account_logo=0x7f09023a;
        public static final int fans_adapter_name=0x7f09023b;
        public static final int fans_adapter_attent_text=0x7f09023c;
        public static final int feed_back_text=0x7f090086;
        public static final int feed_back_edit=0x7f090087;
        public static final int feed_back_qq=0x7f090088;
        public static final int feed_back_submit=0x7f090089;
        
        public static final int forget_pass_btn=0x7f0900a6;
        public static final int forget_pass_pass=0x7f0900a5;
        public static final int forget_pass_phone=0x7f0900a3;
        public static final int forget_pass_submit=0x7f0900a7;
        public static final int forget_pass_yanzm=0x7f0900a4;
    
        public static final int b_detail_list=0x7f09006b;
        public static final int b_deatil_iv=0x7f090194;
        public static final int b_deatil_username=0x7f090195;
        public static final int b_deatil_text=0x7f090197;
        
    	public static final int good_url_list_hide=0x7f09026a;
    	public static final int good_url_list_img=0x7f090266;
    	public static final int good_url_list_price=0x7f090268;
    	public static final int good_url_list_read=0x7f090269;
    	public static final int good_url_list_relay=0x7f090265;
        public static final int good_url_list_text=0x7f090267;
        
        
        public static final int gift_phone_user=0x7f09013e;
        public static final int gift_phone_submit=0x7f09013f;
        
        public static final int buy_recommend_list=0x7f090078;
        public static final int buy_select_gridview=0x7f090079;
        public static final int buyer_radpter_aimg=0x7f0901f2;
        public static final int buyer_radpter_atitle=0x7f0901f3;
        public static final int bl_adapter_switch=0x7f0901f1;
        public static final int bl_adapter_name=0x7f0901ef;
        public static final int bl_adapter_logo=0x7f0901ee;
        public static final int bl_adapter_attention=0x7f0901f0;
    	
        public static final int comment_content_text4=0x7f090204;
        public static final int blackIcon12=0x7f09032b;
        public static final int blackIcon22=0x7f09032c;
        public static final int brandIcon=0x7f090328;
        public static final int brandIcon2=0x7f09032e;
        
        public static final int demo_group_filter_bar=0x7f090223;
        public static final int com_taobao_tae_sdk_progress_dialog_body = 0x7f0901fc;
        public static final int com_taobao_tae_sdk_progress_dialog_message = 0x7f0901fd;
        public static final int com_taobao_tae_sdk_web_view_menu_item_title = 0x7f0901ff;
        public static final int com_taobao_tae_sdk_web_view_menu_layout = 0x7f0901fe;
        public static final int com_taobao_tae_sdk_web_view_title_bar = 0x7f090200;
        public static final int com_taobao_tae_sdk_web_view_title_bar_back_button = 0x7f090201;
        public static final int com_taobao_tae_sdk_web_view_title_bar_close_button = 0x7f090203;
        public static final int com_taobao_tae_sdk_web_view_title_bar_title = 0x7f090202;
        
        public static final int dotLayout=0x7f0902c1;
        public static final int dialog_material_background=0x7f09016e;
        public static final int dialog_contentView=0x7f09016f;
        public static final int dialog_title=0x7f090170;
        public static final int dialog_message_content_view=0x7f090171;
        public static final int dialog_buttonLayout=0x7f090173;
        public static final int dialog_empty_view=0x7f090174;
        public static final int disabled=0x7f090003;
        public static final int desc_tv=0x7f0901f5;
        public static final int desc_op_tv=0x7f0901f6;
        public static final int description=0x7f0902e9;
        public static final int defaultPosition=0x7f090027;

    public static final int firstStrong=0x7f09002e;

    public static final int first_aimg=0x7f090257;
    public static final int first_gift_text=0x7f09025a;
    public static final int first_listview=0x7f09009b;
    public static final int find_h_img1=0x7f090253;
    public static final int find_h_img2=0x7f090254;
    public static final int find_h_img3=0x7f090255;
    public static final int find_h_img4=0x7f090256;
    public static final int find_head_mjjx_img=0x7f090252;
    public static final int find_title_gones=0x7f09008b;
    public static final int first_new_img=0x7f090259;
    public static final int first_title_gones=0x7f090099;
    public static final int find_list=0x7f09008e;
    public static final int find_iv=0x7f09023e;
    public static final int find_tag_layout=0x7f090245;
    public static final int find_search=0x7f09008c;
    public static final int find_search_top_view=0x7f09008a;
    public static final int find_layout=0x7f09023d;
    public static final int find_username=0x7f09023f;
    public static final int find_address=0x7f090240;
    public static final int find_img=0x7f090243;
    public static final int find_img_text=0x7f090242;
    public static final int find_num=0x7f090244;
    public static final int find_scroll=0x7f090246;
    public static final int find_content=0x7f090247;
    public static final int find_a_zanlay=0x7f09024d;
    public static final int find_good_lay=0x7f090248;
    public static final int find_good_text=0x7f09024a;
    public static final int find_good_delete=0x7f09024c;
    public static final int find_good_price=0x7f09024b;
    public static final int find_good=0x7f09024f;
    public static final int find_fx=0x7f090251;
    public static final int find_zan=0x7f09024e;
    public static final int find_pl=0x7f090250;
    
    public static final int fl_inner=0x7f0902ea;
    public static final int fl_publish_cover=0x7f090168;
    public static final int fl_inner2=0x7f090409;
    
    public static final int frame_content=0x7f0900c5;
    public static final int flip=0x7f09000b;

    public static final int first_h_scroll=0x7f09025b;
    public static final int first_h_makeup_img=0x7f09025d;
    public static final int first_h_makeup_txt=0x7f09025e;
    public static final int first_h_lay=0x7f09025c;

    public static final int gravity=0x7f090030;
    public static final int geoIcon=0x7f090329;
    public static final int geoIcon2=0x7f09032d;
    public static final int gridview=0x7f090016;
    public static final int gone=0x7f09001b;

		public static final int first_h_ldlay=0x7f090411;
		public static final int h_c_adapter_count=0x7f090412;
		public static final int h_c_adapter_img=0x7f090413;
		public static final int h_c_adapter_iv=0x7f090414;
		public static final int h_c_adapter_name=0x7f090415;
		public static final int h_c_adapter_titcontent=0x7f090416;
		public static final int h_c_adapter_zan=0x7f090417;
		public static final int h_c_adapter_zanlay=0x7f090418;
		public static final int head_bg=0x7f090283;
		public static final int head_btm_bg=0x7f090419;
		public static final int head_bz_num=0x7f09041a;
		public static final int head_bz_rela=0x7f090292;
		public static final int head_circle1=0x7f09028c;
		public static final int head_fans_num=0x7f09041b;
		public static final int head_fans_rela=0x7f09028f;
		public static final int head_gz_num=0x7f09041c;
		public static final int head_imageview=0x7f09041d;
		public static final int head_img_head=0x7f090288;
		public static final int head_uc_addfrend=0x7f090285;
		public static final int head_uc_img1=0x7f09041e;
		public static final int head_uc_img3=0x7f09041f;
		public static final int head_uc_img4=0x7f090420;
		public static final int head_uc_ln1=0x7f090295;
		public static final int head_uc_ln3=0x7f090297;
		public static final int head_uc_ln4=0x7f090299;
		public static final int head_uc_set=0x7f090286;
		public static final int head_uc_xx_num=0x7f090421;
		public static final int head_user_hpnum=0x7f090422;
		public static final int head_user_name=0x7f090423;
		public static final int head_user_profesion=0x7f090424;
		public static final int hot_customer_gridview=0x7f090425;
		public static final int hot_tag_img1=0x7f090426;
		public static final int hot_tag_img2=0x7f090427;
		public static final int hot_tag_img3=0x7f090428;
		public static final int hot_tag_list=0x7f090429;
		public static final int hot_tag_title=0x7f09042a;
		public static final int id_info=0x7f09042b;
		public static final int id_stickynavlayout_indicator=0x7f09042c;
		public static final int id_stickynavlayout_innerscrollview=0x7f09042d;
		public static final int id_stickynavlayout_viewpager=0x7f09042e;
		public static final int index_comment=0x7f09042f;
		public static final int item_grida_bt=0x7f090430;
		public static final int item_grida_image=0x7f090431;
		public static final int iv_publish_entry_tag_address=0x7f090432;
		public static final int iv_publish_entry_tag_brand=0x7f090433;
		public static final int iv_publish_entry_tag_status=0x7f090434;
		public static final int lay_b_deatil_adapter=0x7f090435;
		public static final int layout_chat=0x7f090436;
		public static final int layout_find=0x7f090437;
		public static final int layout_me=0x7f090438;
		public static final int layout_news=0x7f090439;
		public static final int ll_dot=0x7f09043a;
		public static final int load_fotter_bg=0x7f09043b;
		public static final int login_add=0x7f09043c;
		public static final int login_cancel=0x7f09043d;
		public static final int login_forget=0x7f09043e;
		public static final int login_pass=0x7f09043f;
		public static final int login_qq=0x7f090440;
		public static final int login_submit=0x7f090441;
		public static final int login_user=0x7f090442;
		public static final int login_wb=0x7f090443;
		public static final int login_wx=0x7f090444;
		public static final int login_zc=0x7f090445;
		public static final int lsq_bqtag=0x7f090446;
		public static final int lsq_imageWrapView=0x7f090447;
		public static final int menu_item_tv_chat=0x7f090448;
		public static final int menu_item_tv_find=0x7f090449;
		public static final int menu_item_tv_me=0x7f09044a;
		public static final int menu_item_tv_news=0x7f09044b;
		public static final int message_detail_head=0x7f09044c;
		public static final int message_detail_list=0x7f09044d;
		public static final int message_detail_name=0x7f09044e;
		public static final int message_detail_pictrue=0x7f09044f;
		public static final int message_detail_pl=0x7f090450;
		public static final int message_detail_time=0x7f090451;
		public static final int message_detail_titlename=0x7f090452;
		public static final int message_img_rl_pl=0x7f090453;
		public static final int message_img_rl_xtxx=0x7f090454;
		public static final int message_img_rl_zan=0x7f090455;
		public static final int mine_item_img=0x7f090456;
		public static final int mine_item_txt=0x7f090457;
		public static final int mine_pictrue_day=0x7f090458;
		public static final int mine_pictrue_img=0x7f090459;
		public static final int mine_pictrue_num=0x7f09045a;
		public static final int mine_tag_a_img1=0x7f09045b;
		public static final int mine_tag_a_img2=0x7f09045c;
		public static final int mine_tag_a_img3=0x7f09045d;
		public static final int mine_tag_a_title=0x7f09045e;
		public static final int modify_pass_new=0x7f09045f;
		public static final int modify_pass_old=0x7f090460;
		public static final int modify_pass_submit=0x7f090461;
		public static final int modify_pass_yes=0x7f090462;
		public static final int nick_name_edit=0x7f090463;
		public static final int occor_next=0x7f090464;
		public static final int occur_sbz=0x7f090465;
		public static final int occur_sbz_checked=0x7f090466;
		public static final int occur_xsd=0x7f090467;
		public static final int occur_xsd_checked=0x7f090468;
		public static final int occur_zyr=0x7f090469;
		public static final int occur_zyr_checked=0x7f09046a;
		public static final int other_head_back=0x7f09026d;
		public static final int other_head_bg=0x7f09046b;
		public static final int other_head_bz_num=0x7f09046c;
		public static final int other_head_bz_rela=0x7f090279;
		public static final int other_head_circle1=0x7f090273;
		public static final int other_head_fans_num=0x7f09046d;
		public static final int other_head_fans_rela=0x7f090276;
		public static final int other_head_guanzhu=0x7f09027c;
		public static final int other_head_gz_num=0x7f09046e;
		public static final int other_head_img_head=0x7f09026f;
		public static final int other_head_uc_img1=0x7f09046f;
		public static final int other_head_uc_img3=0x7f090470;
		public static final int other_head_uc_img4=0x7f090471;
		public static final int other_head_uc_ln1=0x7f09027d;
		public static final int other_head_uc_ln3=0x7f09027f;
		public static final int other_head_uc_ln4=0x7f090281;
		public static final int other_head_uc_set=0x7f09026e;
		public static final int other_head_user_hpnum=0x7f090472;
		public static final int other_head_user_name=0x7f090473;
		public static final int other_head_user_profesion=0x7f090474;
		public static final int pre_url_cancel=0x7f090475;
		public static final int pre_url_con_delete=0x7f090476;
		public static final int pre_url_con_img=0x7f090477;
		public static final int pre_url_con_price=0x7f090478;
		public static final int pre_url_con_text=0x7f090479;
		public static final int preview_download=0x7f09047a;
		public static final int preview_indicator=0x7f09047b;
		public static final int preview_list=0x7f09047c;
		public static final int preview_pager=0x7f09047d;
		public static final int profession_img1=0x7f09047e;
		public static final int profession_img2=0x7f09047f;
		public static final int profession_next=0x7f090480;
		public static final int profession_unchecked1=0x7f090481;
		public static final int profession_unchecked2=0x7f090482;
		public static final int pull_to_refresh_image=0x7f090483;
		public static final int pull_to_refresh_progress=0x7f090484;
		public static final int pull_to_refresh_text=0x7f090485;
		public static final int reason1=0x7f090486;
		public static final int reason2=0x7f090487;
		public static final int reason3=0x7f090488;
		public static final int reason5=0x7f090489;
		public static final int reason6=0x7f09048a;
		public static final int reason7=0x7f09048b;
		public static final int recommend_list_list=0x7f09048c;
		public static final int rela_tag_mine_a=0x7f09048d;
		public static final int report_this=0x7f09048e;
		public static final int s_fragement1=0x7f09048f;
		public static final int s_fragement2=0x7f090490;
		public static final int s_fragement3=0x7f090491;
		public static final int s_fragement4=0x7f090492;
		public static final int s_u_message_gzimg=0x7f090493;
		public static final int s_u_message_mdrimg=0x7f090494;
		public static final int s_u_message_xtxximg=0x7f090495;
		public static final int s_u_message_xxtsimg=0x7f090496;
		public static final int safe_lines_img=0x7f090497;
		public static final int safe_pass_rela2=0x7f090498;
		public static final int safe_phone_text=0x7f090499;
		public static final int safe_phone_textwz=0x7f09049a;
		public static final int safe_qq_rela=0x7f09049b;
		public static final int safe_qq_text=0x7f09049c;
		public static final int safe_wb_rela=0x7f09049d;
		public static final int safe_wb_text=0x7f09049e;
		public static final int safe_wx_rela=0x7f09049f;
		public static final int safe_wx_text=0x7f0904a0;
		public static final int search=0x7f0904a1;
		public static final int search_a_text1=0x7f0904a2;
		public static final int search_a_text2=0x7f0904a3;
		public static final int search_cancel_back=0x7f0904a4;
		public static final int search_d_lay1=0x7f0904a5;
		public static final int search_d_lay2=0x7f0904a6;
		public static final int search_d_lay3=0x7f0904a7;
		public static final int search_d_lay4=0x7f0904a8;
		public static final int search_indicator=0x7f0904a9;
		public static final int search_submit=0x7f0904aa;
		public static final int search_tv1=0x7f0904ab;
		public static final int search_tv2=0x7f0904ac;
		public static final int search_tv3=0x7f0904ad;
		public static final int search_tv4=0x7f0904ae;
		public static final int search_viewpager=0x7f0904af;
		public static final int send_back=0x7f0904b0;
		public static final int send_content=0x7f0904b1;
		public static final int send_edit=0x7f0904b2;
		public static final int send_gridview=0x7f0904b3;
		public static final int send_pictrue_classid=0x7f0904b4;
		public static final int send_pictrue_scroll=0x7f0904b5;
		public static final int send_qzone=0x7f0904b6;
		public static final int send_sina=0x7f0904b7;
		public static final int send_tag1=0x7f0904b8;
		public static final int send_tag2=0x7f0904b9;
		public static final int send_wechat=0x7f0904ba;
		public static final int set_up_fxhp=0x7f0904bb;
		public static final int set_up_mine=0x7f0904bc;
		public static final int set_up_qchc=0x7f0904bd;
		public static final int set_up_tcdl=0x7f0904be;
		public static final int set_up_water_img=0x7f0904bf;
		public static final int set_up_xxtx=0x7f0904c0;
		public static final int set_up_yhxy=0x7f0904c1;
		public static final int set_up_yjfk=0x7f0904c2;
		public static final int set_up_ysaq=0x7f0904c3;
		public static final int set_up_zhaq=0x7f0904c4;
		public static final int share_qq=0x7f0904c5;
		public static final int share_qzone=0x7f0904c6;
		public static final int share_qzone2=0x7f0904c7;
		public static final int share_wechat=0x7f0904c8;
		public static final int share_weibo=0x7f0904c9;
		public static final int share_weibo2=0x7f0904ca;
		public static final int share_wxcircle=0x7f0904cb;
		public static final int share_wxcircle2=0x7f0904cc;
		public static final int single_topic_imageview1=0x7f0904cd;
		public static final int system_detail_pictrue=0x7f0904ce;
		public static final int system_detail_pl=0x7f0904cf;
		public static final int system_detail_time=0x7f0904d0;
		public static final int system_list=0x7f0904d1;
		public static final int tag_attent=0x7f0904d2;
		public static final int tag_fans=0x7f0904d3;
		public static final int tag_first=0x7f0904d4;
		public static final int tag_gridview=0x7f0904d5;
		public static final int tag_pictrue=0x7f0904d6;
		public static final int tag_takephoto=0x7f0904d7;
		public static final int tag_top_back=0x7f0904d8;
		public static final int tag_top_editor=0x7f0904d9;
		public static final int tag_top_right=0x7f0904da;
		public static final int tag_top_text=0x7f0904db;
		public static final int tag_view_text=0x7f0904dc;
		public static final int tag_view_text2=0x7f0904dd;
		public static final int text_bb=0x7f0904de;
		public static final int they_adapter_count=0x7f0904df;
		public static final int they_adapter_image=0x7f0904e0;
		public static final int they_adapter_iv=0x7f0904e1;
		public static final int they_adapter_name=0x7f0904e2;
		public static final int they_adapter_zan=0x7f0904e3;
		public static final int they_adapter_zanlay=0x7f0904e4;
		public static final int they_grid_view=0x7f0904e5;
		public static final int tide_grid=0x7f0904e6;
		public static final int tide_search_back=0x7f0904e7;
		public static final int tide_search_grid=0x7f0904e8;
		public static final int tide_search_search=0x7f0904e9;
		public static final int tide_search_submit=0x7f0904ea;
		public static final int tide_top_back=0x7f0904eb;
		public static final int tide_top_search=0x7f0904ec;
		public static final int tip_bag_back=0x7f0904ed;
		public static final int tip_bag_collect=0x7f0904ee;
		public static final int tip_bag_commit=0x7f0904ef;
		public static final int tip_bag_content=0x7f0904f0;
		public static final int tip_bag_list=0x7f0904f1;
		public static final int tip_bag_right=0x7f0904f2;
		public static final int tip_bag_text=0x7f0904f3;
		public static final int tip_head_webview=0x7f0904f4;
		public static final int toggle_btn=0x7f0904f5;
		public static final int top_back=0x7f0904f6;
		public static final int top_back2=0x7f0904f7;
		public static final int top_right=0x7f0904f8;
		public static final int top_right2=0x7f0904f9;
		public static final int top_right3=0x7f0904fa;
		public static final int top_text=0x7f0904fb;
		public static final int top_text2=0x7f0904fc;
		public static final int topic_c_account_logo=0x7f0904fd;
		public static final int topic_c_content=0x7f0904fe;
		public static final int topic_c_name=0x7f0904ff;
		public static final int topic_c_time=0x7f090500;
		public static final int tugz=0x7f090501;
		public static final int tv_demodel=0x7f090502;
		public static final int vp=0x7f090503;
		public static final int water_a_img=0x7f090504;
		public static final int water_a_liner=0x7f090505;
		public static final int water_a_radioBtn=0x7f090506;
		public static final int water_mark_list=0x7f090507;
		public static final int zan_head_list=0x7f090508;
	}
	public static final class layout {
		public static final int ac_stgv=0x7f030000;
		public static final int activity_active_web=0x7f030002;
		public static final int activity_ad_active=0x7f030003;
		public static final int activity_ad_prise=0x7f030004;
		public static final int activity_add_content=0x7f030005;
		public static final int activity_add_link=0x7f030006;
		public static final int activity_add_tag=0x7f030007;
		public static final int activity_album_classification=0x7f030008;
		public static final int activity_attent=0x7f030009;
		public static final int activity_beauty=0x7f03000a;
		public static final int activity_beauty_detail=0x7f03000b;
		public static final int activity_bind_phone=0x7f03000c;
		public static final int activity_black_list=0x7f03000d;
		public static final int activity_buyer_recommend=0x7f03000e;
		public static final int activity_buyer_select=0x7f03000f;
		public static final int activity_choose_select=0x7f030010;
		public static final int activity_edit_person=0x7f030011;
		public static final int activity_edit_photo=0x7f030012;
		public static final int activity_fans=0x7f030013;
		public static final int activity_feed_back=0x7f030014;
		public static final int activity_find=0x7f030015;
		public static final int activity_find_friend=0x7f030016;
		public static final int activity_first=0x7f030017;
		public static final int activity_first_attention=0x7f030018;
		public static final int activity_forget_pass=0x7f030019;
		public static final int activity_goods_preview=0x7f03001a;
		public static final int activity_guide=0x7f03001b;
		public static final int activity_hot_customer=0x7f03001c;
		public static final int activity_hot_tag=0x7f03001d;
		public static final int activity_login=0x7f03001e;
		public static final int activity_main=0x7f03001f;
		public static final int activity_message_detail=0x7f030020;
		public static final int activity_mine=0x7f030021;
		public static final int activity_mine_others=0x7f030022;
		public static final int activity_modify_pass=0x7f030023;
		public static final int activity_nick_name=0x7f030024;
		public static final int activity_notice=0x7f030025;
		public static final int activity_occur=0x7f030026;
		public static final int activity_perfect_information=0x7f030027;
		public static final int activity_photo_preview=0x7f030028;
		public static final int activity_preview_pictrue=0x7f030029;
		public static final int activity_preview_three_topic=0x7f03002a;
		public static final int activity_professional=0x7f03002b;
		public static final int activity_recommend_list=0x7f03002c;
		public static final int activity_registered=0x7f03002d;
		public static final int activity_reset_pass=0x7f03002e;
		public static final int activity_safe=0x7f03002f;
		public static final int activity_search=0x7f030030;
		public static final int activity_search_tide=0x7f030031;
		public static final int activity_send_pictrue=0x7f030032;
		public static final int activity_set_up=0x7f030033;
		public static final int activity_set_up_message=0x7f030034;
		public static final int activity_share_hp=0x7f030035;
		public static final int activity_splash=0x7f030036;
		public static final int activity_submit_phone=0x7f030037;
		public static final int activity_system_message=0x7f030038;
		public static final int activity_tag=0x7f030039;
		public static final int activity_they=0x7f03003a;
		public static final int activity_tide_product=0x7f03003b;
		public static final int activity_tip_bags=0x7f03003c;
		public static final int activity_toky=0x7f03003d;
		public static final int activity_two_edit_photo=0x7f03003e;
		public static final int activity_user_agree=0x7f03003f;
		public static final int activity_user_center=0x7f030040;
		public static final int activity_water_mark=0x7f030041;
		public static final int activity_zan_list=0x7f030042;
		public static final int add_goods_url=0x7f030043;
		public static final int add_login_utils=0x7f030044;
		public static final int add_tag_pup=0x7f030045;
		public static final int alert_dialog=0x7f030047;
		public static final int atttent_adapter=0x7f030049;
		public static final int beauty_adapter=0x7f03004a;
		public static final int beauty_detail_adapter=0x7f03004b;
		public static final int beauty_detail_all=0x7f03004c;
		public static final int beauty_detail_eight=0x7f03004d;
		public static final int beauty_detail_five=0x7f03004e;
		public static final int beauty_detail_four=0x7f03004f;
		public static final int beauty_detail_nine=0x7f030050;
		public static final int beauty_detail_seven=0x7f030051;
		public static final int beauty_detail_six=0x7f030052;
		public static final int beauty_detail_three=0x7f030053;
		public static final int beauty_detail_two=0x7f030054;
		public static final int beauty_head=0x7f030055;
		public static final int beauty_pictrue_two=0x7f030056;
		public static final int black_list_adapter=0x7f030057;
		public static final int buyer_recomm_adapter=0x7f030058;
		public static final int collapsible_textview=0x7f03005a;
		public static final int collect_mine_adapter=0x7f03005b;
		public static final int com_taobao_tae_sdk_progress_dialog=0x7f03005c;
		public static final int com_taobao_tae_sdk_web_view_activity=0x7f03005d;
		public static final int com_taobao_tae_sdk_web_view_menu=0x7f03005e;
		public static final int com_taobao_tae_sdk_web_view_menu_item=0x7f03005f;
		public static final int com_taobao_tae_sdk_web_view_title_bar=0x7f030060;
		public static final int comment_content_two=0x7f030061;
		public static final int comment_report_dialog=0x7f030062;
		public static final int comments_item=0x7f030063;
		public static final int customprogressdialog=0x7f030064;
		public static final int cut_fragment=0x7f030065;
		public static final int demo_extend_camera_base_filter_item_cell = 0x7f030066;
		public static final int demo_extend_camera_base_fragment = 0x7f030067;
		public static final int edit_entry_fragment = 0x7f030068;
		public static final int edit_multiple_fragment = 0x7f030069;
		public static final int fans_adapter=0x7f03006a;
		public static final int find_adapter=0x7f03006b;
		public static final int find_head=0x7f03006c;
		public static final int find_head_child=0x7f03006d;
		public static final int first_adapter=0x7f03006e;
		public static final int first_gift=0x7f03006f;
		public static final int first_head=0x7f030070;
		public static final int first_head_classes=0x7f030071;
		public static final int fragment_community=0x7f030072;
		public static final int fragment_tab=0x7f030073;
		public static final int goods_url_list=0x7f030074;
		public static final int guid_welcome=0x7f030075;
		public static final int head_lay=0x7f030076;
		public static final int head_others_user=0x7f030077;
		public static final int headerview_user_center=0x7f030078;
		public static final int hot_pictrue_find=0x7f03007a;
		public static final int hot_tag_adapter=0x7f03007b;
		public static final int image_detail_fragment=0x7f03007c;
		public static final int item=0x7f03007d;
		public static final int item_published_grida=0x7f03007e;
		public static final int kanner_layout=0x7f03007f;
		public static final int layout_loading_footer=0x7f030082;
		public static final int layout_slideshow=0x7f030083;
		public static final int layout_slideshow2=0x7f030084;
		public static final int message_detail_adapter=0x7f030085;
		public static final int mine_collect=0x7f030086;
		public static final int mine_collect_adapter=0x7f030087;
		public static final int mine_collect_list=0x7f030088;
		public static final int mine_item_lay=0x7f030089;
		public static final int mine_pictrue=0x7f03008a;
		public static final int mine_tag_adapter=0x7f03008b;
		public static final int photo_choose_dialog=0x7f03008c;
		public static final int preivew_urls=0x7f03008d;
		public static final int preview_photo_img=0x7f03008e;
		public static final int preview_url_content=0x7f03008f;
		public static final int process_update=0x7f030090;
		public static final int pull_to_refresh=0x7f030091;
		public static final int pull_to_refresh_header_horizontal=0x7f030092;
		public static final int pull_to_refresh_header_vertical=0x7f030093;
		public static final int search_adapter2=0x7f030094;
		public static final int search_adapter3=0x7f030095;
		public static final int search_fragement2=0x7f030097;
		public static final int search_fragement3=0x7f030098;
		public static final int share_dialog=0x7f03009a;
		public static final int share_gift=0x7f03009b;
		public static final int single_page_menu1=0x7f03009c;
		public static final int single_page_menu2=0x7f03009d;
		public static final int single_page_report=0x7f03009e;
		public static final int single_page_report_list=0x7f03009f;
		public static final int star_pictrue_find=0x7f0300a0;
		public static final int system_message_adapter=0x7f0300a1;
		public static final int tab_indicator=0x7f0300a2;
		public static final int tae_sdk_login_qr_activity_layout=0x7f0300a3;
		public static final int tag_head=0x7f0300a4;
		public static final int tag_send=0x7f0300a5;
		public static final int tag_view_left=0x7f0300a6;
		public static final int tag_view_right=0x7f0300a7;
		public static final int tags_mine_adapter=0x7f0300a8;
		public static final int they_adapter=0x7f0300a9;
		public static final int tip_head_lay=0x7f0300ab;
		public static final int top_head=0x7f0300ac;
		public static final int top_head2=0x7f0300ad;
		public static final int top_head3=0x7f0300ae;
		public static final int tusdk_activity_fragment_context_layout = 0x7f0300af;
		public static final int tusdk_impl_activity_webview_fragment = 0x7f0300b0;
		public static final int tusdk_impl_component_album_empty_view = 0x7f0300b1;
		public static final int tusdk_impl_component_album_list_cell = 0x7f0300b2;
		public static final int tusdk_impl_component_album_list_fragment = 0x7f0300b3;
		public static final int tusdk_impl_component_album_multiple_list_fragment = 0x7f0300b4;
		public static final int tusdk_impl_component_album_photo_grid_list_cell = 0x7f0300b5;
		public static final int tusdk_impl_component_album_photo_list_cell = 0x7f0300b6;
		public static final int tusdk_impl_component_album_photo_list_fragment = 0x7f0300b7;
		public static final int tusdk_impl_component_album_photo_list_grid = 0x7f0300b8;
		public static final int tusdk_impl_component_album_photo_list_header = 0x7f0300b9;
		public static final int tusdk_impl_component_album_pop_list_cell = 0x7f0300ba;
		public static final int tusdk_impl_component_camera_face_detection_view = 0x7f0300bb;
		public static final int tusdk_impl_component_camera_filter_view = 0x7f0300bc;
		public static final int tusdk_impl_component_camera_focus_range_view = 0x7f0300bd;
		public static final int tusdk_impl_component_camera_focus_touch_view = 0x7f0300be;
		public static final int tusdk_impl_component_camera_fragment = 0x7f0300bf;
		public static final int tusdk_impl_component_edit_adjust_fragment = 0x7f0300c0;
		public static final int tusdk_impl_component_edit_aperture_fragment = 0x7f0300c1;
		public static final int tusdk_impl_component_edit_cuter_fragment = 0x7f0300c2;
		public static final int tusdk_impl_component_edit_entry_fragment = 0x7f0300c3;
		public static final int tusdk_impl_component_edit_filter_bar_view = 0x7f0300c4;
		public static final int tusdk_impl_component_edit_filter_fragment = 0x7f0300c5;
		public static final int tusdk_impl_component_edit_multiple_fragment = 0x7f0300c6;
		public static final int tusdk_impl_component_edit_normal_filter_view = 0x7f0300c7;
		public static final int tusdk_impl_component_edit_skin_fragment = 0x7f0300c8;
		public static final int tusdk_impl_component_edit_smudge_fragment = 0x7f0300c9;
		public static final int tusdk_impl_component_edit_turn_and_cut_fragment = 0x7f0300ca;
		public static final int tusdk_impl_component_edit_wipe_and_filter_fragment = 0x7f0300cb;
		public static final int tusdk_impl_component_sticker_choose_fragment = 0x7f0300cc;
		public static final int tusdk_impl_component_sticker_edit_sticker_fragment = 0x7f0300cd;
		public static final int tusdk_impl_component_widget_brush_bar_item_cell = 0x7f0300ce;
		public static final int tusdk_impl_component_widget_brush_bar_view = 0x7f0300cf;
		public static final int tusdk_impl_component_widget_filter_config_seekbar = 0x7f0300d0;
		public static final int tusdk_impl_component_widget_filter_config_view = 0x7f0300d1;
		public static final int tusdk_impl_component_widget_filter_title_view = 0x7f0300d2;
		public static final int tusdk_impl_component_widget_group_filter_bar = 0x7f0300d3;
		public static final int tusdk_impl_component_widget_group_filter_group_view = 0x7f0300d4;
		public static final int tusdk_impl_component_widget_group_filter_item_view = 0x7f0300d5;
		public static final int tusdk_impl_component_widget_parameter_config_view = 0x7f0300d6;
		public static final int tusdk_impl_component_widget_sticker_bar_view = 0x7f0300d7;
		public static final int tusdk_impl_component_widget_sticker_item_view = 0x7f0300d8;
		public static final int tusdk_impl_component_widget_sticker_list_cell = 0x7f0300d9;
		public static final int tusdk_impl_component_widget_sticker_list_empty_view = 0x7f0300da;
		public static final int tusdk_impl_component_widget_sticker_list_fragment = 0x7f0300db;
		public static final int tusdk_impl_component_widget_sticker_list_grid = 0x7f0300dc;
		public static final int tusdk_impl_component_widget_sticker_list_header = 0x7f0300dd;
		public static final int tusdk_view_widget_actionsheet = 0x7f0300de;
		public static final int tusdk_view_widget_list_view_default_line_cell_view = 0x7f0300df;
		public static final int tusdk_view_widget_list_view_refresh_footer_view = 0x7f0300e0;
		public static final int tusdk_view_widget_list_view_refresh_header_view = 0x7f0300e1;
		public static final int tusdk_view_widget_list_view_total_footer_view = 0x7f0300e2;
		public static final int tusdk_view_widget_navigator = 0x7f0300e3;
		public static final int tusdk_view_widget_navigator_button = 0x7f0300e4;
		public static final int tusdk_view_widget_navigator_title_view = 0x7f0300e5;
		public static final int tusdk_view_widget_progress_hud_view = 0x7f0300e6;
		public static final int tusdk_view_widget_seekbar = 0x7f0300e7;
		public static final int umeng_bak_at_list=0x7f0300e8;
		public static final int umeng_bak_at_list_item=0x7f0300e9;
		public static final int umeng_bak_platform_item_simple=0x7f0300ea;
		public static final int umeng_bak_platform_selector_dialog=0x7f0300eb;
		public static final int umeng_socialize_at_item=0x7f0300ec;
		public static final int umeng_socialize_at_overlay=0x7f0300ed;
		public static final int umeng_socialize_at_view=0x7f0300ee;
		public static final int umeng_socialize_base_alert_dialog=0x7f0300ef;
		public static final int umeng_socialize_base_alert_dialog_button=0x7f0300f0;
		public static final int umeng_socialize_bind_select_dialog=0x7f0300f1;
		public static final int umeng_socialize_composer_header=0x7f0300f2;
		public static final int umeng_socialize_failed_load_page=0x7f0300f3;
		public static final int umeng_socialize_full_alert_dialog=0x7f0300f4;
		public static final int umeng_socialize_full_alert_dialog_item=0x7f0300f5;
		public static final int umeng_socialize_full_curtain=0x7f0300f6;
		public static final int umeng_socialize_oauth_dialog=0x7f0300f7;
		public static final int umeng_socialize_post_share=0x7f0300f8;
		public static final int umeng_socialize_shareboard_item=0x7f0300f9;
		public static final int umeng_socialize_simple_spinner_item=0x7f0300fa;
		public static final int umeng_socialize_titile_bar=0x7f0300fb;
		public static final int water_image=0x7f0300fd;
		public static final int water_mark=0x7f0300fe;
		public static final int welcome_fragment1=0x7f0300ff;
		public static final int welcome_fragment2=0x7f030100;
		public static final int welcome_fragment3=0x7f030101;
		public static final int welcome_fragment4=0x7f030102;
		public static final int wheel_adress=0x7f030103;
		public static final int xlistview_footer=0x7f030104;
		public static final int xlistview_header=0x7f030105;
		public static final int zan_list_adapter=0x7f030106;
		public static final int water_adapter=0x7f0300fc;
		public static final int attent_pictrue_adapter=0x7f030048;
		public static final int album_class_adapter=0x7f030046;
		public static final int tide_product_adapter=0x7f0300aa;
		public static final int active_image=0x7f030001;
		public static final int label_hot_find=0x7f030080;
		public static final int hot_customer_adapter=0x7f030079;
		public static final int search_fragement4=0x7f030099;
		public static final int search_fragement1=0x7f030096;
		public static final int label_near_find=0x7f030081;
		public static final int class_item_select=0x7f030059;
	}
	public static final class menu {
		public static final int active_detail=0x7f0a0000;
		public static final int active_find=0x7f0a0001;
		public static final int active_web=0x7f0a0002;
		public static final int ad_active=0x7f0a0003;
		public static final int ad_prise=0x7f0a0004;
		public static final int add_content=0x7f0a0005;
		public static final int add_link=0x7f0a0006;
		public static final int add_tag=0x7f0a0007;
		public static final int album_classification=0x7f0a0008;
		public static final int all_topcs=0x7f0a0009;
		public static final int attent=0x7f0a000a;
		public static final int beauty=0x7f0a000b;
		public static final int beauty_detail=0x7f0a000c;
		public static final int bind_phone=0x7f0a000d;
		public static final int black_list=0x7f0a000e;
		public static final int buyer_recommend=0x7f0a000f;
		public static final int buyer_select=0x7f0a0010;
		public static final int choose_select=0x7f0a0011;
		public static final int community_preview=0x7f0a0012;
		public static final int community_search=0x7f0a0013;
		public static final int edit_person=0x7f0a0014;
		public static final int edit_photo=0x7f0a0015;
		public static final int fans=0x7f0a0016;
		public static final int feed_back=0x7f0a0017;
		public static final int find_friend=0x7f0a0018;
		public static final int first_attention=0x7f0a0019;
		public static final int forget_pass=0x7f0a001a;
		public static final int goods_preview=0x7f0a001b;
		public static final int goods_web=0x7f0a001c;
		public static final int guide=0x7f0a001d;
		public static final int hot_customer=0x7f0a001e;
		public static final int hot_tag=0x7f0a001f;
		public static final int login=0x7f0a0020;
		public static final int main=0x7f0a0021;
		public static final int message=0x7f0a0022;
		public static final int message_detail=0x7f0a0023;
		public static final int mine_others=0x7f0a0024;
		public static final int mine_topic=0x7f0a0025;
		public static final int modify_pass=0x7f0a0026;
		public static final int nick_name=0x7f0a0027;
		public static final int notice=0x7f0a0028;
		public static final int occur=0x7f0a0029;
		public static final int perfect_information=0x7f0a002a;
		public static final int photo_preview=0x7f0a002b;
		public static final int post_new=0x7f0a002c;
		public static final int preview_pictrue=0x7f0a002d;
		public static final int preview_three_topic=0x7f0a002e;
		public static final int professional=0x7f0a002f;
		public static final int recommend_list=0x7f0a0030;
		public static final int registered=0x7f0a0031;
		public static final int reply=0x7f0a0032;
		public static final int reset_pass=0x7f0a0033;
		public static final int safe=0x7f0a0034;
		public static final int search=0x7f0a0035;
		public static final int search_tide=0x7f0a0036;
		public static final int send_pictrue=0x7f0a0037;
		public static final int set_up=0x7f0a0038;
		public static final int set_up_message=0x7f0a0039;
		public static final int share_hp=0x7f0a003a;
		public static final int single_page=0x7f0a003b;
		public static final int single_topic=0x7f0a003c;
		public static final int splash=0x7f0a003d;
		public static final int submit_phone=0x7f0a003e;
		public static final int system_message=0x7f0a003f;
		public static final int tag=0x7f0a0040;
		public static final int they=0x7f0a0041;
		public static final int tide_product=0x7f0a0042;
		public static final int tip_bags=0x7f0a0043;
		public static final int toky=0x7f0a0044;
		public static final int two_edit_photo=0x7f0a0045;
		public static final int user_agree=0x7f0a0046;
		public static final int user_center=0x7f0a0047;
		public static final int water_mark=0x7f0a0048;
		public static final int zan_list=0x7f0a0049;
	}
	public static final class string {
		public static final int Commons_Continue=0x7f0701d9;
		public static final int Commons_SslExpired=0x7f0701de;
		public static final int Commons_SslIDMismatch=0x7f0701dd;
		public static final int Commons_SslNotYetValid=0x7f0701df;
		public static final int Commons_SslUntrusted=0x7f0701dc;
		public static final int Commons_SslWarning=0x7f0701da;
		public static final int Commons_SslWarningsHeader=0x7f0701db;
		public static final int Main_VndErrorMessage=0x7f0701e0;
		public static final int action_settings=0x7f07018b;
		public static final int alisdk_message_10000_action=0x7f07012d;
		public static final int alisdk_message_10000_message=0x7f07012c;
		public static final int alisdk_message_10000_name=0x7f07012b;
		public static final int alisdk_message_10000_type=0x7f07012e;
		public static final int alisdk_message_10002_action=0x7f0700eb;
		public static final int alisdk_message_10002_message=0x7f0700ea;
		public static final int alisdk_message_10002_name=0x7f0700e9;
		public static final int alisdk_message_10002_type=0x7f0700ec;
		public static final int alisdk_message_10003_action=0x7f070131;
		public static final int alisdk_message_10003_message=0x7f070130;
		public static final int alisdk_message_10003_name=0x7f07012f;
		public static final int alisdk_message_10003_type=0x7f070132;
		public static final int alisdk_message_10004_action=0x7f070135;
		public static final int alisdk_message_10004_message=0x7f070134;
		public static final int alisdk_message_10004_name=0x7f070133;
		public static final int alisdk_message_10004_type=0x7f070136;
		public static final int alisdk_message_10005_action=0x7f070145;
		public static final int alisdk_message_10005_message=0x7f070144;
		public static final int alisdk_message_10005_name=0x7f070143;
		public static final int alisdk_message_10005_type=0x7f070146;
		public static final int alisdk_message_10008_action=0x7f07014d;
		public static final int alisdk_message_10008_message=0x7f07014c;
		public static final int alisdk_message_10008_name=0x7f07014b;
		public static final int alisdk_message_10008_type=0x7f07014e;
		public static final int alisdk_message_10009_action=0x7f070151;
		public static final int alisdk_message_10009_message=0x7f070150;
		public static final int alisdk_message_10009_name=0x7f07014f;
		public static final int alisdk_message_10009_type=0x7f070152;
		public static final int alisdk_message_10010_action=0x7f0700e3;
		public static final int alisdk_message_10010_message=0x7f0700e2;
		public static final int alisdk_message_10010_name=0x7f0700e1;
		public static final int alisdk_message_10010_type=0x7f0700e4;
		public static final int alisdk_message_10011_action=0x7f070149;
		public static final int alisdk_message_10011_message=0x7f070148;
		public static final int alisdk_message_10011_name=0x7f070147;
		public static final int alisdk_message_10011_type=0x7f07014a;
		public static final int alisdk_message_10012_action=0x7f0700f3;
		public static final int alisdk_message_10012_message=0x7f0700f2;
		public static final int alisdk_message_10012_name=0x7f0700f1;
		public static final int alisdk_message_10012_type=0x7f0700f4;
		public static final int alisdk_message_10014_action=0x7f07010f;
		public static final int alisdk_message_10014_message=0x7f07010e;
		public static final int alisdk_message_10014_name=0x7f07010d;
		public static final int alisdk_message_10014_type=0x7f070110;
		public static final int alisdk_message_10015_action=0x7f070113;
		public static final int alisdk_message_10015_message=0x7f070112;
		public static final int alisdk_message_10015_name=0x7f070111;
		public static final int alisdk_message_10015_type=0x7f070114;
		public static final int alisdk_message_10016_action=0x7f070129;
		public static final int alisdk_message_10016_message=0x7f070128;
		public static final int alisdk_message_10016_type=0x7f07012a;
		
		/**
	     * alisdk common
	     */
	    public final static int com_taobao_tae_sdk_alert_message = 0x7f070177;
	    public final static int com_taobao_tae_sdk_back_message = 0x7f070173;
	    public final static int com_taobao_tae_sdk_close_message = 0x7f070174;
	    public final static int com_taobao_tae_sdk_loading_progress_message = 0x7f070175;
	    public final static int com_taobao_tae_sdk_system_exception = 0x7f070176;
	    
	    /**
	     * alisdk qr login
	     */
	    public final static int com_taobao_tae_sdk_login_progress_message = 0x7f070179;
	    public final static int com_taobao_tae_sdk_network_not_available_message = 0x7f070178;
	    public final static int com_taobao_tae_sdk_authorize_title = 0x7f07017a;
	    public final static int tae_sdk_login_qr_icon_taobao = 0x7f07017b;
	    public final static int tae_sdk_login_qr_icon_close = 0x7f07017c;
	    public final static int tae_sdk_qr_login_icon_scan = 0x7f07017d;
	    public final static int tae_sdk_qr_login_icon_password = 0x7f07017e;
	    public final static int com_taobao_tae_sdk_qr_login_title_bar_text = 0x7f07017f;
	    
	    /**
	     * alisdk trade
	     */
	    public final static int com_taobao_tae_sdk_logout_fail_message = 0x7f070180;
	    public final static int com_taobao_tae_sdk_trade_confirm_progress_message = 0x7f070181;
	    public final static int com_taobao_tae_sdk_trade_title = 0x7f070182;
	    public final static int com_taobao_tae_sdk_cart_title = 0x7f070183;
	    
	    /**
	     * alisdk message
	     */
		
		public static final int alisdk_message_1_name = 0x7f0700d9;
		public static final int alisdk_message_1_message = 0x7f0700da;
		public static final int alisdk_message_1_action = 0x7f0700db;
		public static final int alisdk_message_1_type = 0x7f0700dc;
		public static final int alisdk_message_2_name = 0x7f0700dd;
		public static final int alisdk_message_2_message = 0x7f0700de;
		public static final int alisdk_message_2_action = 0x7f0700df;
		public static final int alisdk_message_2_type = 0x7f0700e0;
		public static final int alisdk_message_100_name = 0x7f0700e5;
		public static final int alisdk_message_100_message = 0x7f0700e6;
		public static final int alisdk_message_100_action = 0x7f0700e7;
		public static final int alisdk_message_100_type = 0x7f0700e8;
		public static final int alisdk_message_10022_name = 0x7f0700ed;
		public static final int alisdk_message_10022_message = 0x7f0700ee;
		public static final int alisdk_message_10022_action = 0x7f0700ef;
		public static final int alisdk_message_10022_type = 0x7f0700f0;
		public static final int alisdk_message_12_name = 0x7f0700f5;
		public static final int alisdk_message_12_message = 0x7f0700f6;
		public static final int alisdk_message_12_action = 0x7f0700f7;
		public static final int alisdk_message_12_type = 0x7f0700f8;
		public static final int alisdk_message_13_name = 0x7f0700f9;
		public static final int alisdk_message_13_message = 0x7f0700fa;
		public static final int alisdk_message_13_action = 0x7f0700fb;
		public static final int alisdk_message_13_type = 0x7f0700fc;
		public static final int alisdk_message_14_name = 0x7f0700fd;
		public static final int alisdk_message_14_message = 0x7f0700fe;
		public static final int alisdk_message_14_action = 0x7f0700ff;
		public static final int alisdk_message_14_type = 0x7f070100;
		public static final int alisdk_message_15_name = 0x7f070101;
		public static final int alisdk_message_15_message = 0x7f070102;
		public static final int alisdk_message_15_action = 0x7f070103;
		public static final int alisdk_message_15_type = 0x7f070104;
		public static final int alisdk_message_16_name = 0x7f070105;
		public static final int alisdk_message_16_message = 0x7f070106;
		public static final int alisdk_message_16_action = 0x7f070107;
		public static final int alisdk_message_16_type = 0x7f070108;
		public static final int alisdk_message_17_name = 0x7f070109;
		public static final int alisdk_message_17_message = 0x7f07010a;
		public static final int alisdk_message_17_action = 0x7f07010b;
		public static final int alisdk_message_17_type = 0x7f07010c;
		public static final int alisdk_message_651_name = 0x7f070115;
		public static final int alisdk_message_651_message = 0x7f070116;
		public static final int alisdk_message_651_action = 0x7f070117;
		public static final int alisdk_message_651_type = 0x7f070118;
		public static final int alisdk_message_701_message = 0x7f070119;
		public static final int alisdk_message_701_action = 0x7f07011a;
		public static final int alisdk_message_701_type = 0x7f07011b;
		public static final int alisdk_message_702_message = 0x7f07011c;
		public static final int alisdk_message_702_action = 0x7f07011d;
		public static final int alisdk_message_702_type = 0x7f07011e;
		public static final int alisdk_message_703_message = 0x7f07011f;
		public static final int alisdk_message_703_action = 0x7f070120;
		public static final int alisdk_message_703_type = 0x7f070121;
		public static final int alisdk_message_704_message = 0x7f070122;
		public static final int alisdk_message_704_action = 0x7f070123;
		public static final int alisdk_message_704_type = 0x7f070124;
		public static final int alisdk_message_705_message = 0x7f070125;
		public static final int alisdk_message_705_action = 0x7f070126;
		public static final int alisdk_message_705_type = 0x7f070127;
		public static final int alisdk_message_801_name = 0x7f070153;
		public static final int alisdk_message_801_message = 0x7f070154;
		public static final int alisdk_message_801_action = 0x7f070155;
		public static final int alisdk_message_801_type = 0x7f070156;
		public static final int alisdk_message_802_name = 0x7f070157;
		public static final int alisdk_message_802_message = 0x7f070158;
		public static final int alisdk_message_802_action = 0x7f070159;
		public static final int alisdk_message_802_type = 0x7f07015a;
		public static final int alisdk_message_803_name = 0x7f07015b;
		public static final int alisdk_message_803_message = 0x7f07015c;
		public static final int alisdk_message_803_action = 0x7f07015d;
		public static final int alisdk_message_803_type = 0x7f07015e;
		public static final int alisdk_message_804_name = 0x7f07015f;
		public static final int alisdk_message_804_message = 0x7f070160;
		public static final int alisdk_message_804_action = 0x7f070161;
		public static final int alisdk_message_804_type = 0x7f070162;
		public static final int alisdk_message_805_name = 0x7f070163;
		public static final int alisdk_message_805_message = 0x7f070164;
		public static final int alisdk_message_805_action = 0x7f070165;
		public static final int alisdk_message_805_type = 0x7f070166;
		public static final int alisdk_message_806_name = 0x7f070167;
		public static final int alisdk_message_806_message = 0x7f070168;
		public static final int alisdk_message_806_action = 0x7f070169;
		public static final int alisdk_message_806_type = 0x7f07016a;
		public static final int alisdk_message_807_name = 0x7f07016b;
		public static final int alisdk_message_807_message = 0x7f07016c;
		public static final int alisdk_message_807_action = 0x7f07016d;
		public static final int alisdk_message_807_type = 0x7f07016e;
		public static final int alisdk_message_808_name = 0x7f07016f;
		public static final int alisdk_message_808_message = 0x7f070170;
		public static final int alisdk_message_808_action = 0x7f070171;
		public static final int alisdk_message_808_type = 0x7f070172;
		public static final int alisdk_message_952_name = 0x7f07013b;
		public static final int alisdk_message_952_message = 0x7f07013c;
		public static final int alisdk_message_952_action = 0x7f07013d;
		public static final int alisdk_message_952_type = 0x7f07013e;
		public static final int alisdk_message_101_name = 0x7f07013f;
		public static final int alisdk_message_101_message = 0x7f070140;
		public static final int alisdk_message_101_action = 0x7f070141;
		public static final int alisdk_message_101_type = 0x7f070142;
		public static final int alisdk_message_951_name = 0x7f070137;
		public static final int alisdk_message_951_message = 0x7f070138;
		public static final int alisdk_message_951_action = 0x7f070139;
		public static final int alisdk_message_951_type = 0x7f07013a;
		
		public static final int app_name = 0x7f07018a;
		public static final int title_activity_active_find = 0x7f070199;
		public static final int title_activity_active_detail = 0x7f07019b;
		public static final int pull_to_refresh_pull_label = 0x7f070184;
		public static final int pull_to_refresh_release_label = 0x7f070185;
		public static final int pull_to_refresh_refreshing_label = 0x7f070186;
		public static final int pull_to_refresh_from_bottom_pull_label = 0x7f070187;
		public static final int pull_to_refresh_from_bottom_release_label = 0x7f070188;
		public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f070189;
		public static final int release_to_refresh = 0x7f07018e;
		public static final int pull_to_refresh = 0x7f07018d;
		public static final int hello_world = 0x7f07018c;
		public static final int refreshing = 0x7f070193;
		public static final int time_error = 0x7f070192;
		public static final int not_updated_yet = 0x7f07018f;
		
		public final static int lsq_sdk_name = 0x7f070000;
		public final static int lsq_exit_info = 0x7f070001;
		public final static int lsq_text = 0x7f070002;
		public final static int lsq_reset = 0x7f070003;
		public final static int lsq_initing = 0x7f070004;
		public final static int lsq_inited = 0x7f070005;
		public final static int lsq_refresh_list_view_state_visible = 0x7f070006;
		public final static int lsq_refresh_list_view_state_hidden = 0x7f070007;
		public final static int lsq_refresh_list_view_state_triggered = 0x7f070008;
		public final static int lsq_refresh_list_view_state_loading = 0x7f070009;
		public final static int lsq_refresh_list_view_state_lasttime = 0x7f07000a;
		public final static int lsq_refresh_list_view_state_load_more = 0x7f07000b;
		public final static int lsq_date_seconds_ago = 0x7f07000c;
		public final static int lsq_date_minutes_ago = 0x7f07000d;
		public final static int lsq_date_hours_ago = 0x7f07000e;
		public final static int lsq_date_month = 0x7f07000f;
		public final static int lsq_date_year = 0x7f070010;
		public final static int lsq_date_today = 0x7f070011;
		public final static int lsq_nav_cancel = 0x7f070013;
		public final static int lsq_nav_back = 0x7f070014;
		public final static int lsq_nav_more = 0x7f070015;
		public final static int lsq_nav_remove = 0x7f070016;
		public final static int lsq_nav_complete = 0x7f070017;
		public final static int lsq_button_done = 0x7f070018;
		public final static int lsq_button_close = 0x7f070019;
		public final static int lsq_button_switch_camera = 0x7f07001a;
		public final static int lsq_button_flash = 0x7f07001b;
		public final static int lsq_button_flash_model_off = 0x7f07001c;
		public final static int lsq_button_flash_model_auto = 0x7f07001d;
		public final static int lsq_button_flash_model_open = 0x7f07001e;
		public final static int lsq_avatar_actionsheet_title = 0x7f07001f;
		public final static int lsq_avatar_actionsheet_cancel = 0x7f070020;
		public final static int lsq_avatar_actionsheet_camera = 0x7f070021;
		public final static int lsq_avatar_actionsheet_album = 0x7f070022;
		public final static int lsq_carema_alert_title = 0x7f070023;
		public final static int lsq_carema_no_device = 0x7f070024;
		public final static int lsq_carema_no_access = 0x7f070025;
		public final static int lsq_carema_unsupport_camera2 = 0x7f070028;
		public final static int lsq_carema_image_process = 0x7f070026;
		public final static int lsq_carema_image_process_completed = 0x7f070027;
		public final static int lsq_album_title = 0x7f070029;
		public final static int lsq_album_total_format = 0x7f07002a;
		public final static int lsq_album_empty = 0x7f07002b;
		public final static int lsq_album_empty_selection_msg = 0x7f07002d;
		public final static int lsq_album_max_selection_msg = 0x7f07002e;
		public final static int lsq_album_broken_msg = 0x7f07002c;
		public final static int lsq_save_saveToTemp = 0x7f07002f;
		public final static int lsq_save_saveToTemp_completed = 0x7f070030;
		public final static int lsq_save_saveToTemp_failed = 0x7f070031;
		public final static int lsq_save_saveToAlbum = 0x7f070032;
		public final static int lsq_save_saveToAlbum_succeed = 0x7f070033;
		public final static int lsq_save_saveToAlbum_failed = 0x7f070034;
		public final static int lsq_save_unsupport_storage_title = 0x7f070035;
		public final static int lsq_save_not_found_sdcard = 0x7f070036;
		public final static int lsq_save_insufficient_storage_space = 0x7f070037;
		public final static int lsq_edit_button_complete = 0x7f070038;
		public final static int lsq_edit_loading = 0x7f070039;
		public final static int lsq_edit_filter_processing = 0x7f07003a;
		public final static int lsq_edit_processing = 0x7f07003b;
		public final static int lsq_edit_processed = 0x7f07003c;
		public final static int lsq_edit_process_error = 0x7f07003d;
		public final static int lsq_edit_step_prev = 0x7f07003e;
		public final static int lsq_edit_step_next = 0x7f07003f;
		public final static int lsq_edit_auto_adjust = 0x7f070040;
		public final static int lsq_edit_entry_filter = 0x7f070041;
		public final static int lsq_edit_entry_cuter = 0x7f070042;
		public final static int lsq_edit_entry_sticker = 0x7f070043;
		public final static int lsq_edit_entry_tags = 0x7f070044;
		public final static int lsq_edit_entry_smudge = 0x7f070045;
		public final static int lsq_edit_entry_smudge_filter = 0x7f070046;
		public final static int lsq_edit_cuter_ratio_orgin = 0x7f070047;
		public final static int lsq_edit_cuter_ratio_1_1 = 0x7f070048;
		public final static int lsq_edit_cuter_ratio_2_3 = 0x7f070049;
		public final static int lsq_edit_cuter_ratio_3_4 = 0x7f07004a;
		public final static int lsq_edit_cuter_ratio_9_16 = 0x7f07004b;
		public final static int lsq_edit_title = 0x7f07004c;
		public final static int lsq_edit_multiple_title = 0x7f07004d;
		public final static int lsq_edit_skin_title = 0x7f07004e;
		public final static int lsq_edit_holy_light = 0x7f07004f;
		public final static int lsq_sticker_title = 0x7f070050;
		public final static int lsq_sticker_cate_default = 0x7f070051;
		public final static int lsq_sticker_cate_watermark = 0x7f070052;
		public final static int lsq_sticker_cate_mood = 0x7f070053;
		public final static int lsq_sticker_cate_frame = 0x7f070054;
		public final static int lsq_sticker_loading = 0x7f070055;
		public final static int lsq_sticker_load_unexsit = 0x7f070056;
		public final static int lsq_sticker_over_limit = 0x7f070057;
		public final static int lsq_sticker_total_format = 0x7f070058;
		public final static int lsq_sticker_empty = 0x7f070059;
		public final static int lsq_sticker_empty_msg = 0x7f07005a;
		public final static int lsq_sticker_1_1 = 0x7f07005b;
		public final static int lsq_sticker_online_title = 0x7f07005c;
		public final static int lsq_sticker_remove_title = 0x7f07005d;
		public final static int lsq_sticker_remove_msg = 0x7f07005e;
		public final static int lsq_sticker_cate_all = 0x7f07005f;
		public final static int lsq_sticker_cate_history = 0x7f070060;
		public final static int lsq_date_formater = 0x7f070012;
		public final static int las_date_format = 0x7f070061;
		public final static int las_week_Mon = 0x7f070063;
		public final static int las_week_Sun = 0x7f070062;
		public final static int las_week_Tue = 0x7f070064;
		public final static int las_week_Wed = 0x7f070065;
		public final static int las_week_Thu = 0x7f070066;
		public final static int las_week_Fri = 0x7f070067;
		public final static int las_week_Sat = 0x7f070068;
		public final static int lsq_filter_group_Leica = 0x7f070069;
		public final static int lsq_filter_group_Lomo = 0x7f07006a;
		public final static int lsq_filter_group_Food = 0x7f07006b;
		public final static int lsq_filter_group_Enhance = 0x7f07006c;
		public final static int lsq_filter_group_Glare = 0x7f07006d;
		public final static int lsq_filter_group_Beauty = 0x7f07006e;
		public final static int lsq_filter_group_Magic = 0x7f07006f;
		public final static int lsq_filter_online_title = 0x7f070070;
		public final static int lsq_filter_remove_title = 0x7f070071;
		public final static int lsq_filter_remove_msg = 0x7f070072;
		public final static int lsq_filter_Normal = 0x7f070073;
		public final static int lsq_filter_Lomo = 0x7f070074;
		public final static int lsq_filter_Abao = 0x7f070075;
		public final static int lsq_filter_Nostalgic = 0x7f070076;
		public final static int lsq_filter_Artistic = 0x7f070077;
		public final static int lsq_filter_Brilliant = 0x7f070078;
		public final static int lsq_filter_Cheerful = 0x7f070079;
		public final static int lsq_filter_Clear = 0x7f07007a;
		public final static int lsq_filter_Fade = 0x7f07007b;
		public final static int lsq_filter_Forest = 0x7f07007c;
		public final static int lsq_filter_Gloss = 0x7f07007d;
		public final static int lsq_filter_Harmony = 0x7f07007e;
		public final static int lsq_filter_Instant = 0x7f07007f;
		public final static int lsq_filter_Lightup = 0x7f070080;
		public final static int lsq_filter_Morning = 0x7f070081;
		public final static int lsq_filter_Newborn = 0x7f070082;
		public final static int lsq_filter_Noir = 0x7f070083;
		public final static int lsq_filter_Relaxed = 0x7f070084;
		public final static int lsq_filter_Rough = 0x7f070085;
		public final static int lsq_filter_Thick = 0x7f070086;
		public final static int lsq_filter_Vintage = 0x7f070087;
		public final static int lsq_filter_Leica = 0x7f070088;
		public final static int lsq_filter_SkinNature = 0x7f070089;
		public final static int lsq_filter_SkinPink = 0x7f07008a;
		public final static int lsq_filter_SkinJelly = 0x7f07008b;
		public final static int lsq_filter_SkinNoir = 0x7f07008c;
		public final static int lsq_filter_SkinRuddy = 0x7f07008d;
		public final static int lsq_filter_SkinPowder = 0x7f07008e;
		public final static int lsq_filter_SkinSugar = 0x7f07008f;
		public final static int lsq_filter_MagicRed = 0x7f070090;
		public final static int lsq_filter_MagicYellow = 0x7f070091;
		public final static int lsq_filter_MagicBlue = 0x7f070092;
		public final static int lsq_filter_MagicGreen = 0x7f070093;
		public final static int lsq_filter_MagicPurple = 0x7f070094;
		public final static int lsq_filter_SkinWhitening = 0x7f070095;
		public final static int lsq_filter_SkinTwiceMixed = 0x7f070096;
		public final static int lsq_filter_SkinTwiceMixedSigma = 0x7f070097;
		public final static int lsq_filter_SkinWhiteMixed = 0x7f070098;
		public final static int lsq_filter_SkinRGBSpace = 0x7f070099;
		public final static int lsq_filter_SkinColorMixed = 0x7f07009a;
		public final static int lsq_filter_BokehBlur = 0x7f07009b;
		public final static int lsq_filter_SenseOfAutumn = 0x7f07009c;
		public final static int lsq_filter_Coloration = 0x7f07009d;
		public final static int lsq_filter_Fluorescent = 0x7f07009e;
		public final static int lsq_filter_Freshmorning = 0x7f07009f;
		public final static int lsq_filter_Holidaysunshine = 0x7f0700a0;
		public final static int lsq_filter_Purplemoon = 0x7f0700a1;
		public final static int lsq_filter_Summersunshine = 0x7f0700a2;
		public final static int lsq_filter_Wintersunshine = 0x7f0700a3;
		public final static int lsq_filter_set_smoothing = 0x7f0700a4;
		public final static int lsq_filter_set_whitening = 0x7f0700a5;
		public final static int lsq_filter_set_blurSize = 0x7f0700a6;
		public final static int lsq_filter_set_blurWeight = 0x7f0700a7;
		public final static int lsq_filter_set_blurSigma = 0x7f0700ab;
		public final static int lsq_filter_set_skinColorThresholdQuadraticMixture = 0x7f0700a9;
		public final static int lsq_filter_set_distanceNormalizationFactor = 0x7f0700aa;
		public final static int lsq_filter_set_skinColorThreshold = 0x7f0700a8;
		public final static int lsq_filter_set_mixied = 0x7f0700ac;
		public final static int lsq_filter_set_contrast = 0x7f0700ae;
		public final static int lsq_filter_set_sharpness = 0x7f0700af;
		public final static int lsq_filter_set_saturation = 0x7f0700ad;
		public final static int lsq_filter_set_highlights = 0x7f0700b0;
		public final static int lsq_filter_set_shadows = 0x7f0700b1;
		public final static int lsq_filter_set_temperature = 0x7f0700b2;
		public final static int lsq_filter_set_skinColor = 0x7f0700b3;
		public final static int lsq_filter_set_autumnColorThreshold = 0x7f0700b4;
		public final static int lsq_filter_set_hue = 0x7f0700b5;
		public final static int lsq_filter_set_hueSpace = 0x7f0700b6;
		public final static int lsq_filter_set_brightness = 0x7f0700b7;
		public final static int lsq_filter_set_exposure = 0x7f0700b8;
		public final static int lsq_filter_set_vignette = 0x7f0700b9;
		public final static int lsq_filter_set_aperture = 0x7f0700ba;
		public final static int lsq_filter_set_adjustment = 0x7f0700bb;
		public final static int lsq_filter_set_selective = 0x7f0700bc;
		public final static int lsq_filter_set_linear = 0x7f0700bd;
		public final static int lsq_filter_set_radial = 0x7f0700be;
		public final static int lsq_filter_set_radius = 0x7f0700bf;
		public final static int lsq_filter_set_centerX = 0x7f0700c0;
		public final static int lsq_filter_set_centerY = 0x7f0700c1;
		public final static int lsq_filter_set_excessive = 0x7f0700c2;
		public final static int lsq_filter_set_maskAlpha = 0x7f0700c3;
		public final static int lsq_filter_set_degree = 0x7f0700c4;
		public final static int lsq_brush_Eraser = 0x7f0700c5;
		public final static int lsq_brush_Mosaic = 0x7f0700c6;
		public final static int lsq_brush_OilPaint = 0x7f0700c7;
		public final static int lsq_brush_Gouache = 0x7f0700c8;
		public final static int lsq_brush_WaterColor = 0x7f0700c9;
		public final static int lsq_brush_ColorLead = 0x7f0700ca;
		public final static int lsq_brush_MapleLeaf = 0x7f0700cb;
		public final static int lsq_brush_remove_title = 0x7f0700cc;
		public final static int lsq_brush_remove_msg = 0x7f0700cd;
		public final static int lsq_brush_size_small = 0x7f0700ce;
		public final static int lsq_brush_size_medium = 0x7f0700cf;
		public final static int lsq_brush_size_large = 0x7f0700d0;
		public final static int lsq_brush_size_label = 0x7f0700d1;
		public final static int lsq_network_request_error = 0x7f0700d2;
		public final static int lsq_network_request_return_error = 0x7f0700d3;
		public final static int lsq_network_connection_interruption = 0x7f0700d5;
		public final static int lsq_network_connection_without = 0x7f0700d4;
		public final static int lsq_network_connection_failed = 0x7f0700d6;
		public final static int lsq_network_connection_timeout = 0x7f0700d7;
		public final static int lsq_network_paser_data_failed = 0x7f0700d8;
		
		public final static int share_content = 0x7f0701b0;
		public final static int share_title_pic = 0x7f0701b1;
		public final static int share_net = 0x7f0701b2;
		  
		public final static int title_activity_active_web = 0x7f0701cc;
		public static final int title_activity_ad_prise = 0x7f0701d3;
		public static final int title_activity_ad_active = 0x7f0701e4;
		public final static int desc_spread = 0x7f0701e2;
		public final static int desc_shrinkup = 0x7f0701e1;
		public static final int pull_to_refresh_tap_label = 0x7f0701ee;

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
