/*
 * Fetches data from AccountServiceImpl and passes the results to the view. Each call adds its
 * subscription to the inherited subscriptions collection. Results are delivered after
 * RxSchedulers.applySchedulers has been applied to the stream. Every error goes to handleError
 * with the network_error message.
 */
package anda.travel.passenger.module.passenger;

import anda.travel.passenger.R;
import anda.travel.passenger.common.BasePresenter;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.entity.AutoShareEntity;
import anda.travel.passenger.module.vo.PassengerVO;
import anda.travel.utils.RxSchedulers;

import java.util.List;

import javax.inject.Inject;

public class PassPresenter extends BasePresenter implements PassContract.Presenter {

    private PassContract.View view;
    private AccountServiceImpl repository;

    @Inject
    public PassPresenter(PassContract.View view, AccountServiceImpl repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void loadPassengers() {
        // The entity list is flattened, each entity is converted with PassengerVO.createFrom, and
        // the results are collected back into one list. The view therefore gets a single call with
        // the whole list.
        subscriptions.add(repository.getPassengerList()
                .flatMapIterable(list -> list)
                .map(entity -> PassengerVO.createFrom(entity))
                .toList()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(list -> onPassengersLoaded(list), e -> onPassengersError(e)));
    }

    private void onPassengersLoaded(List<PassengerVO> list) {
        view.showPassengers(list);
    }

    private void onPassengersError(Throwable e) {
        handleError(e, R.string.network_error, view);
    }

    @Override
    public void loadSelf() {
        // Kept separate from loadPassengers. The view calls it only after showPassengers, so its
        // result is added to a list that has already been filled.
        subscriptions.add(repository.loadPassenger()
                .map(entity -> PassengerVO.createFrom(entity))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(vo -> onSelfLoaded(vo), e -> onSelfError(e)));
    }

    private void onSelfLoaded(PassengerVO vo) {
        view.addPassenger(vo);
    }

    private void onSelfError(Throwable e) {
        handleError(e, R.string.network_error, view);
    }


    @Override
    public void saveContact(String name, String mobile, String uuid) {
        // The name, mobile and uuid are passed through unchanged. On success only closePage is
        // called, and the returned entity is not used.
        subscriptions.add(repository.saveUrgentContact(name, mobile, 0, uuid)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(entity -> onSaved(entity), e -> onSaveError(e)));
    }

    private void onSaved(AutoShareEntity entity) {
        view.closePage();
    }

    private void onSaveError(Throwable e) {
        handleError(e, R.string.network_error, view);
    }

}
