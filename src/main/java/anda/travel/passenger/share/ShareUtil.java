/*
 * Shares a titled link with an image to one of four social targets through ShareSDK. Each call
 * first initialises the SDK. When the shared config holds both a WeChat app id and a secret, it
 * registers them for WeChat friends and for Moments. It then builds the common share parameters,
 * picks a platform from the type code and runs the share. A listener reports failure, success or
 * cancel as a toast.
 */
package anda.travel.passenger.share;

import anda.travel.passenger.util.config.ConfigManager;
import anda.travel.utils.ToastUtil;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class ShareUtil {

    /**
     * @param context  上下文
     * @param title    分享标题
     * @param content  分享内容
     * @param url      连接
     * @param image_url 分享图片
     * @param type     1 微信好友 2 微信朋友圈 3 qq好友 4 qq空间
     */
    public static void shareWithUrl(Context context, String title, String content, String url, String image_url, String type) {

        // Called on every share, so no separate setup step is needed before the first share.
        ShareSDK.initSDK(context);
        if (ConfigManager.getInstance().getConfig() != null){
            // Both values must be non-empty; otherwise the WeChat platforms keep whatever settings
            // the SDK already has.
            if (!TextUtils.isEmpty(ConfigManager.getInstance().getConfig().getWechatAppId()) && !TextUtils.isEmpty(ConfigManager.getInstance().getConfig().getWechatAppSecret())){
                HashMap<String, Object> wechat = new HashMap<String, Object>();
                // Friends and Moments are registered with the same app id and secret and differ
                // only in their Id and SortId entries.
                wechat.put("Id", "4");
                wechat.put("SortId", "1");
                wechat.put("AppId", ConfigManager.getInstance().getConfig().getWechatAppId());
                wechat.put("AppSecret", ConfigManager.getInstance().getConfig().getWechatAppSecret());
                wechat.put("BypassApproval", "false");
                wechat.put("Enable", "true");
                ShareSDK.setPlatformDevInfo(Wechat.NAME, wechat);
                HashMap<String, Object> wechatMoments = new HashMap<String, Object>();
                wechatMoments.put("Id", "5");
                wechatMoments.put("SortId", "2");
                wechatMoments.put("AppId", ConfigManager.getInstance().getConfig().getWechatAppId());
                wechatMoments.put("AppSecret", ConfigManager.getInstance().getConfig().getWechatAppSecret());
                wechatMoments.put("BypassApproval", "false");
                wechatMoments.put("Enable", "true");
                ShareSDK.setPlatformDevInfo(WechatMoments.NAME, wechatMoments);
            }
        }

        // Title, title URL, text and image URL are set for every type; the WeChat types also set a
        // separate URL below.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(url);
        sp.setText(content);
        sp.setImageUrl(image_url);
        Platform platform = null;
        // A null type throws NullPointerException in this String switch; any code other than "1"
        // to "4" leaves platform null.
        switch (type) {
            case "1":
                // Only the two WeChat types set a share type and a URL; the QQ types rely on the
                // title URL alone.
                sp.setShareType(4);
                sp.setUrl(url);
                platform = ShareSDK.getPlatform(Wechat.NAME);
                break;
            case "2":
                sp.setShareType(4);
                sp.setUrl(url);
                platform = ShareSDK.getPlatform(WechatMoments.NAME);
                break;
            case "3":
                platform = ShareSDK.getPlatform(QQ.NAME);
                break;
            case "4":
                platform = ShareSDK.getPlatform(QZone.NAME);
                break;
        }
        // An unknown type code returns silently, with no toast and no share.
        if (platform == null) {
            return;
        }
        // The listener is set on the shared platform object, so each call replaces the listener of
        // the call before it.
        platform.setPlatformActionListener(new PlatformActionListener() {
            public void onError(Platform platform, int action, Throwable throwable) {
                ToastUtil.getInstance().showToast("分享失败");
            }

            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                ToastUtil.getInstance().showToast("分享成功");
            }

            public void onCancel(Platform platform, int action) {
                ToastUtil.getInstance().showToast("取消分享");
            }
        });
        // 执行图文分享
        platform.share(sp);
    }
}
