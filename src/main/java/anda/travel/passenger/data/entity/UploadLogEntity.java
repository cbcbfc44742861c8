/*
 * Holds one int flag saying whether logs should be uploaded, with a getter and setter.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 日志上传配置。
 */
public class UploadLogEntity implements Serializable {
    // 1 需要上传
    private int uploadLogStatus;

    /**
     * Reads 0 when never set, which is not the value 1 named above.
     */
    public int getUploadLogStatus() {
        return uploadLogStatus;
    }

    public void setUploadLogStatus(int uploadLogStatus) {
        this.uploadLogStatus = uploadLogStatus;
    }
}
