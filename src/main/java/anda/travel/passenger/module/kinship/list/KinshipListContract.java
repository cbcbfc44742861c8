/*
 * MVP contract for the family account screen, pairing a view that shows the list and reports adds
 * with a presenter that adds a member.
 */
package anda.travel.passenger.module.kinship.list;

import anda.travel.passenger.common.mvp.IBasePresenter;
import anda.travel.passenger.common.mvp.IBaseView;
import anda.travel.passenger.data.entity.KinshipEntity;

import java.util.List;

/**
 * 亲情账户
 */
public interface KinshipListContract {

    interface View extends IBaseView<Presenter> {

        void showKinships(List<KinshipEntity> list);

        // 添加成功
        void onKinshipAdded();

        /**
         * Used by the presenter to report each failed input check with a string resource.
         */
        void toast(int resId);
    }

    interface Presenter extends IBasePresenter {

        void addKinship(String nickName, String mobile, String relationShip);
    }
}
