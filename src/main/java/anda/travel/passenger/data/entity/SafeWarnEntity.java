/*
 * Carries one safety-reminder entry as three strings (warnPic, warnLink, warnName) with plain
 * accessors.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 安全提醒。
 */
public class SafeWarnEntity implements Serializable {
    /**
     * All three fields are null until set, and none is checked here.
     */
    private String warnPic;
    private String warnLink;
    private String warnName;

    public String getWarnPic() {
        return warnPic;
    }

    public void setWarnPic(String warnPic) {
        this.warnPic = warnPic;
    }

    public String getWarnLink() {
        return warnLink;
    }

    public void setWarnLink(String warnLink) {
        this.warnLink = warnLink;
    }

    public String getWarnName() {
        return warnName;
    }

    public void setWarnName(String warnName) {
        this.warnName = warnName;
    }
}
