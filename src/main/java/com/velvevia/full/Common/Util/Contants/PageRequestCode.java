/*
 * Integer codes that tell page jumps apart, grouped by area: registration, matches, clubs and
 * activities, venues, personal settings and general flows. Each value is unique, so whichever code
 * arrives names exactly one jump. Codes 0 to 43 run in one unbroken sequence, and the last two
 * stand apart at 500 and 501.
 */
package com.velvevia.full.Common.Util.Contants;

public class PageRequestCode {

    /**
     * 欢迎页面跳转登录
     */
    public static final int LOGIN = 0;

    /**
     * 登录页面跳转引导页
     */
    public static final int GUIDE = 1;

    //---------------注册---------------

    /**
     * 登录页面跳转注册第一页
     */
    public static final int REGIST_NORMAL = 2;
    /**
     * Each registration flow (normal, QQ and WEIXIN) gets one code per step, numbered
     * consecutively.
     */
    public static final int REGIST_NORMAL_STEP_TWO = 3;
    public static final int REGIST_QQ = 4;
    public static final int REGIST_QQ_STEP_TWO = 5;
    public static final int REGIST_QQ_STEP_THREE = 6;
    public static final int REGIST_WEIXIN = 7;
    public static final int REGIST_WEIXIN_STEP_TWO = 8;
    public static final int REGIST_WEIXIN_STEP_THREE = 9;

    //---------------赛事---------------

    public static final int MATCH_DETAIL = 10;

    /**
     * There is one code per match-editing step, 11 to 15, and 16 for the final submit.
     */
    public static final int MATCH_EDIT_STEP_ONE = 11;
    public static final int MATCH_EDIT_STEP_TWO = 12;
    public static final int MATCH_EDIT_STEP_THREE = 13;
    public static final int MATCH_EDIT_STEP_FOUR = 14;
    public static final int MATCH_EDIT_STEP_FIVE = 15;
    public static final int MATCH_EDIT_SUBMIT = 16;

    //---------------俱乐部---------------

    public static final int ACTIVITY_EDIT_STEP_ONE = 17;
    /**
     * The activity-editing steps use 17 to 19, followed by 20 for submit.
     */
    public static final int ACTIVITY_EDIT_STEP_TWO = 18;
    public static final int ACTIVITY_EDIT_STEP_THREE = 19;
    public static final int ACTIVITY_EDIT_SUBMIT = 20;

    /**
     * Club editing and club submit take 21 and 22.
     */
    public static final int CLUB_EDIT = 21;
    public static final int CLUB_SUBMIT = 22;
    //俱乐部详情请求码
    public static final int CLUB_DETAIL = 23;

    //---------------场馆---------------

    public static final int GYMNASIUM_CHOOSE = 24;
    /**
     * Choosing a venue uses 24, and creating one uses 25.
     */
    public static final int CREATE_GYMNSIUM = 25;

    //---------------个人---------------

    public static final int PERSONAL_INFO_SETTING = 26;
    /**
     * Each personal field page (nickname, sex, sport age, region) has its own code, from 27 to 30,
     * next to the settings page's 26.
     */
    public static final int PERSONAL_INFO_SETTING_NICKNAME = 27;
    public static final int PERSONAL_INFO_SETTING_SEX = 28;
    public static final int PERSONAL_INFO_SETTING_SPORTAGE = 29;
    public static final int PERSONAL_INFO_SETTING_REGION = 30;

    //---------------通用---------------

    public static final int PICKUP_FILE = 31;
    /**
     * The general flows continue the sequence from 32 up to ADD_BANKCARD at 43.
     */
    public static final int EDIT_TEAM = 32;
    public static final int REFEREE_AREA_MANAGE = 33;
    public static final int MATCH_TEAM_REGIST = 34;
    public static final int MATCH_REGIST_PAY = 35;
    public static final int MATCH_ADD_CARD_STEP_TWO = 36;
    public static final int MATCH_SET_PAY_PASSWORD_ONE = 37;
    public static final int MATCH_SET_PAY_PASSWORD_TWO = 38;
    public static final int CHECK_PAY_PASSWORD = 39;
    public static final int MODIFY_PASSWORD_STEP_ONE = 40;
    public static final int MODIFY_PASSWORD_STEP_TWO = 41;
    public static final int RECHARGE = 42;
    public static final int ADD_BANKCARD = 43;
    /**
     * These two sit well clear of 0–43, so new codes can take 44 onward without clashing with
     * them.
     */
    public static final int ALIPAY = 500;
    public static final int ZXING_SCAN = 501;




}
