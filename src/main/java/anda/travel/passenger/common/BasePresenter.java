/*
 * Shared presenter state: a CompositeSubscription that presenters add their Rx work to, and an
 * attached flag that tracks whether the view is live. The lifecycle comes in several spellings.
 * start, subscribe, onCreate and onStart set attached, while stop, unsubscribe, onStop and
 * onDestroy clear it and drop the subscriptions. PresenterInjector fills preferenceHelper.
 */
package anda.travel.passenger.common;

import android.support.annotation.StringRes;

import anda.travel.network.RequestError;
import anda.travel.utils.PreferenceHelper;
import anda.travel.utils.ToastUtils;

import rx.subscriptions.CompositeSubscription;

/**
 * The presenters' base: the subscriptions they add to, cleared when their view stops, and the
 * error message they show for a failed request.
 */
public class BasePresenter {

    /**
     * clear() unsubscribes everything added so far but leaves the composite usable, so a presenter
     * can add new work after being started again.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Starts as true, so a presenter used before any lifecycle call counts as attached.
     */
    protected boolean attached = true;

    protected boolean needRefresh = true;

    protected PreferenceHelper preferenceHelper;

    public void start() {
        attached = true;
    }

    public void stop() {
        attached = false;
        subscriptions.clear();
    }

    public void subscribe() {
        attached = true;
    }

    public void unsubscribe() {
        attached = false;
        subscriptions.clear();
    }

    public void onCreate() {
        attached = true;
    }

    public void onStart() {
        attached = true;
    }

    public void onPause() {
    }

    public void pause() {
    }

    public void onStop() {
        attached = false;
        subscriptions.clear();
    }

    public void onDestroy() {
        attached = false;
        subscriptions.clear();
    }

    protected void handleError(Throwable throwable, @StringRes int defaultMessage, Object view) {
        showError(throwable, defaultMessage);
    }

    /**
     * A failed request's message from the server, else the given one.
     */
    public static void showError(Throwable throwable, @StringRes int defaultMessage) {
        // For example, a RequestError carrying a server message is toasted as it is. A plain
        // IOException, or a RequestError whose getMsg() is null, shows defaultMessage instead.
        if (throwable instanceof RequestError && ((RequestError) throwable).getMsg() != null) {
            ToastUtils.getInstance().show(((RequestError) throwable).getMsg());
        } else {
            ToastUtils.getInstance().show(defaultMessage);
        }
    }
}
