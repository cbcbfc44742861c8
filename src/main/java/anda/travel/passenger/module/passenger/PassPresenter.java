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

    private PassContract.View2 view;
    private AccountServiceImpl repository;

    @Inject
    public PassPresenter(PassContract.View2 view, AccountServiceImpl repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void loadPassengers() {
        subscriptions.a(repository.getPassengerList()
                .o(list -> list)
                .r(entity -> PassengerVO.createFrom(entity))
                .G()
                .a(RxSchedulers.applySchedulers())
                .b(list -> onPassengersLoaded(list), e -> onPassengersError(e)));
    }

    private void onPassengersLoaded(List<PassengerVO> list) {
        view.showPassengers(list);
    }

    private void onPassengersError(Throwable e) {
        handleError(e, R.string.network_error, view);
    }

    @Override
    public void loadSelf() {
        subscriptions.a(repository.loadPassenger()
                .r(entity -> PassengerVO.createFrom(entity))
                .a(RxSchedulers.applySchedulers())
                .b(vo -> onSelfLoaded(vo), e -> onSelfError(e)));
    }

    private void onSelfLoaded(PassengerVO vo) {
        view.addPassenger(vo);
    }

    private void onSelfError(Throwable e) {
        handleError(e, R.string.network_error, view);
    }


    @Override
    public void saveContact(String name, String mobile, String uuid) {
        repository.updateAutoShare(name, mobile, 0, uuid)
                .a(RxSchedulers.applySchedulers())
                .b(entity -> onSaved(entity), e -> onSaveError(e));
    }

    private void onSaved(AutoShareEntity entity) {
        view.closePage();
    }

    private void onSaveError(Throwable e) {
        handleError(e, R.string.network_error, view);
    }

}
