/*
 * Holds one order evaluation as a Serializable bean (a star score, a tag string and a comment
 * string) whose accessors only read and write the fields.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 订单评价。
 */
public class OrderEvaluationEntity implements Serializable {
    // 星级 1-5
    private int score;
    // 评价标签，逗号分隔
    private String commentTag;
    private String comment;

    public int getScore() {
        return score;
    }

    /**
     * Stores the value as given, and nothing here checks it.
     */
    public void setScore(int score) {
        this.score = score;
    }

    public String getCommentTag() {
        return commentTag;
    }

    public void setCommentTag(String commentTag) {
        this.commentTag = commentTag;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
