/*
 * Contract between the send-word screen and its presenter: the presenter loads tags and sends a
 * message, and the view shows tags and a loading state.
 */
package anda.travel.passenger.module.sendword;

import anda.travel.passenger.module.vo.TagVO;

import java.util.List;

/**
 * 捎话给司机
 */
public interface SendwordContract {

    interface View {

        void showTags(List<TagVO> tags);

        /**
         * The flag decides whether the user can cancel the loading view.
         */
        void setLoading(boolean cancelable);

        void hideLoading();
    }

    interface Presenter {

        void loadTags();

        void sendWord(String msg);

        void onDestroy();
    }
}
