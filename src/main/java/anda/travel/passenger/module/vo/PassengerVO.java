/*
 * Converts between the passenger entity and the name-plus-mobile pair the UI edits.
 */
package anda.travel.passenger.module.vo;

import anda.travel.passenger.data.entity.PassengerEntity;

import java.io.Serializable;

/**
 * 乘车人（姓名 + 手机号）。姓名对应乘客信息的昵称。
 */
public class PassengerVO implements Serializable {
    private String name;
    private String mobile;

    /**
     * 没有乘客（null）得到 null。
     */
    public static PassengerVO createFrom(PassengerEntity entity) {
        if (entity == null) return null;

        PassengerVO vo = new PassengerVO();
        // The entity's nickname fills name, and toEntity writes name back as nickname.
        vo.name = entity.getNickname();
        vo.mobile = entity.getMobile();
        return vo;
    }

    /**
     * Only the nickname and mobile are set; other entity fields are left at their defaults.
     */
    public PassengerEntity toEntity() {
        PassengerEntity entity = new PassengerEntity();
        entity.setNickname(name);
        entity.setMobile(mobile);
        return entity;
    }

    public String getName() {
        return name;
    }

    /**
     * Setters let the UI change the pair before it is turned back into an entity.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
