/*
 * Loads balance changes from the account service in pages for the balance detail view. subscribe
 * starts with refresh. Both refresh and loadMore add their requests to the shared subscriptions,
 * so unsubscribe cancels them. Both report failures through handleError with the network error
 * text.
 */
package anda.travel.passenger.module.wallet.balance;

import anda.travel.passenger.R;
import anda.travel.passenger.common.BasePresenter;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.utils.RxSchedulers;

/**
 * 余额明细：按页取余额变动，页码只在取到数据后前进
 */
public class BalanceDetailPresenter extends BasePresenter implements BalanceDetailContract.Presenter {

    private final BalanceDetailContract.View view;
    private final AccountServiceImpl repository;
    /**
     * Holds the last page shown. refresh resets it to 1, and each successful loadMore raises it by
     * one.
     */
    private int page = 1;

    public BalanceDetailPresenter(BalanceDetailContract.View view, AccountServiceImpl repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void subscribe() {
        super.subscribe();
        refresh();
    }

    @Override
    public void refresh() {
        // Only refresh shows the blocking loading view, which is hidden after either success or
        // error; loadMore shows none.
        subscriptions.add(repository.getBalanceDetails(1)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(() -> view.showLoadingView(false))
                .doAfterTerminate(() -> view.hideLoadingView())
                .subscribe(list -> {
                    // The reset happens only on success, so a failed refresh leaves the counter
                    // matching the list still on screen.
                    page = 1;
                    view.showFirstPage(list);
                }, error -> handleError(error, R.string.network_error, view)));
    }

    @Override
    public void loadMore() {
        subscriptions.add(repository.getBalanceDetails(page + 1)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(list -> {
                    // For example, with page 2 shown, loadMore requests page 3. On success page
                    // becomes 3, even if the page is empty. On failure it stays at 2, so the next
                    // loadMore asks for page 3 again.
                    page++;
                    view.showMore(list);
                }, error -> {
                    handleError(error, R.string.network_error, view);
                    // Runs after handleError so the refresh view also leaves its loading state.
                    view.showLoadMoreError();
                }));
    }
}
