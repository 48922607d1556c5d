/*
 * String tags naming events posted to and received from the Rx bus, grouped into App for
 * application-level events and Widget for the widget. A poster and its subscribers meet only when
 * they use the same tag value, so each value must be unique across both groups, and a misspelled
 * or renamed value leaves subscribers without the event. Most values equal their field name, but
 * some do not: REFRESH_NEWST_FEED and ADD_FEED_COMPLETED carry an APP_ prefix, and
 * SELECT_PRINTER's value ends in SELECT_PRINTERS. Match on the value, not the name.
 */
package com.core.constants;

/**
 * 项目中用到的Rx总线事件
 **/
public class RxEventTag {
    /**
     * 应用层 Rx总线事件
     */
    public static final class App {

        /**分体式与最上层交互，弹出退出消息提示*/
        public final static String EXIT_WARNING = "EXIT_WARNING";

        /**刷新最新消息列表*/
        public static final String REFRESH_NEWST_FEED = "APP_REFRESH_NEWST_FEED";

        /**更新消息未读数*/
        public static final String REFRESH_UNREAD_MSG_NUM = "REFRESH_UNREAD_MSG_NUM";

        /*只刷新未读列表数据*/
        public static final String REFRESH_UNREAD_MSG = "REFRESH_UNREAD_MSG";

        /**信息页面分体式与最上层交互，减功能*/
        public static final String FUNCTION_DEL = "FUNCTION_DEL";
        /**信息页面分体式与最上层交互，加功能*/
        public static final String FUNCTION_ADD = "FUNCTION_ADD";
        /**分体层需要保存数据*/
        public final static String SAVE_HISTORY = "SAVE_HISTORY";
        /**消息广播*/
        public final static String MESSAGE_NOTICE = "MESSAGE_NOTICE";
        /**
         * 应用申请权限
         */
        public final static String REQUEST_PERMISSIONS = "REQUEST_PERMISSIONS";
        /**
         * 刷新学习计划数据
         */
        public final static String REFRESH_STUDY_PLAN_DATA="REFRESH_STUDY_PLAN_DATA";

        /**
         * 点击点赞按钮
         */
        public final static String LIKE_FEED_CLICK = "LIKE_FEED_CLICK";


        /**
         * 好友列表Item点击事件
         */
        public final static String FRIEND_ITEM_CLICK = "FRIEND_ITEM_CLICK";
        /**
         * 发送笔记
         */
        public final static String SEND_NOTE = "SEND_NOTE";

        /**
         * 刷新聊天列表消息
          */
        public static final String REFRESH_CHAT_LIST = "REFRESH_CHAT_LIST";
        /**
         * 编辑笔记时用来改变字体事件参数
         */
        public static final String NOTE_EDIT_TYPEFACE_CHANGE = "NOTE_EDIT_TYPEFACE_CHANGE";
        /**
         * 分享版刷新聊天列表
         */
        public static final String REFRESH_SHARED_PRINT_CHAT_LIST = "REFRESH_SHARED_PRINT_CHAT_LIST";

        /**
         * 文档显示菜单事件
         */
        public static final String DRAFTS_SHOW_MODEL = "DRAFTS_SHOW_MODEL";
        /**
         * 文档选择事件
         */
        public static final String PAPER_CHECKED ="PAPER_CHECKED";

        /**
         * 中文排序
         */
        public final static String CHINESE_SORT = "CHINESE_SORT";

        /**
         * The value equals the name, and the post call in the example further down passes the tag
         * as a plain String, so any other spelling reaches no subscriber.
         */
        public final static String FEATURED_CHANGE_BOOK = "FEATURED_CHANGE_BOOK";

        /**
         * Shares the FEATURED_ prefix with the tag above, but the prefix is only text inside the
         * value; each tag is matched as a whole string.
         */
        public final static String FEATURED_SEARCH_QUESTION = "FEATURED_SEARCH_QUESTION";

        /**
         * 修改页面点赞
         */
        public final static String UPDATE_LAYOUT_GOOD_CLICKABLE = "UPDATE_LAYOUT_GOOD_CLICKABLE";

        /**
         * 刷新益币信息
         */
        public final static String REFRESH_COIN_INFO = "REFRESH_COIN_INFO";

        /**
         * 易拍照扫描wifi
         */
        public final static String SCAN_WIFI_START_SCAN_LIST = "SCAN_WIFI_START_SCAN_LIST";
        /**
         * Scan lifecycle tags: SCAN_WIFI_START_SCAN_LIST above plus start, not-started, success
         * and failure here. Each is a distinct string, so a listener that wants every outcome must
         * subscribe to each tag.
         */
        public final static String SCAN_WIFI_START_SCAN = "SCAN_WIFI_START_SCAN";
        public final static String SCAN_WIFI_NOT_START_SCAN = "SCAN_WIFI_NOT_START_SCAN";
        public final static String SCAN_WIFI_SUCCESS = "SCAN_WIFI_SUCCESS";
        public final static String SCAN_WIFI_FAILURE = "SCAN_WIFI_FAILURE";

        /**
         * Its value is the single upper-case word D82SCANWIFIHELPER after the prefix, and it must
         * be copied exactly, since nothing here normalizes tag spelling.
         */
        public final static String SCAN_WIFI_RELEASE_D82SCANWIFIHELPER = "SCAN_WIFI_RELEASE_D82SCANWIFIHELPER";

        // 蓝牙连接扫描页面使用wifi扫描
        public final static String SCAN_WIFI_BLE_DISCONNECTED = "SCAN_WIFI_BLE_DISCONNECTED";

        /**
         * 删除错题本列表
         */
        public final static String DELETE_ERROR_BOOK = "DELETE_ERROR_BOOK";

        /**
         * 选中打印
         */
        public final static String PAPER_LIST_ITEM_CLICT = "PAPER_LIST_ITEM_CLICT";

        /**
         * 删除所有笔记
         */
        public final static String CLEAR_NOTES = "CLEAR_NOTES";
        /**
         * 清除相集中所有已经选中的选项
         */
        public final static String CLEAR_OCR_EDIT_IMAGE_SELECTED_STATE = "CLEAR_OCR_EDIT_IMAGE_SELECTED_STATE";

        /**
         * 删除所有分享的笔记
         */
        public final static String CLEAR_SHARED_NOTES = "CLEAR_SHARED_NOTES";

        /**
         * 打印文档获取到的路径
         * 宿主传值对依靠型
         *
         * 范例:
         *      RxBus#getInstance()
         *          .removeStickyEvent(RxEventTag.App.DEVICE_PRINT_DOCUMENT)
         *          .post(RxEventTag.App.DEVICE_PRINT_DOCUMENT, item);
         */
        public final static String DEVICE_PRINT_DOCUMENT = "DEVICE_PRINT_DOCUMENT";
        /**
         * 从别的模块进入我的页面刷新数据
         */
        public final static String UPDATE_IDENTITY_SUCCESS = "UPDATE_IDENTITY_SUCCESS";
        /**
         * 动态删除之后回调选中Fragment
         */
        public final static String CHANGE_CIRCLE_FRAGMENT ="CHANGE_CIRCLE_FRAGMENT";
        /**
         * 刷新发现Fragment
         */
        public final static String REFRESH_CIRCLE_FRAGMENT ="REFRESH_CIRCLE_FRAGMENT";
        /**
         * 刷新素材Fragment
         */
        public final static String REFRESH_MATERIAL_FRAGMENT ="REFRESH_MATERIAL_FRAGMENT";
        /**
         * 关注列表刷新事件
         */
        public final static String FEED_LIST_CHANGE_FOLLOWING="FEED_LIST_CHANGE_FOLLOWING";

        /**
         * 跟新模板列表
         */
        public final static String FEED_LIST_DATA_CHANGE="FEED_LIST_DATA_CHANGE";

        /**
         * 更新模板产品点赞列表
         */
        public final static String UPDATE_DATA_BEAN_COLLECTION_UI = "UPDATE_DATA_BEAN_COLLECTION_UI";

        /**
         * Like most tags in App, the value is identical to the field name, so a logged tag value
         * points straight back to this field.
         */
        public final static String TYPESET_TAKE_PHOTO_STATUS_CHANGE = "TYPESET_TAKE_PHOTO_STATUS_CHANGE";

        /* 日志相关  start */
        public final static String STOP_RECORDING = "STOP_RECORDING";

        /* 日志相关  end */
        /** 页面有变化，刷新页面 */
        public static final String WEB_DATA_CHANGE = "WEB_DATA_CHANGE";
        /**
         * 领取益币成功
         */
        public final static String COIN_EXCHANGE_SUCCESS = "COIN_EXCHANGE_SUCCESS";
        /** 学习计划模块--刷新返回传递的标志 */
        public static final String UPDATE_ERROR_BOOK_LIST = "UPDATE_ERROR_BOOK_LIST";
        /**
         * 英语背单词注册
         */
        public static final String ENGLISH_RECITE_WORDS_REGISTER = "ENGLISH_RECITE_WORDS_REGISTER";
        /**
         * 修改待办列表项
         */
        public static final String TODO_LIST_ITEM_EDIT = "TODO_LIST_ITEM_EDIT";
        /**
         * 点击Item
         */
        public static final String TODO_LIST_EDIT_CLICK = "TODO_LIST_EDIT_CLICK";
        /**
         * 添加待办列表项
         */
        public static final String TODO_LIST_ITEM_ADD = "TODO_LIST_ITEM_ADD";

        /**
         * 微信支付错误码
         */
        public final static String WX_PAY_ERROR_CODE = "WX_PAY_ERROR_CODE";


        /**后台连接UDP*/
        public final static String BACKGROUND_CONNECT_UDP = "BACKGROUND_CONNECT_UDP";

        /**添加一条笔记*/
        public final static String ADD_NOTE = "ADD_NOTE";

        /**
         * 添加动态完成
         */
        public final static String ADD_FEED_COMPLETED = "APP_ADD_FEED_COMPLETED";

        /**
         * 友盟推送SDK 初始化完成的回调
         */
        public final static String UMENG_PUSH_DEVICE_TOKEN = "UMENG_PUSH_DEVICE_TOKEN";

        /**
         * 模板拼接:更换边框,框设置
         */
        public final static String TEMPLATE_FRAME_SETTING = "TEMPLATE_FRAME_SETTING";

        /**
         * 模板拼接：切换班级，班级设置
         */
        public final static String TEMPLATE_CLASS_SETTING = "TEMPLATE_CLASS_SETTING";

        /**
         * 模板拼接：切换班级选中某些框
         */
        public final static String TEMPLATE_CLASS_SELECT = "TEMPLATE_CLASS_SELECT";

        /**
         * 模板拼接:自定义列表的删除
         */
        public final static String TEMPLATE_CLASS_CUSTOM_DELETE = "TEMPLATE_CLASS_CUSTOM_DELETE";

        /**
         * 模板拼接：自定义class的行列的减少与增多
         */
        public final static String TEMPLATE_CLASS_ROW_LESS_OR_ADD = "TEMPLATE_CLASS_ROW_LESS_OR_ADD";

        /**
         * 模板拼接：自定义class的列提供的行列的减少与增多
         */
        public final static String TEMPLATE_CLASS_COLUMN_LESS_OR_ADD = "TEMPLATE_CLASS_COLUMN_LESS_OR_ADD";

        /**
         * 模板拼接：清除所有选中高亮
         */
        public final static String TEMPLATE_CLASS_CLEAR_SELECTED = "TEMPLATE_CLASS_CLEAR_SELECTED";

        /**
         * 模板拼接：闪烁
         */
        public final static String TEMPLATE_CLASS_FLASH = "TEMPLATE_CLASS_FLASH";

        /**
         * 模板类名片编辑页面操作面板选择面板皮肤事件
         */
        public final static String TEMPLATE_BUSINESS_CARD_SKIN = "TEMPLATE_BUSINESS_CARD_SKIN";

        /**
         * 模板类贴纸列表点击事件
         */
        public final static String STICKER_LIST_CLICK = "STICKER_LIST_CLICK";

        /**
         * 模板列表Item点击事件
         */
        public final static String TEMPLATE_LIST_CLICK = "TEMPLATE_LIST_CLICK";

        /**
         * 拍照搜题添加图片
         */
        public final static String TEXT_OCR_ADD_PIC = "TEXT_OCR_ADD_PIC";

        /**
         * 获取更多网址
         */
        public final static String UPDATE_WEB_SITES = "UPDATE_WEB_SITES";

        /**
         * 文字打印Tag
         */
        public final static String TEXT_PRINT_CHANGED_STYLE = "TEXT_PRINT_CHANGED_STYLE";
        /**
         * The text print tags run from TEXT_PRINT_CHANGED_STYLE above through
         * TEXT_PRINT_CHANGED_TEXTSIZE below, and each value equals its name.
         */
        public final static String TEXT_PRINT_ADD_TEXT = "TEXT_PRINT_ADD_TEXT";
        public final static String TEXT_PRINT_COMMON_CHANGE_TEXT = "TEXT_PRINT_COMMON_CHANGE_TEXT";
        /**
         * The COMMON and LAND variants of CHANGE_TEXT are separate strings, so a subscriber to one
         * never receives posts made with the other.
         */
        public final static String TEXT_PRINT_LAND_CHANGE_TEXT = "TEXT_PRINT_LAND_CHANGE_TEXT";
        public final static String TEXT_PRINT_CHANGED_GRAVITY = "TEXT_PRINT_CHANGED_GRAVITY";
        public final static String TEXT_PRINT_LAND_WIDTH = "TEXT_PRINT_LAND_WIDTH";
        public final static String TEXT_PRINT_PREVIEW = "TEXT_PRINT_PREVIEW";
        public final static String TEXT_PRINT_CHANGED_TEXTSIZE = "TEXT_PRINT_CHANGED_TEXTSIZE";
        /**
         * DRAFTS_LIST_CLICK and DRAFTS_DELETE_ITEM join DRAFTS_SHOW_MODEL above under the DRAFTS_
         * prefix, and once more each value equals its name.
         */
        public final static String DRAFTS_LIST_CLICK = "DRAFTS_LIST_CLICK";
        public final static String DRAFTS_DELETE_ITEM = "DRAFTS_DELETE_ITEM";
        /**
         * A long tag value; any code that matches it as a literal instead of referencing this
         * constant must reproduce it character for character.
         */
        public final static String LEARN_FORMULAS_COLLECTION_CANCEL_MANAGE="LEARN_FORMULAS_COLLECTION_CANCEL_MANAGE";


        /**
         * When both the posting and the subscribing side reference this constant rather than a
         * literal, the two ends stay on a single definition.
         */
        public final static String SUBJECT_COLLECT_LIST_UPDATE="SUBJECT_COLLECT_LIST_UPDATE";

        /**
         * 笔记是否已经修改
         */
        public static final String NOTE_IS_CONTENT_CHANGED = "NOTE_IS_CONTENT_CHANGED";

        /**
         * 自动连接当前选中打印机或者选中的打印机
         */
        public static final String CONNECT_PRINTER = "CONNECT_PRINTER";

        /**
         * 在选择页面选择了某个打印机
         */
        public static final String SELECT_PRINTER = "SELECT_PRINTERS";

        /**
         * 设置当前选中的打印机型号
         */
        public static final String SET_SELECTED_PRINTER_MODEL = "SET_SELECTED_PRINTER_MODEL";

        /**
         * 下载某个打印机的信息
         */
        public static final String DOWNLOAD_INFO = "DOWNLOAD_INFO";

        /**
         * 全选回调
         */
        public static final String SELECT_ALL_CALLBACK = "SELECT_ALL_CALLBACK";
        //打印机引导Tag
        /**
         * 显示纳米_easy
         */
        public static final String SHOW_POCKET_GUIDE = "SHOW_POCKET_GUIDE";
        /**
         * 显示纳米_xfn
         */
        public static final String SHOW_XFN_POCKET_GUIDE = "SHOW_XFN_POCKET_GUIDE";
        /**
         * 显示A4打印机
         */
        public static final String SHOW_A4_GUIDE = "SHOW_A4_GUIDE";
        /**
         * 显示切换打印机的dialog
         */
        public static final String SHOW_SWITCH_PRINTER_DIALOG_IF_NEED = "SHOW_SWITCH_PRINTER_DIALOG_IF_NEED";
        /**
         * 隐藏切换打印机的dialog
         */
        public static final String HIDE_SWITCH_PRINTER_DIALOG = "HIDE_SWITCH_PRINTER_DIALOG";
        //打印机引导Tag
    }



    /**
     * Kept in its own nested class, but nesting does not namespace the value: DELETE_PIC is still
     * just a string and must differ from every App value, which it currently does.
     */
    public static final class Widget {
        /**用户删除了小插件的图片*/
        public final static String DELETE_PIC = "DELETE_PIC";
    }

  }
