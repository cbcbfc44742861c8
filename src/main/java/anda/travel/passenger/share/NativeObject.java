/*
 * Bridges a web page's share call to ShareUtil, using a static Context set by initShareAwards and
 * cleared by finishShareAwards. Share calls must come between those two calls.
 */
package anda.travel.passenger.share;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.socks.library.KLog;

public class NativeObject {

    /**
     * Shared by all callers; it stays null before init and after finish.
     */
    private static Context mContext;

    /**
     * 在分享页面初始化
     *
     * @param context 当前传入的上下文
     */
    public static void initShareAwards(Context context) {
        mContext = context;
    }


    /**
     * 分享奖励
     */
    @JavascriptInterface
    public static void shareAwards(String... param) {
        // Needs at least five arguments in this order: title, content, url, image URL, type. With
        // fewer it throws ArrayIndexOutOfBoundsException.
        String title = param[0];
        String content = param[1];
        String url = param[2];
        String imageUrl = param[3];
        String type = param[4];
        KLog.e(imageUrl);
        ShareUtil.shareWithUrl(mContext, title, content, url, imageUrl, type);
    }

    /**
     * 在分享页面销毁的时候释放变量
     */
    public static void finishShareAwards() {
        mContext = null;
    }

}
