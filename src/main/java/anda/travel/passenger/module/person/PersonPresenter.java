/*
 * Connects the profile view to AccountServiceImpl. loadProfile, uploadAvatar and saveInfo each
 * start a request and pass its result to the matching view callback. Errors go to handleError with
 * the network-error string. Requests join the inherited subscriptions, and resume and release
 * forward to the base class's subscribe and unsubscribe.
 */
package anda.travel.passenger.module.person;

import anda.travel.passenger.R;
import anda.travel.passenger.common.BasePresenter;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.utils.RxSchedulers;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * 个人资料：取乘客信息、上传头像、保存昵称/性别/头像
 */
public class PersonPresenter extends BasePresenter {

    private PersonContract.PersonView view;
    private AccountServiceImpl repository;

    @Inject
    public PersonPresenter(PersonContract.PersonView view, AccountServiceImpl repository) {
        this.view = view;
        this.repository = repository;
    }

    public void loadProfile() {
        subscriptions.add(repository.fetchPassenger()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(view::showUserInfo, e -> handleError(e, R.string.network_error, view)));
    }

    public void uploadAvatar(String path) {
        subscriptions.add(repository.uploadAvatar(path)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(view::onAvatarUploaded, e -> handleError(e, R.string.network_error, view)));
    }

    /**
     * The params map goes to submitForm unchanged. Only success matters: the response value is
     * dropped before onSaveSuccess.
     */
    public void saveInfo(HashMap<String, Object> params) {
        subscriptions.add(repository.submitForm(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(s -> view.onSaveSuccess(), e -> handleError(e, R.string.network_error, view)));
    }

    public void resume() {
        subscribe();
    }

    public void release() {
        unsubscribe();
    }
}
