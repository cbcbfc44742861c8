/*
 * Drives the emergency contact and auto-share screen: each public method starts one request on the
 * account service, applies the shared scheduler transform, and sends the result or the error to
 * the view. Every request except loadAutoShare shows the loading view on subscribe and hides it
 * after the stream ends, on success or on error. Adding or deleting a contact does not push its
 * own result to the view; it calls loadUrgentList so the list is fetched again. Each subscription
 * goes into the inherited subscriptions collection, and every error goes to handleError with the
 * network_error string.
 */
package anda.travel.passenger.module.safety.energencycontact;

import anda.travel.passenger.R;
import anda.travel.passenger.common.BasePresenter;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.entity.AutoShareEntity;
import anda.travel.passenger.data.entity.PassUrgentListEntity;
import anda.travel.passenger.module.safety.energencycontact.EmergencyContactContract.EmergencyContactPresenter;
import anda.travel.passenger.module.safety.energencycontact.EmergencyContactContract.EmergencyContactView;
import anda.travel.utils.RxSchedulers;

public class EmergencyContactPresenterImpl extends BasePresenter implements EmergencyContactPresenter {

    /**
     * Receives every callback; set once in the constructor.
     */
    private EmergencyContactView view;

    /**
     * Backend for all six requests this class makes.
     */
    private AccountServiceImpl dataManager;

    @javax.inject.Inject
    public EmergencyContactPresenterImpl(EmergencyContactView emergencyContactView,
                                         AccountServiceImpl managerImpl) {
        this.view = emergencyContactView;
        this.dataManager = managerImpl;
    }


    @Override
    public void addEmergencyContact(String name, String mobile, int notice, String areaCode) {
        // Saves one contact with its notice flag and area code; on success the returned
        // AutoShareEntity is discarded and only a refetch follows.
        subscriptions.add(
                dataManager.saveUrgentContact(name, mobile, notice, areaCode)
                        .compose(RxSchedulers.applySchedulers())
                        .doOnSubscribe(this::showAddProgress)
                        .doAfterTerminate(this::hideAddProgress)
                        .subscribe(this::reloadUrgentList, this::showAddError)
        );
    }

    private void showAddProgress() {
        view.showLoadingView(false);
    }

    private void hideAddProgress() {
        view.hideLoadingView();
    }

    /**
     * The argument is not used; success simply leads to a fresh loadUrgentList.
     */
    private void reloadUrgentList(AutoShareEntity autoShareEntity) {
        loadUrgentList();
    }

    private void showAddError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }


    @Override
    public void loadEmergencyContacts() {
        subscriptions.add(
                dataManager.getAutoShare()
                        .compose(RxSchedulers.applySchedulers())
                        .doOnSubscribe(this::showLoadProgress)
                        .doAfterTerminate(this::hideLoadProgress)
                        .subscribe(this::showContacts, this::showLoadError)
        );
    }

    private void showLoadProgress() {
        view.showLoadingView(false);
    }

    private void hideLoadProgress() {
        view.hideLoadingView();
    }

    private void showContacts(AutoShareEntity contactsEntity) {
        view.showAutoShare(contactsEntity);
    }

    private void showLoadError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }

    @Override
    public void updateAutoShare(int open, long statTime, long endTime) {
        subscriptions.add(
                dataManager.queryAutoShare(open, statTime, endTime)
                        .compose(RxSchedulers.applySchedulers())
                        .doOnSubscribe(this::showUpdateProgress)
                        .doAfterTerminate(this::hideUpdateProgress)
                        .subscribe(this::showAutoShare, this::showUpdateError)
        );
    }

    private void showUpdateProgress() {
        view.showLoadingView(false);
    }

    private void hideUpdateProgress() {
        view.hideLoadingView();
    }

    private void showAutoShare(AutoShareEntity contactsEntity) {
        view.showAutoShare(contactsEntity);
    }

    private void showUpdateError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }

    @Override
    public void loadAutoShare(long startTime, long endTime) {
        subscriptions.add(
                dataManager.queryAutoShareByTime(startTime, endTime)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(this::showAutoSharePeriod, this::showAutoShareError)
        );
    }

    private void showAutoSharePeriod(AutoShareEntity autoShareEntity) {
        view.showSharePeriod(autoShareEntity.getStartPeriod(), autoShareEntity.getEndPeriod());
    }

    private void showAutoShareError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }

    @Override
    public void loadUrgentList() {
        subscriptions.add(
                dataManager.getUrgentPassengers()
                        .compose(RxSchedulers.applySchedulers())
                        .doOnSubscribe(this::showUrgentProgress)
                        .doAfterTerminate(this::hideUrgentProgress)
                        .subscribe(this::showUrgentList, this::showUrgentError)
        );
    }

    private void showUrgentProgress() {
        view.showLoadingView(false);
    }

    private void hideUrgentProgress() {
        view.hideLoadingView();
    }

    private void showUrgentList(PassUrgentListEntity passengerEntities) {
        // A null result is dropped without any call to the view, so the list on screen stays as it
        // was.
        if (passengerEntities != null) {
            view.showEmergencyContacts(passengerEntities.getPassUrgentList());
        }
    }

    private void showUrgentError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }

    @Override
    public void deleteEmergencyContact(String urgentId) {
        subscriptions.add(
                dataManager.deleteUrgentContact(urgentId)
                        .compose(RxSchedulers.applySchedulers())
                        .doOnSubscribe(this::showDeleteProgress)
                        .doAfterTerminate(this::hideDeleteProgress)
                        .subscribe(this::reloadAfterDelete, this::showDeleteError)
        );
    }

    private void showDeleteProgress() {
        view.showLoadingView(false);
    }

    private void hideDeleteProgress() {
        view.hideLoadingView();
    }

    private void reloadAfterDelete(String kinUuid) {
        loadUrgentList();
    }

    private void showDeleteError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }
}
