package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 投诉 / 评价状态。
 */
public class CommentEntity implements Serializable {
}
