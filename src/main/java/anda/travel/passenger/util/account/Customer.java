/*
 * A serializable holder for the account flags, the real-name state and the share link. The user
 * UserManager fills it from the "customer" object of the session data. The flags are strings, so
 * callers compare text such as "true" rather than reading a boolean. A missing field stays null.
 */
package anda.travel.passenger.util.account;

import java.io.Serializable;

/**
 * 当前用户的账户开关、实名状态与分享地址。开关为 "true" / "false" 字符串。
 */
public class Customer implements Serializable {
    // 实名认证开关
    private String certSwitch;
    // 推荐好友 H5 地址
    private String shareUrl;
    // 银行卡开关
    private String cardEnabled;
    // 亲情账户开关
    private String kinshipEnabled;
    // 是否已实名认证
    private String realNameVerified;

    public String getCertSwitch() {
        return certSwitch;
    }

    public void setCertSwitch(String certSwitch) {
        this.certSwitch = certSwitch;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getCardEnabled() {
        return cardEnabled;
    }

    public void setCardEnabled(String cardEnabled) {
        this.cardEnabled = cardEnabled;
    }

    public String getKinshipEnabled() {
        return kinshipEnabled;
    }

    public void setKinshipEnabled(String kinshipEnabled) {
        this.kinshipEnabled = kinshipEnabled;
    }

    /**
     * Despite the "is" prefix, this returns the raw string, not a boolean.
     */
    public String isRealNameVerified() {
        return realNameVerified;
    }

    public void setRealNameVerified(String realNameVerified) {
        this.realNameVerified = realNameVerified;
    }
}
