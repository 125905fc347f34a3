/*
 * Collects the channel name strings in one place; ZenranexSDK sends ZENRANEX as the channel value
 * in its pay and login-verify URLs and stores it in the User it builds.
 */
package com.zenranex.sdk;

/**
 * 统一定义所有渠道名称及缩写
 */
public class PlatformConst {

    public static final String ZENRANEX = "zenranex";

    /**
     * 小米(mi)
     */
    public static final String MI = "mi";

    /**
     * 豌豆荚(wandoujia)
     */
    public static final String WDJ = "wandoujia";

    /**
     * OPPO应用商店(oppo)
     */
    public static final String OPPO = "oppo";

    /**
     * 360应用商店(qihoo)
     */
    public static final String QIHOO = "360";

    /**
     * UC应用商店(uc)
     */
    public static final String UC = "uc";

    /**
     * 百度手机助手(baidu)
     */
    public static final String BAIDU91 = "baidu";

}
