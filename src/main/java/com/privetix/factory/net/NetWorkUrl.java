/*
 * Holds the fixed base addresses that Network builds Retrofit clients from, plus page and
 * dictionary links. getUrl turns image paths returned by the server into absolute URLs.
 */
package com.privetix.factory.net;

import android.text.TextUtils;

public class NetWorkUrl {
    /**
     * Network uses this as the fallback Retrofit base, and getUrl uses it as the prefix for paths
     * without a leading slash. Its trailing slash lets such a path be appended directly.
     */
    public static final String BASE_URL = "https://gre.lexicon.example/greWords/";
    /*** 雷豆 */
    public static final String ORDER_URL = "https://order.lexicon.example/";
    public static final String GRE_URL = "https://gre.lexicon.example/";
    /*** 登录 */
    public static final String LOGIN_URL = "https://login.lexicon.example/";
    /*** 资源 */
    public static final String RESOURCE_URL = "https://words.lexicon.example";
    /*** 单词资源 */
    public static final String RESOURCE_GRE_WORD_URL = "https://gre.lexicon.example";
    public static final String youdao = "http://dict.youdao.com/dictvoice?audio=";//单词读音
    //用户协议
    public static String DOCUMENT_USER_PROTOCOL = "https://www.lexicon.example//cn/index/register-protocol?type=10";
    //隐私政策
    public static String DOCUMENT_PRIVATE_PROTOCOL = "https://www.lexicon.example/cn/index/privacy?belong=2&platform=android";
    //关于我们
    public static String DOCUMENT_ABOUT_US = "https://gre.lexicon.example/wap/index/about-words";
    //版权
    public static String DOCUMENT_COPYRIGHT = "https://gre.lexicon.example/wap/index/index-words";
    //柯林斯词典
    public static String WORD_TRANSLATE_COLLINS = "https://www.collinsdictionary.com/zh/dictionary/english/";
    //牛津词典
    public static String WORD_TRANSLATE_OXFORD = "https://www.oxfordlearnersdictionaries.com/definition/english/";
    //必应词典
    public static String WORD_TRANSLATE_BING = "https://cn.bing.com/dict/search?q=";
    //商桥
    public static final String SHANG_QIAO = "https://p.qiao.baidu.com/im/index?siteid=YOUR_SITE_ID&ucid=YOUR_UC_ID&cp=&cr=&cw=";

    public static String getUrl(String img) {
        // Both null and empty input give null, so callers must handle a null URL.
        if (TextUtils.isEmpty(img)) {
            return null;
        }
        // Anything starting with "http", https included, is treated as already absolute and
        // returned unchanged.
        if (img.startsWith("http")) {
            return img;
        }

        // RESOURCE_URL has no trailing slash, so "/img/a.png" joins with exactly one slash.
        // "img/a.png" instead goes to BASE_URL, which supplies the slash.
        if (img.startsWith("/")) {
            return RESOURCE_URL + img;
        }
        return BASE_URL + img;
    }
}
