/*
 * Integer codes for interface languages, numbered 0 to 12 with no gaps and no duplicates.
 */
package com.fentevia.tattoogo.config;

/**
 * Holds only int constants. No type limits callers to these values, so any int outside 0–12
 * matches no named language.
 */
public class LanguageType {

    //中文简体
    public static final int LANGUAGE_CHINESE_SIMPLIFIED = 0;
    //中文繁体
    public static final int LANGUAGE_TW = 1;
    //英文
    public static final int LANGUAGE_EN = 2;
    //德语
    public static final int LANGUAGE_DE = 3;
    //法语
    public static final int LANGUAGE_FR = 4;
    //意大利语
    public static final int LANGUAGE_IT = 5;
    //葡萄牙语
    public static final int LANGUAGE_PT = 6;
    //韩语
    public static final int LANGUAGE_KO = 7;
    //越南语
    public static final int LANGUAGE_VI = 8;
    //泰语
    public static final int LANGUAGE_TH = 9;
    /*俄语*/
    public static final int LANGUAGE_RU=10;
    /*西班牙语*/
    public static final int LANGUAGE_ES=11;
    /*日语*/
    public static final int LANGUAGE_JP=12;
}
