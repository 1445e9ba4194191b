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
	}
}
