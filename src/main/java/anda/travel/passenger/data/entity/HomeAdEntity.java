/*
 * Serializable bean for one home or side-menu ad: image url, a jump type code, a page type code, a
 * title and a link, each with a plain getter and setter.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 首页 / 侧栏广告。
 */
public class HomeAdEntity implements Serializable {
    private String imgUrl;
    // 1 应用内，2 H5
    private int jumpType;
    // 1 分享，2 充值，3 反馈
    private int pageType;
    private String title;
    /**
     * The link is stored as given, with no URL check.
     */
    private String href;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * An unset jumpType reads as 0, which matches neither listed code. The same holds for
     * pageType.
     */
    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
