/*
 * Wraps a list of emergency contacts in one Serializable bean so the list can be set and passed as
 * a unit.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 紧急联系人列表。
 */
public class PassUrgentListEntity implements Serializable {
    private List<EmergencyContractsEntity> passUrgentList;

    /**
     * Returns the stored reference itself, not a copy, and null until the setter runs.
     */
    public List<EmergencyContractsEntity> getPassUrgentList() {
        return passUrgentList;
    }

    public void setPassUrgentList(List<EmergencyContractsEntity> passUrgentList) {
        this.passUrgentList = passUrgentList;
    }
}
