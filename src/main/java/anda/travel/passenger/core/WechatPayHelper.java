/*
 * Lazily created singleton that hands a WeChat payment off by launching the WeChat app, or shows a
 * toast when the app is not installed.
 */
package anda.travel.passenger.core;

import anda.travel.passenger.R;
import anda.travel.passenger.data.entity.WechatEntity;
import anda.travel.utils.ToastUtils;

import android.content.Context;
import android.content.Intent;

/**
 * 微信支付：交给微信客户端；没有安装微信时提示
 */
public class WechatPayHelper {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private static WechatPayHelper instance;

    private final Context context;

    private WechatPayHelper(Context context) {
        // Keeps the application context so the singleton does not hold on to the activity that
        // first asked for it.
        this.context = context.getApplicationContext();
    }

    /**
     * synchronized so two threads racing on first use still get one instance; the context passed
     * on later calls is not used.
     */
    public static synchronized WechatPayHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WechatPayHelper(context);
        }
        return instance;
    }

    /**
     * @param payType 1 订单支付
     */
    public void pay(WechatEntity entity, int payType) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, which leads to the toast.
        Intent wechat = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        if (wechat == null) {
            ToastUtils.getInstance().show(R.string.wechat_not_installed);
            return;
        }
        // Required because the application context is not an activity, and starting an activity
        // from it needs FLAG_ACTIVITY_NEW_TASK.
        wechat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(wechat);
    }
}
