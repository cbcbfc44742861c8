/*
 * View contract: show the loading view with an isCancel flag, and hide it.
 */
package anda.travel.passenger.common.mvp;

public interface IBaseView<P> {

    void showLoadingView(boolean isCancel);

    void hideLoadingView();
}
