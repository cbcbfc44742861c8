/*
 * Declares what the profile view must handle: showing passenger data, showing a cert dialog,
 * receiving an uploaded avatar value, and a save confirmation.
 */
package anda.travel.passenger.module.person;

import anda.travel.passenger.data.entity.PassengerEntity;

public interface PersonContract {

    interface PersonView {

        void showUserInfo(PassengerEntity passenger);

        void showCertDialog();

        void onAvatarUploaded(String avatar);

        void onSaveSuccess();
    }
}
