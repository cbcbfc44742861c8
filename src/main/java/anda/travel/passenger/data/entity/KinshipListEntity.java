/*
 * Serializable wrapper for a list of family accounts. The list is held by reference and is null
 * until setFamilyList is called.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 亲情账户列表。
 */
public class KinshipListEntity implements Serializable {
    // 本账户为之付款的亲情账户
    private List<KinshipEntity> familyList;

    public List<KinshipEntity> getFamilyList() {
        return familyList;
    }

    public void setFamilyList(List<KinshipEntity> familyList) {
        this.familyList = familyList;
    }
}
