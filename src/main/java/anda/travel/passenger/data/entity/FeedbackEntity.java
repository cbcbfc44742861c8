package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 意见反馈。
 */
public class FeedbackEntity implements Serializable {
}
