/*
 * A serializable bean for the app-config part of the session data: the H5 host, five agreement and
 * rule page URLs, and the WeChat app id and secret. The user UserManager fills it by converting
 * the whole session data object, so each field maps from a top-level key of that object. Any
 * missing key stays null.
 */
package anda.travel.passenger.util.config;

import java.io.Serializable;

/**
 * 应用配置（配置接口返回）：H5 地址、协议地址和微信参数。
 */
public class AppConfig implements Serializable {
    private String h5Host;
    private String userAgreementUrl;
    private String userProtocolUrl;
    private String privacyProtocolUrl;
    private String legalProvisionsUrl;
    private String invoiceRuleUrl;
    /**
     * The WeChat values arrive with the rest of the session data and are saved to preferences
     * along with it by the user UserManager.
     */
    private String wechatAppId;
    private String wechatAppSecret;

    public String getH5Host() {
        return h5Host;
    }

    public void setH5Host(String h5Host) {
        this.h5Host = h5Host;
    }

    public String getUserAgreementUrl() {
        return userAgreementUrl;
    }

    public void setUserAgreementUrl(String userAgreementUrl) {
        this.userAgreementUrl = userAgreementUrl;
    }

    public String getUserProtocolUrl() {
        return userProtocolUrl;
    }

    public void setUserProtocolUrl(String userProtocolUrl) {
        this.userProtocolUrl = userProtocolUrl;
    }

    public String getPrivacyProtocolUrl() {
        return privacyProtocolUrl;
    }

    public void setPrivacyProtocolUrl(String privacyProtocolUrl) {
        this.privacyProtocolUrl = privacyProtocolUrl;
    }

    public String getLegalProvisionsUrl() {
        return legalProvisionsUrl;
    }

    public void setLegalProvisionsUrl(String legalProvisionsUrl) {
        this.legalProvisionsUrl = legalProvisionsUrl;
    }

    public String getInvoiceRuleUrl() {
        return invoiceRuleUrl;
    }

    public void setInvoiceRuleUrl(String invoiceRuleUrl) {
        this.invoiceRuleUrl = invoiceRuleUrl;
    }

    public String getWechatAppId() {
        return wechatAppId;
    }

    public void setWechatAppId(String wechatAppId) {
        this.wechatAppId = wechatAppId;
    }

    public String getWechatAppSecret() {
        return wechatAppSecret;
    }

    public void setWechatAppSecret(String wechatAppSecret) {
        this.wechatAppSecret = wechatAppSecret;
    }

    /**
     * Prints only the host and the URL fields; the two WeChat fields are left out of the text.
     */
    @Override
    public String toString() {
        return "AppConfig{" +
                "h5Host='" + h5Host + '\'' +
                ", userAgreementUrl='" + userAgreementUrl + '\'' +
                ", userProtocolUrl='" + userProtocolUrl + '\'' +
                ", privacyProtocolUrl='" + privacyProtocolUrl + '\'' +
                ", legalProvisionsUrl='" + legalProvisionsUrl + '\'' +
                ", invoiceRuleUrl='" + invoiceRuleUrl + '\'' +
                '}';
    }
}
