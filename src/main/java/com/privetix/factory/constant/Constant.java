/*
 * Shared constants: string codes sent with login and verification requests, a default WeChat ID,
 * two word-package action codes and activity request codes. The login codes are text, not numbers,
 * and some repeat across groups.
 */
package com.privetix.factory.constant;

/**
 * LOGIN_BELONG and FINDE_TYPE are both "2", so a received value only has meaning alongside the
 * field it was sent in.
 */
public class Constant {


    /**
     * 登录来源标记：Android登录
     */
    public static final String LOGIN_SOURCE = "9";
    /**
     * 登录来源标记：所属 2.gre单词
     */
    public static final String LOGIN_BELONG = "2";

    /**
     * 登录来源标记：类型 注册
     */
    public static final String REGISTER_TYPE = "1";
    /**
     * 登录来源标记：类型 找回密码
     */
    public static final String FINDE_TYPE = "2";
    /**
     * 登录来源标记：类型 手机登录
     */
    public static final String LOGIN_TYPE = "4";
    /**
     * 登录来源标记：类型 修改信息
     */
    public static final String MODIFY_INFO_TYPE = "3";
    /**
     * 默认微信号
     */
    public static final String DEFAULT_WECHAT = "EXAMPLEWX01";

    /**
     * 时间设置
     */
    public static final int WORD_PACKAGE_SET_PLAN = 1;
    /**
     * 查看完成情况
     */
    public static final int WORD_PACKAGE_QUERY = 2;


    /**
     * 安装
     */
    public static final int REQUEST_INSTALL_APK = 1006;
    /**
     * 更新
     */
    public static final int REQUST_CODE_UPDATE = 1007;



}
