// Stand-in for ShareSDK (cn.sharesdk), not served by any registry: only the members this app calls.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * A platform to share to. There is no sharing service on this machine, so {@link #share} ends
 * with {@code onError} and says so.
 */
public class Platform {

    public static final int ACTION_SHARE = 9;

    private final String name;
    private final HashMap<String, Object> devInfo;
    private PlatformActionListener listener;

    Platform(String name, HashMap<String, Object> devInfo) {
        this.name = name;
        this.devInfo = devInfo;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        if (listener != null) {
            String reason = devInfo == null ? " has no app id set" : " has no sharing service on this device";
            listener.onError(this, ACTION_SHARE, new IllegalStateException(name + reason));
        }
    }

    /**
     * What to share.
     */
    public static class ShareParams extends HashMap<String, Object> {

        public void setTitle(String title) {
            put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            put("imageUrl", imageUrl);
        }

        public void setShareType(int shareType) {
            put("shareType", shareType);
        }

        public void setUrl(String url) {
            put("url", url);
        }
    }
}
