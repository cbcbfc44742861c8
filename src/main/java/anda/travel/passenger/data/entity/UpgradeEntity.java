/*
 * Reports as a Serializable bean whether a newer app version exists, plus its version number, with
 * plain accessors.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 版本升级信息。
 */
public class UpgradeEntity implements Serializable {
    // 1 = 有新版本
    private int isUpgrade;
    // 新版本号
    private String versionNo;

    /**
     * An int flag, not a boolean; 0, the unset value, is not the value 1 named in the field
     * comment.
     */
    public int getIsUpgrade() {
        return isUpgrade;
    }

    public void setIsUpgrade(int isUpgrade) {
        this.isUpgrade = isUpgrade;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }
}
