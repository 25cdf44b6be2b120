/*
 * Lists the share targets offered to the user, each pairing the target app's package name with a
 * selector drawable and a visible label. QQ and QZONE share one package, as do WECHAT and
 * WECIRCLE; SMS carries null and MORE an empty string.
 */
package com.dralera.android.social;

import com.telvivia.apptifen2016.R;

/**
 * 分享渠道
 */
public enum ShareChannel {

    QQ("com.tencent.mobileqq", R.drawable.share_qq_selector, "QQ"),

    QZONE("com.tencent.mobileqq", R.drawable.share_kongjian_selector, "空间"),

    SMS(null, R.drawable.share_duanxin_selector, "短信"),

    WECHAT("com.tencent.mm", R.drawable.share_weixin_selector, "微信"),

    SINA("com.sina.weibo", R.drawable.share_xinlang_selector, "新浪"),

    WECIRCLE("com.tencent.mm", R.drawable.share_pengyouquan_selector, "朋友圈"),

    MORE("", R.drawable.share_gengduo_selector, "更多");

    private String packageName;
    private int iconRes;
    private String label;

    private ShareChannel(String packageName, int iconRes, String label) {
        this.packageName = packageName;
        this.iconRes = iconRes;
        this.label = label;
    }

}
