/*
 * Pairs a view and a presenter for emergency contacts and trip auto-share. The presenter loads,
 * adds and deletes contacts, and reads or updates the share setting for a start and end time. The
 * view shows that setting, its period and the contact list. IBaseView ties the view's type to this
 * presenter.
 */
package anda.travel.passenger.module.safety.energencycontact;

import anda.travel.passenger.common.mvp.IBaseView;
import anda.travel.passenger.data.entity.AutoShareEntity;
import anda.travel.passenger.data.entity.EmergencyContractsEntity;

import java.util.List;

/**
 * 紧急联系人与行程自动分享
 */
public interface EmergencyContactContract {

    interface EmergencyContactView extends IBaseView<EmergencyContactPresenter> {

        void showAutoShare(AutoShareEntity autoShareEntity);

        void showSharePeriod(long startPeriod, long endPeriod);

        void showEmergencyContacts(List<EmergencyContractsEntity> contacts);
    }

    interface EmergencyContactPresenter {

        void addEmergencyContact(String name, String mobile, int notice, String areaCode);

        void loadEmergencyContacts();

        /**
         * open is passed as an int, not a boolean, together with the start and end times of the
         * share window.
         */
        void updateAutoShare(int open, long statTime, long endTime);

        void loadAutoShare(long startTime, long endTime);

        void loadUrgentList();

        void deleteEmergencyContact(String urgentId);
    }
}
