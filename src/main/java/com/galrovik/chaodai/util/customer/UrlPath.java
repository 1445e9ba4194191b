/*
 * Collects the server endpoints and upload-folder addresses the client calls, as public static
 * strings. Every field but the download address is built by appending a path to one base that is
 * read from a system property. All values are fixed once, when the class is first initialized.
 * Callers read a field and add an id or other parameters to it. Fields ending in a slash are meant
 * to take such an appended part, and those without one are used as they stand.
 */
package com.galrovik.chaodai.util.customer;

/**
 * Holds only static fields and declares no constructor, so any instance Java creates carries no
 * state. Only SERVER_URL and downloadapk are final. Every other field can be reassigned at run
 * time by any code, and that change is seen by all later readers. Some entries share one path,
 * such as bindPhone and safeBdsj, or findfirstlb and zj_sptp_find. Changing one of those entries
 * therefore does not move the other.
 */
public class UrlPath {
    /**
     * Read from the chaodai.server system property, falling back to the built-in default when the
     * property is absent. It must be set before this class is first touched, because the static
     * initializers run once, in the order they are written. The fields below copy the value at
     * that moment and do not follow any later change to the property. It is declared first so that
     * every concatenation after it sees it already set. The value must end with a slash, since
     * each path is appended without one. For example, a base ending in api/ gives an index ending
     * in api/index.php/Appindex/Index. Dropping the slash would give apiindex.php instead.
     */
    public static final String SERVER_URL = System.getProperty("chaodai.server", "http://server.example/");
    //首页
    public static String index = SERVER_URL + "index.php/Appindex/Index";
    //图片路径
    public static String findImg = SERVER_URL + "Public/Uploads/list_images/";


    //下载
    public static final String downloadapk = "http://apps.example/download/";
    //发现广场首页
    public static String findSqurea = SERVER_URL+ "index.php/Appfound/acindex";
    //广场显示头像路径
    public static String findHead = SERVER_URL + "public/uploads/head_portrait/";
    //发现专辑首图路径
    public static String findfirstlb = SERVER_URL + "public/uploads/album/gtimage/";
    //个人中心展示背景图片
    public static String findMineBg = SERVER_URL + "public/uploads/head_images/";
    //美界秀进入单图 拼接id
    public static String beauty_find = SERVER_URL + "index.php/Appfound/mjx_image2/";
    //单图详情
    public static String pic_detail = SERVER_URL + "index.php/Appuser/images_brief/";
    //点赞
    public static String dianzan = SERVER_URL + "index.php/Appuser/zambia/";
    //关注
    public static String guanzhu = SERVER_URL + "index.php/Appuser/add_attention/";
    //单图收藏
    public static String collectPictrue = SERVER_URL + "index.php/Appuser/collection_image/";
    //展示评论
    public static String getpinglun1 = SERVER_URL + "index.php/Appuser/get_image_comment/";
    //展示评论
    public static String getpinglun2 = SERVER_URL + "index.php/Appuser/get_comment_dou/";
    //全部评论
    public static String getpinglunall = SERVER_URL + "index.php/Appuser/get_image_commentall/";
    //全部评论测试
    public static String getpinglunnew = SERVER_URL + "index.php/Appuser/getcomment/";


    //评论
    public static String pinglun = SERVER_URL + "index.php/Appuser/comment/";
    //评论
    public static String pinglunPost = SERVER_URL + "index.php/Appuser/icomment/";
    //二级评论
    public static String pinglun2 = SERVER_URL + "index.php/Appuser/comment_dou/";
    //关注的人的单图
    public static String myattentPictrue = SERVER_URL + "index.php/Appuser/get_attention_images/";

    //关注的人的话题
    public static String myattentTopic = SERVER_URL + "index.php/Appuser/get_attention_topic/";

    //举报图片
    public static String reportPictrue = SERVER_URL + "index.php/Appuser/report/";
    //删除发帖
    public static String deletePictrue = SERVER_URL + "index.php/Appcenter/delimg/";
    //删除一级评论
    public static String deleteFirstcomm = SERVER_URL + "index.php/Appuser/delcomment/";
    //举报评论
    public static String reportPictrue1 = SERVER_URL + "index.php/Appreport/report_ic/";
    //头像点赞
    public static String head_zam = SERVER_URL + "index.php/Appuser/zambiauser/";
    //商城作品缩略图
    public static String zj_tp_find = SERVER_URL + "public/uploads/album/atimage/";
    //商品缩略图
    public static String zj_sptp_find = SERVER_URL + "public/uploads/album/gtimage/";
    //发现专辑展示请求首页
    public static String zj_find = SERVER_URL + "index.php/Appalbum/albindex2/";
    //发现专辑分类请求
    public static String zj_class = SERVER_URL + "index.php/Appalbum/aclass";
    //推荐选购点进物品详情
    public static String zj_item = SERVER_URL + "index.php/Appalbum/cpgoods/";
    //发现专辑收藏
    public static String zj_collect = SERVER_URL + "index.php/Appalbum/collection_album/";
    //人家专辑分类点击传递分类id发现商品的时候用到
    public static String zj_class_detail = SERVER_URL + "index.php/Appalbum/album_class2/";
    //发现专辑商品分类点进去展示的首页图片
    public static String zj_sp = SERVER_URL + "index.php/Appalbum/spindex/";


    //首页轮播
    public static String sylunb = SERVER_URL + "index.php/AppQgood/actlb2";

    //抢购详情
    public static String syqianggo = SERVER_URL + "index.php/AppQgood/actbrief/";
    //抢购参加活动
    public static String syjoin = SERVER_URL + "index.php/AppQgood/takepartin/";
    //专辑中商品详情
    public static String zj_searchview = SERVER_URL + "index.php/Appalbum/views_goods/";


    //他们说分类
    public static String theyDetail = SERVER_URL + "index.php/Appfound/clahotdate/";
    //广场活动三级详情拼接
    public static String findCustomerPictrue = SERVER_URL + "/public/uploads/activity/";
    //热门标签首页
    public static String findHotTag = SERVER_URL + "index.php/Appfound/labhot";
    //热门标签更多
    public static String hottagMore = SERVER_URL + "index.php/Appfound/labhotdeta/";
    //热门标签三级
    public static String hottagThree = SERVER_URL + "index.php/Appfound/labhotthree";




    //热门活动更多单图
    public static String findhotPictrue = SERVER_URL + "index.php/Appuser/get_hot_image/";
    //明星用户
    public static String starPictrue = SERVER_URL + "index.php/Appfound/staruser";
    //明星用户更多
    public static String starPictrueMore = SERVER_URL + "index.php/Appuser/get_hot_user/";
    //新鲜活动更多
    public static String activeNew = SERVER_URL + "index.php/Appfound/newspe/";
    //热门活动更多
    public static String activeHot = SERVER_URL + "index.php/Appfound/hotspe/";
    //热门活动拼接
    public static String findactivePictrue = SERVER_URL + "public/uploads/special_list/";
    //活动详情
    public static String activedetail = SERVER_URL + "index.php/Appfound/sbrief/";



    //广场活动三级热门全部图片
    public static String activedetailhot = SERVER_URL + "index.php/Appfound/hotspeim/";
    //广场活动3级新鲜全部图片
    public static String activedetailnew = SERVER_URL + "index.php/Appfound/newspeim/";
    //广场热门标签三级标签图
    public static String tagThreeHot = SERVER_URL + "index.php/Appfound/labhotthree/";
    //广场标签3级将图片
    public static String tagThreeDetail = SERVER_URL + "index.php/Appfound/labelbrief/";
    //广场热门全部图片
    public static String hotPictrueMore = SERVER_URL + "index.php/Appfound/hotimage/";
    //关注广场热门标签
    public static String attenlabel = SERVER_URL + "index.php/Appfound/attenlabel/";
    //关注广场新鲜标签
    public static String attenactive = SERVER_URL + "index.php/Appfound/speatt/";
    //图片搜索跳转
    public static String search = SERVER_URL + "index.php/Appsearch/searimage/";

    //最小周期更新uid token next all
    public static String updateSession = SERVER_URL + "index.php/Appcenter/getandnumcd/";

    //QQ登录验证
    public static String validationQQ = SERVER_URL + "index.php/Applogin/sqqyz/";
    //微信登录验证
    public static String validationWX = SERVER_URL + "index.php/Applogin/swxyz/";
    //微博登录验证
    public static String validationWB = SERVER_URL + "index.php/Applogin/swbyz/";
    //qq登录（没有进入注册接口）
    public static String loginQQ = SERVER_URL + "index.php/Applogin/sqqzc/";
    //wx登录
    public static String loginWX = SERVER_URL + "index.php/Applogin/swxzc/";
    //wb登录
    public static String loginWB = SERVER_URL + "index.php/Applogin/swbzc/";
    //选择行业
    public static String loginProfession = SERVER_URL + "index.php/Applogin/ucoo/";
    //转码
    public static String loginEntry = SERVER_URL + "index.php/Applogin/entry/";

    //上下拉加载接口
    //个人中心冲提加载
    public static String mineInit = SERVER_URL + "index.php/Appcenter/chbrief/";
    //个人中心用户发帖
    public static String minePostPictrue = SERVER_URL + "index.php/Appuser/get_user_image/";
    //个人中心关注活动
    public static String mineAttentActive = SERVER_URL + "index.php/Appcenter/chaspecial/";
    //个人中心关注标签
    public static String mineAttentTag = SERVER_URL + "index.php/Appcenter/chalabel/";
    //个人中心关注单图
    public static String mineAttentCollect = SERVER_URL + "index.php/Appalbum/albumcolle/";
    //个人中心头像修改
    public static String saveimage = SERVER_URL + "index.php/Appcenter/saveimage/";
    //个人中心背景图片修改
    public static String minebgimage = SERVER_URL + "index.php/Appcenter/savebimage/";
    //个人中心修改名字
    public static String MineName = SERVER_URL + "index.php/Appcenter/savename/";
    //个人中心修改地址
    public static String Mineaddress = SERVER_URL + "index.php/Appcenter/saveaddress/";
    //个人中心修改简介
    public static String Mineps = SERVER_URL + "index.php/Appcenter/saveps/";
    //个人中心展示关注
    public static String mineAttention = SERVER_URL + "index.php/Appcenter/chattention/";

    //个人中心展示粉丝
    public static String mineFans = SERVER_URL + "index.php/Appcenter/chmyfans/";
    //个人中心展示赞
    public static String mineZan = SERVER_URL + "index.php/Appuser/get_zambia/";
    //个人中心展示评论
    public static String minePl = SERVER_URL + "index.php/Appuser/get_comment/";
    //自己添加黑名单
    public static String mineAddcBlack = SERVER_URL + "index.php/Appcenter/addbk/";
    //我的黑名单列表
    public static String mineBlackList = SERVER_URL + "index.php/Appcenter/bklist/";
    //意见反馈
    public static String mineSugesst = SERVER_URL + "index.php/Appuser/contact/";
    //个人信息修改职业
    public static String mineProfessional = SERVER_URL + "index.php/Appcenter/ucoo/";
    //个人信息修改性别
    public static String mineSex = SERVER_URL + "index.php/Appcenter/savesex/";
    //我的话题
    public static String mineReleasePost = SERVER_URL + "index.php/Appcenter/mytopic/";
    //我收藏的话题接口
    public static String mineReleaseCollect = SERVER_URL + "index.php/Appcenter/coltopic/";
    //举报用户
    public static String mineReport = SERVER_URL + "index.php/Appreport/report_user/";
    //系统消息展示
    public static String mineSystem = SERVER_URL + "index.php/Appcenter/message/";
    //系统消息拼接地址
    public static String mineSystemPictrue = SERVER_URL + "public/uploads/sysmeg/";


    //我的账号和安全
    //判断是否绑定手机号
    public static String safeBd = SERVER_URL + "index.php/Appcenter/ynbd/";
    //绑定qq
    public static String safeBdqq = SERVER_URL + "index.php/Appcenter/bdqq/";
    //绑定wx
    public static String safeBdwx = SERVER_URL + "index.php/Appcenter/bdwx/";
    //绑定wb
    public static String safeBdwb = SERVER_URL + "index.php/Appcenter/bdwb/";
    //绑定手机
    public static String safeBdsj = SERVER_URL + "index.php/Appcenter/bdsj/";
    //qq解除绑定
    public static String safejcBdqq = SERVER_URL + "index.php/Appcenter/jcbdqq/";
    //wx解除绑定
    public static String safejcBdwx = SERVER_URL + "index.php/Appcenter/jcbdwx/";
    //wb解除绑定
    public static String safejcBdwb = SERVER_URL + "index.php/Appcenter/jcbdwb/";
    //手机解除绑定
    public static String safejcBdsj = SERVER_URL + "index.php/Appcenter/jcbdsj/";

    //注册
    //短信验证
    public static String registCode = SERVER_URL + "index.php/Applogin/smscode/";
    //注册/登录
    public static String loginZc = SERVER_URL + "index.php/Applogin/login/";
    //注册后完善信息传token
    public static String loginWs = SERVER_URL + "index.php/Applogin/pdata/";
    //忘记密码
    public static String forgetpass = SERVER_URL + "index.php/Applogin/pwdsave/";
    //绑定手机号
    public static String bindPhone = SERVER_URL + "index.php/Appcenter/bdsj/";

    //发帖
    //单图上传
    public static String releasePhoto = SERVER_URL + "index.php/Appuser/upload_list_image/";
    /**
     * A second single-image upload endpoint, built like releasePhoto but ending in
     * upload_list_image2/. With the default base, it is that base followed by
     * index.php/Appuser/upload_list_image2/. Like the other fields, it keeps the base value read
     * at class initialization. It ends in a slash, so any appended part can follow directly.
     */
    public static String releasePhotoTwo = SERVER_URL + "index.php/Appuser/upload_list_image2/";


    //消息通知
    //接受推送
    public static String setMessage = SERVER_URL + "index.php/Appcenter/jgts/";
    //点赞提醒
    public static String setMessageZan = SERVER_URL + "index.php/Appcenter/jgzan/";
    //粉丝
    public static String setMessageGz = SERVER_URL + "index.php/Appcenter/jgfan/";
    //评论
    public static String setMessageComm = SERVER_URL + "index.php/Appcenter/jgcom/";
    //系统消息
    public static String setMessageSystem = SERVER_URL + "index.php/Appcenter/jgxtx/";

    //错误日志
    public static String errorMessage = SERVER_URL + "index.php/Appcenter/buglog/";
    //投票加评论
    public static String tipPingLun = SERVER_URL + "index.php/Appalbum/icomment/";
    //投票展示评论
    public static String tipSearchPl = SERVER_URL + "index.php/Appalbum/getcomment/";
    //评论举报
    public static String tipPljb = SERVER_URL + "index.php/Appreport/report_tc/";

    //投票评论删除
    public static String tipdeletePl = SERVER_URL + "index.php/Appalbum/delcomment/";
    //投票点赞
    public static String tipbags = SERVER_URL + "index.php/Appalbum/tips_album/";

    //美界秀精选
    public static String mjxjx = SERVER_URL + "index.php/Appfound/mjchoice";
    //美界秀分类
    public static String mjxfl = SERVER_URL + "index.php/Appfound/list_class/";
    //美界秀分类详情
    public static String mjxfldetail = SERVER_URL + "index.php/Appfound/mjx_class_image/";
    //美界秀图片详情
    public static String mjxclasstp = SERVER_URL + "index.php/Appfound/mjx_act_image/";
    //美界秀精选子类
    public static String mjxclass = SERVER_URL + "index.php/Appfound/mjchoice_son/";


}
