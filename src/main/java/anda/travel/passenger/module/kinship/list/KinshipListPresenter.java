/*
 * Loads the family member list from the account service and adds a member after checking the three
 * inputs. subscribe triggers the first load, and each successful add reloads the list; both
 * requests show a loading view while running and pass errors to handleError with the network error
 * string.
 */
package anda.travel.passenger.module.kinship.list;

import anda.travel.passenger.R;
import anda.travel.passenger.common.BasePresenter;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.entity.KinshipEntity;
import anda.travel.utils.PhoneUtils;
import anda.travel.utils.RxSchedulers;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 亲情账户：列表，以及添加（称呼、手机号码、关系）
 */
public class KinshipListPresenter extends BasePresenter implements KinshipListContract.Presenter {

    private final KinshipListContract.View view;
    private final AccountServiceImpl repository;

    public KinshipListPresenter(KinshipListContract.View view, AccountServiceImpl repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void subscribe() {
        super.subscribe();
        loadKinships();
    }

    private void loadKinships() {
        // Loading is shown when the request starts and hidden after it succeeds or fails; a null
        // family list is passed on as an empty one, so the view shows its empty state.
        subscriptions.add(repository.getKinshipList()
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(() -> view.showLoadingView(false))
                .doAfterTerminate(() -> view.hideLoadingView())
                .subscribe(data -> view.showKinships(data.getFamilyList() == null
                                ? new ArrayList<KinshipEntity>() : data.getFamilyList()),
                        error -> handleError(error, R.string.network_error, view)));
    }

    @Override
    public void addKinship(String nickName, String mobile, String relationShip) {
        // Checks run in the order name, mobile, relation and stop at the first failure: a blank
        // name with a bad number only toasts the name error. No request is sent until all three
        // pass.
        if (TextUtils.isEmpty(nickName)) {
            view.toast(R.string.kinship_name_empty);
            return;
        }
        if (!PhoneUtils.isMobileNumber(mobile)) {
            view.toast(R.string.kinship_mobile_error);
            return;
        }
        if (TextUtils.isEmpty(relationShip)) {
            view.toast(R.string.kinship_relation_empty);
            return;
        }
        subscriptions.add(repository.addKinship(nickName, mobile, relationShip)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(() -> view.showLoadingView(false))
                .doAfterTerminate(() -> view.hideLoadingView())
                .subscribe(data -> {
                    // The view is told first so the form is cleared, then the list is fetched
                    // again to include the new member.
                    view.onKinshipAdded();
                    loadKinships();
                }, error -> handleError(error, R.string.network_error, view)));
    }
}
