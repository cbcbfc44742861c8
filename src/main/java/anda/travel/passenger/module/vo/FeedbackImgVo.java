/*
 * Wraps one image path attached to a feedback form.
 */
package anda.travel.passenger.module.vo;

import java.io.Serializable;

/**
 * 反馈所附的一张图片（本地文件路径）。
 */
public class FeedbackImgVo implements Serializable {
    private String path;

    public FeedbackImgVo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
