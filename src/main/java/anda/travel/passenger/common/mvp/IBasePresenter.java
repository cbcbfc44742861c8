/*
 * Presenter lifecycle contract: the start/stop and subscribe/unsubscribe pairs that a view calls.
 */
package anda.travel.passenger.common.mvp;

public interface IBasePresenter {

    void start();

    void stop();

    void subscribe();

    void unsubscribe();
}
