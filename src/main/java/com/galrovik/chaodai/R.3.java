package com.galrovik.chaodai;

public final class R {

    public static final class drawable {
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

}
}
