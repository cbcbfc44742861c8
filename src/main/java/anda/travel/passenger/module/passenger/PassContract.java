/*
 * MVP contract for the passenger screen. The presenter loads the stored list, then the user's own
 * entry, and saves an emergency contact. The view shows the list, adds the own entry, and closes
 * the page after a successful save.
 */
package anda.travel.passenger.module.passenger;

import anda.travel.passenger.common.base.BaseView;
import anda.travel.passenger.common.mvp.IBasePresenter;
import anda.travel.passenger.module.vo.PassengerVO;

import java.util.List;

public interface PassContract {

    interface View extends BaseView<Presenter> {

        void showPassengers(List<PassengerVO> passengers);

        /**
         * Receives the user's own entry loaded by loadSelf.
         */
        void addPassenger(PassengerVO self);

        void closePage();
    }

    interface Presenter extends IBasePresenter {

        void loadPassengers();

        void loadSelf();

        /**
         * uuid may be null when no existing contact is being edited.
         */
        void saveContact(String name, String mobile, String uuid);
    }
}
