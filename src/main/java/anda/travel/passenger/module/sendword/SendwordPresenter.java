/*
 * Loads message tags from the feedback service, converts each one to a TagVO and hands the list to
 * the view, showing loading while the request runs. sendWord passes the text straight to the
 * service's setToken.
 */
package anda.travel.passenger.module.sendword;

import anda.travel.passenger.R;
import anda.travel.passenger.common.BasePresenter;
import anda.travel.passenger.data.feedback.FeedbackServiceImpl;
import anda.travel.passenger.module.vo.TagVO;
import anda.travel.utils.RxSchedulers;

import java.util.List;

import javax.inject.Inject;

public class SendwordPresenter extends BasePresenter implements SendwordContract.Presenter {
    private SendwordContract.View view;
    private final FeedbackServiceImpl dataRepository;

    @Inject
    public SendwordPresenter(FeedbackServiceImpl dataRepository, SendwordContract.View view) {
        this.view = view;
        this.dataRepository = dataRepository;
    }

    @Override
    public void loadTags() {
        // The list is flattened so each item can be converted, then collected back into one list,
        // so the view gets a single showTags call. doAfterTerminate hides the loading after both
        // success and error.
        subscriptions.add(dataRepository.getTagList()
                .flatMapIterable(list -> list)
                .map(anda.travel.passenger.module.vo.TagVO::createFrom)
                .toList()
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::showLoading)
                .doAfterTerminate(this::hideLoading)// loading end
                .subscribe(this::showTags, this::showError)
        );
    }

    private void showLoading() {
        view.setLoading(true);
    }

    private void hideLoading(){
        view.hideLoading();
    }

    private void showTags(List<TagVO> tagVOs) {
        view.showTags(tagVOs);
    }

    private void showError(Throwable e) {
        // The base handler reports failures with R.string.network_error as the message.
        handleError(e, R.string.network_error, view);
    }

    @Override
    public void onDestroy() {
        // This only delegates, so all cleanup comes from BasePresenter.
        super.onDestroy();
    }

    @Override
    public void sendWord(String msg) {
        dataRepository.setToken(msg);
    }

}
