/*
 * One coupon for the selection list, copied field by field from its entity.
 */
package anda.travel.passenger.module.vo;

import anda.travel.passenger.data.entity.CouponEntity;

import java.io.Serializable;

/**
 * 优惠券。
 */
public class CouponVO implements Serializable {
    private String uuid;
    // 1 金额券，2 折扣券
    private int type;
    /**
     * Kept as a String, as received; callers must parse it before doing arithmetic.
     */
    private String money;
    private String name;
    /**
     * A string as the server sends it; nothing here parses it.
     */
    private String useEndTime;
    private String instruction;

    public static CouponVO createFrom(CouponEntity entity) {
        CouponVO vo = new CouponVO();
        vo.uuid = entity.getUuid();
        vo.type = entity.getType();
        vo.money = entity.getMoney();
        vo.name = entity.getName();
        vo.useEndTime = entity.getUseEndTime();
        vo.instruction = entity.getInstruction();
        return vo;
    }

    public String getUuid() {
        return uuid;
    }

    public int getType() {
        return type;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public String getInstruction() {
        return instruction;
    }
}
