/*
 * Central constants for the core module: Activity request and result codes, key names for user
 * data, request return codes, login-way tags, relative page and API paths, int flags, shared date
 * formatters, per-environment hosts and cache directory paths. BaseUrl resolves a host by joining
 * the fixed ENVIRONMENT_TYPE with a domain suffix and reading a static map, so every host getter
 * follows that single switch. Path works out its directories once, when the class is first loaded.
 */
package com.core.constants;

import android.os.Environment;

import com.core.util.CoreUtil;
import com.core.util.FileUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Holds only nested constant groups and has no instance members; everything is reached statically,
 * e.g. CoreConstants.BaseUrl.API().
 */
public class CoreConstants {

    public static final int PAPER_LENGTH = -1;

    /**
     * 请求码常量
     */

    public static final class ACTIVITY_REQUEST_CODE {
        /** 图片滤镜 */
        public static final int IMAGEFILTER = 97;
        /** 调用相机或者弹出选择图片对话框 */
        public static final int IMAGEPICKER = 98;
        /** 图片裁剪页面 */
        public static final int IMAGE_CROP = 99;
        /** 选择图片页面 */
        public static final int IMAGE_CHOOSE = 100;
        /** 搜索题库页面 */
        public static final int SEARCH_SUBJECT = 600;
        /** 连接打印机 */
        public static final int CONNECT_PRINTER = 606;
        /**
         * 二维码扫码连接打印机
         */
        public static final int SCAN_QRCODE_CONNECT_PRINTER = 103;

        /** 文档选页码 */
        public static final int DOCUMENT_PAGE_SELECT = 105;
        /** 文档选择SAF */
        public static final int DOCUMENT_SAF = 106;
        /**
         * 注销账号请求
         */
        public static final int ACCOUNT_CANCELLATION = 107;
        /**
         * 证件识别
         */
        public static final int IDENTITY_CARD = 108;
        /**
         * 消息评论请求
         */
        public static final int CODE_MESSAGE_COMMENT = 701;
        /**
         * 消息点赞请求
         */
        public static final int CODE_MESSAGE_GOOD = 702;

        /**
         * 消除手写批改的裁剪旋转页
         */
        public static final int CODE_REMOVE_HAND_WRITING_CROP_ROTATE = 703;

        /**
         * 消除笔
         */
        public static final int CODE_ERASER_PIC = 704;
        /**
         * 手写批改-排序
         */
        public static final int CODE_REMOVE_HAND_WRITING_SORT = 705;
        /**
         * 添加打印机
         */
        public static final int CODE_ADD_PRINTER = 706;
        /**
         * D82 WiFi列表页
         */
        public static final int CODE_D82_WIFI_LIST = 707;
        /**
         * 拍照搜题
         */
        public static final int CODE_OCR_ADD_PIC = 708;
        /**
         * 深度搜题
         */
        public static final int CODE_DEEP_SEARCH_QUESTION = 709;
        /**
         * 手拍作业
         */
        public static final int CODE_HAND_TAKE_QUESTION = 711;
    }


    /**
     * An Activity result carries its result code apart from its request code, so 601 here does not
     * collide with the request code values in ACTIVITY_REQUEST_CODE.
     */
    public static final class RESULT_CODE {
        /** 用户拒绝添加相机权限*/
        public static final int PERMISSION_CAMERA_DENIED =  601;
    }

    /**
     * These strings act as lookup keys, so each must stay unique within the group and keep its
     * value; if one changes, anything saved under the old key is no longer found.
     */
    public static final class SPKEY {
        /** 用户信息 */
        public static final String USERINFO = "userInfo";
        /** 用户账号信息 */
        public static final String ACCOUNTINFO = "accountInfo";
        /** 登录方式 */
        public static final String LOGINWAY = "loginWay";
        /** token */
        public static final String TOKEN = "token";
        /** userid */
        public static final String USERID = "userid";

    }

    /**
     * 回传结果集合
     */
    public static final class REQUEST_RET {
        /** token的值为空、被删除、过期或者缺失*/
        public static final int TOKEN_INVALID = 2;
        /** t为空*/
        public static final int TOKEN_NULL = 3;
        /** 短信发送过多 */
        public static final int SMS_SEND_TOO_MUCH = 15;
        /** 图片验证码错误 */
        public static final int PICCODE_INVALID = 16;

    }

    /**
     * 登录方式
     */
    public static final class LoginWay {
        /*一键登录*/
        public static final String ONEKEY = "byymonekey";
        /**
         * Each of these tags is "by" plus a channel name; a stored or compared login way must
         * match these exact strings.
         */
        public static final String MOBILE = "bymobile";
        public static final String WX = "byweixin";
        public static final String SINA = "bysina";
        public static final String QQ = "byqq";
        public static final String FACEBOOK = "byfacebook";
        public static final String TWITTER = "bytwitter";
    }

    /**
     * 服务条款页路径
     */
    public static final class URLS{

        /**
         * Page paths are relative and begin with '/', so a host must be prepended before they can
         * be loaded; ICP_URL is the only absolute address in this group.
         */
        public static final String H5_COIN_RULE = "/h5/feed/views/coin-info.html";
        public static final String H5_PUZZLE_CUSTOM_HINT = "/h5/feed/views/help-info.html";
        public static final String H5_MY_MILEAGE = "/h5/feed/views/milestone-info.html";
        public static final String H5_PRINTER_CONNECT_INFO = "/h5/feed/views/faq-help-p2.html";
        public static final String FAQ_IMPORT_HOMEWORK = "/h5/feed/views/faq-import-homework-a4.html";
        public static final String VIP_AGREEMENT = "/h5/common/xplife-member-agreement.html";
        public static final String H5_DOCUMENT_FAQ = "/h5/feed/views/faq-help-p13.html";
        public static final String ACCOUNT_CANCELLATION_AGREEMENT = "/h5/common/xplife-logout.html";
        /**
         * icp备案信息
         */
        public static final String ICP_URL = "https://beian.miit.gov.cn/#/home";

        /**
         * Begins with /api/ like BaseUrl.GET_MATERIAL_LIST rather than /h5/, so it is an API path
         * even though it sits among the page paths.
         */
        public  static final String GET_OSSTOKEN = "/api/log/event/v1/storage/getosstoken";

    }

    /**
     * Int encodings of false and true, 0 and 1, for values that are exchanged or stored as
     * numbers.
     */
    public static final class BOOLEAN {
        public static final int FALSE = 0;
        public static final int TRUE = 1;
    }

    /**
     * Formatter instances created once and shared; Locale.CHINA pins digits and symbols so output
     * does not change with the device locale. The four patterns differ only in separators and in
     * whether hours and minutes are included.
     */
    public static final class DATEFORMAT {
        public static final DateFormat YYYYMMddHHmm_POINT = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA);
        public static final DateFormat YYYYMMdd_POINT = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        public static final DateFormat yyyy_MM_dd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        /**
         * Despite its name this pattern writes slashes, whereas yyyy_MM_dd writes hyphens.
         */
        public static final DateFormat yyyyMMdd = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
    }

    /**
     *  所有主机地址
     */
    public static final class BaseUrl {
        /**
         * 环境类型
         */
        public interface EnvironmentType {

            /**
             * 测试
             */
            String TEST = "test";
            /**
             * 正式
             */
            String PRO = "pro";
        }


        /**
         * 类型
         */
        private interface DomainType {
            /**
             * 接口域名
             */
            String API = "_API";
            /**
             * 文件域名
             */
            String FILE = "_FILE";
            /**
             * H5域名
             */
            String H5 = "_H5";
            /**
             * 文本消除接口域名
             */
            String TEXT_CLEAR = "_TEXT_CLEAR";
        }

        /**
         * 环境参数设置
         */
        public static final String ENVIRONMENT_TYPE = EnvironmentType.PRO;

        /**
         * 所有环境的域名信息
         */
        private static final Map<String, String> DEFAULT_MAP = new HashMap<>();

        static {

            // Map keys join an EnvironmentType value with a DomainType suffix, e.g. TEST plus API
            // gives the key "test_API". Each environment needs one entry per DomainType, four in
            // all, or the matching getter below returns null.
            DEFAULT_MAP.put(EnvironmentType.TEST + DomainType.API, "http://test.printapp.example");
            DEFAULT_MAP.put(EnvironmentType.TEST + DomainType.FILE, "https://m.printapp.example");
            DEFAULT_MAP.put(EnvironmentType.TEST + DomainType.H5, "https://m.printapp.example/test");
            DEFAULT_MAP.put(EnvironmentType.TEST + DomainType.TEXT_CLEAR, "http://textcleaner-test.printapp.example");

            // Production entries, the ones read while ENVIRONMENT_TYPE is PRO.
            DEFAULT_MAP.put(EnvironmentType.PRO + DomainType.API, "https://api.printapp.example");
            DEFAULT_MAP.put(EnvironmentType.PRO + DomainType.FILE, "https://m.printapp.example");
            DEFAULT_MAP.put(EnvironmentType.PRO + DomainType.H5, "https://m.printapp.example");
            DEFAULT_MAP.put(EnvironmentType.PRO + DomainType.TEXT_CLEAR, "https://textcleaner.printapp.example");

        }

        /**
         * 配置文件正式地址
         */
        public static final String CONFIG_FILE_BASEURL = "https://m.printapp.example";

        /**
         * Looks up ENVIRONMENT_TYPE + "_API"; with PRO that is "pro_API". ENVIRONMENT_TYPE is a
         * compile-time constant, so pointing every getter at the other environment means editing
         * that one field and rebuilding.
         */
        public static String API(){
            return DEFAULT_MAP.get(ENVIRONMENT_TYPE + DomainType.API);
        }

        /**
         * Same lookup with the _FILE suffix; for PRO the FILE and H5 entries hold the same value,
         * while for TEST the H5 entry adds a path segment to it.
         */
        public static String FILE() {
            return DEFAULT_MAP.get(ENVIRONMENT_TYPE + DomainType.FILE);
        }

        /**
         * Same lookup with the _H5 suffix; a null result means the map lacks that key for the
         * chosen environment.
         */
        public static String H5() {
            return DEFAULT_MAP.get(ENVIRONMENT_TYPE + DomainType.H5);
        }

        /**
         * Uses the _TEXT_CLEAR suffix; this host differs from the API host in both environments,
         * so text-clear requests cannot reuse API().
         */
        public static String TEXT_CLEAR() {
            return DEFAULT_MAP.get(ENVIRONMENT_TYPE + DomainType.TEXT_CLEAR);
        }

        /**
         * 模板类相关信息
         */
        public static final String GET_MATERIAL_LIST = "/api/gam/community/v1/material/getmateriallist";
    }

    /**
     * Each field is a directory string computed once during static initialization, in declaration
     * order, from CoreUtil.getCacheDirectory with a type such as DIRECTORY_PICTURES, or null for
     * TEMP. PDF and FONTS are subfolders built on the same getCacheDirectory(DIRECTORY_DOWNLOADS)
     * call that DOWNLOAD uses on its own. Because this runs on first access to Path, an exception
     * thrown there surfaces as ExceptionInInitializerError and leaves the class unusable for the
     * rest of the process.
     */
    public static final class Path {

        /**
         * PDFPageView 渲染缓存地址
         */
        public static final String PDF = FileUtils.getDirName(new File(CoreUtil.getCacheDirectory(Environment.DIRECTORY_DOWNLOADS),
                "pdf"));

        /**
         * 缓存字体地址
         */
        public static final String FONTS = FileUtils.getDirName(new File(CoreUtil.getCacheDirectory(Environment.DIRECTORY_DOWNLOADS),
                "fonts"));

        /**
         * 音频文件缓存目录
         */
        public static final String AUDIO = FileUtils.getDirName(new File(CoreUtil.getCacheDirectory(Environment.DIRECTORY_MUSIC),
                "audio"));

        /**
         * 所有打印类，默认图片存放地址
         */
        public static final String PICS = FileUtils.getDirName(new File(CoreUtil.getCacheDirectory(Environment.DIRECTORY_PICTURES),
                "pics"));

        /**
         * 通用临时缓存地址
         */
        public static final String TEMP = FileUtils.getDirName(new File(CoreUtil.getCacheDirectory(null),
                "temp"));

        /**
         * 默认下载文件缓存地址
         */

        public static final String DOWNLOAD = FileUtils.getDirName(CoreUtil.getCacheDirectory(Environment.DIRECTORY_DOWNLOADS));

    }

}
