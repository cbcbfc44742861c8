/*
 * Builds the home screen's overlay views, creates a HomePresenter in onAttach and drives it
 * through the fragment lifecycle: bus registration, upgrade, ad and location loads when the view
 * is created, data and unread counts on each resume, pause on pause, teardown when the view is
 * destroyed. The presenter calls back through the HomeView methods, which fill the business tabs,
 * switch the visible page panel and set the hint, error bar and badge. Each business tab carries
 * its BusinessEntity as the view tag, and refreshView compares those tags with
 * BusinessRepository's current business.
 */
package anda.travel.passenger.module.home.special;

import anda.travel.passenger.AppConfig;
import anda.travel.passenger.R;
import anda.travel.passenger.common.AppComponent;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseFragment;
import anda.travel.passenger.data.business.BusinessRepository;
import anda.travel.passenger.data.entity.BusinessEntity;
import anda.travel.passenger.data.entity.UpgradeEntity;
import anda.travel.passenger.event.MessageEvent;
import anda.travel.passenger.module.home.HomePage;
import anda.travel.passenger.module.home.MainActivity;
import anda.travel.passenger.module.home.controls.HomeContract;
import anda.travel.passenger.module.home.controls.HomePresenter;
import anda.travel.passenger.module.home.controls.HomePresenterFactory;
import anda.travel.passenger.module.home.controls.HomePresenterMembersInjector;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The home controls over the map: the business lines (the selected one kept in BusinessRepository),
 * the HOME / CONFIRM / WAITING panels, the network error bar, the badges and the upgrade notice.
 * Driven by HomePresenter.
 */
public class SpecialHomeFragment extends BaseFragment implements HomeContract.HomeView {

    /**
     * Set by appComponent.injectSpecialHome in onAttach; refreshView reads the current business
     * from it.
     */
    @Inject
    BusinessRepository businessRepository;

    /**
     * Built by hand in onAttach rather than injected, so it exists before onCreateView calls it.
     */
    HomePresenter presenter;

    private LinearLayout llBusinesses;
    private View ivBadge;
    private View tvNetworkError;
    private View llPageHome;
    private View tvPageConfirm;
    private View tvPageWaiting;
    private TextView tvBusiness;
    private TextView tvHint;

    /**
     * Both flags feed the single ivBadge dot, which shows while either is true, so clearing one
     * does not hide a dot the other still needs.
     */
    private boolean activityBadge;
    private boolean messageBadge;

    public static SpecialHomeFragment newInstance() {
        return new SpecialHomeFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection comes first because refreshView depends on businessRepository being set.
        AppComponent appComponent = Application.getAppComponent();
        appComponent.injectSpecialHome(this);
        // Each dependency is passed as a method reference onto the app component, and the lambda
        // returning this hands the fragment in as the HomeView; get() then builds the presenter
        // once per attach.
        presenter = HomePresenterFactory.create(
                HomePresenterMembersInjector.create(appComponent::getPreferenceHelper),
                () -> this,
                appComponent::getHomeRepository,
                appComponent::getUserRepository,
                appComponent::getNetworkMonitor,
                appComponent::getBusinessManager,
                appComponent::getCacheManager,
                appComponent::getLocationRepository).get();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_special_home, container, false);
        // All views are looked up before the presenter calls below, because the HomeView callbacks
        // read these fields.
        llBusinesses = (LinearLayout) rootView.findViewById(R.id.ll_home_businesses);
        ivBadge = rootView.findViewById(R.id.iv_home_badge);
        tvNetworkError = rootView.findViewById(R.id.tv_home_network_error);
        llPageHome = rootView.findViewById(R.id.ll_home_page_home);
        tvPageConfirm = rootView.findViewById(R.id.tv_home_page_confirm);
        tvPageWaiting = rootView.findViewById(R.id.tv_home_page_waiting);
        tvBusiness = (TextView) rootView.findViewById(R.id.tv_home_business);
        tvHint = (TextView) rootView.findViewById(R.id.tv_home_hint);
        // Assumes the host is MainActivity; any other host throws ClassCastException on click.
        rootView.findViewById(R.id.fl_home_menu).setOnClickListener(v -> ((MainActivity) getActivity()).openMenu());

        // Registered here and unregistered in onDestroyView, so bus events are only taken while
        // this view exists.
        presenter.registerBus();
        presenter.loadUpgradeInfo(AppConfig.VERSION_NAME);
        presenter.loadHomeAds();
        // Location is requested only if online when the view is created; onResume does not request
        // it again.
        if (presenter.isOnline()) {
            presenter.loadLocation();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, the first included, after onCreateView; unread messages are
        // fetched only when online.
        presenter.loadData();
        if (presenter.isOnline()) {
            presenter.loadUnreadMsg();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes registerBus from onCreateView before the presenter's own onDestroy.
        presenter.unregisterBus();
        presenter.onDestroy();
    }

    private void onBusinessClick(BusinessEntity business) {
        // The presenter records the choice first, then the activity switches by the business uuid;
        // this also assumes a MainActivity host.
        presenter.selectBusiness(business);
        ((MainActivity) getActivity()).switchBusiness(business.getEntBusiUuid());
    }

    @Override
    public void restoreView() {
        // Restoring only puts back the available hint; tabs and panels are left as they are.
        updateStatus(true);
    }

    /**
     * Marks the business line that BusinessRepository holds.
     */
    @Override
    public void refreshView() {
        // A null current business leaves every tab unselected and the name label empty. Example:
        // tabs for uuids A and B with current B give A the normal color and no background, and B
        // the selected color and the line drawable.
        BusinessEntity current = businessRepository.getCurrentBusiness();
        for (int i = 0; i < llBusinesses.getChildCount(); i++) {
            TextView tab = (TextView) llBusinesses.getChildAt(i);
            // Tags are set in showBusinesses, so every child here must be a TextView tagged with a
            // BusinessEntity.
            BusinessEntity business = (BusinessEntity) tab.getTag();
            boolean selected = current != null && current.getEntBusiUuid().equals(business.getEntBusiUuid());
            tab.setSelected(selected);
            tab.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.home_tab_selected : R.color.home_tab_text));
            tab.setBackgroundResource(selected ? R.drawable.home_tab_line : 0);
        }
        tvBusiness.setText(current == null ? "" : current.getName());
    }

    @Override
    public void showBusinesses(List<BusinessEntity> businesses) {
        // Old tabs are removed first so repeated calls replace rather than append; an empty list
        // leaves no tabs.
        llBusinesses.removeAllViews();
        for (BusinessEntity business : businesses) {
            TextView tab = new TextView(getContext());
            tab.setText(business.getName());
            tab.setTextSize(15);
            tab.setGravity(Gravity.CENTER);
            tab.setTag(business);
            tab.setOnClickListener(v -> onBusinessClick(business));
            // Width 0 with weight 1 splits the row evenly: three businesses get a third each.
            llBusinesses.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // New tabs start unselected, so the selection is applied again.
        refreshView();
    }

    @Override
    public void showBusiness(BusinessEntity business) {
        refreshView();
    }

    @Override
    public void showPage(HomePage page) {
        // Exactly one panel is visible for HOME, CONFIRM or WAITING; a page matching none of them,
        // null included, hides all three.
        llPageHome.setVisibility(page == HomePage.HOME ? View.VISIBLE : View.GONE);
        tvPageConfirm.setVisibility(page == HomePage.CONFIRM ? View.VISIBLE : View.GONE);
        tvPageWaiting.setVisibility(page == HomePage.WAITING ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNetworkError(boolean show) {
        tvNetworkError.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateStatus(boolean available) {
        tvHint.setText(available ? R.string.home_hint_pick : R.string.home_hint_not_open);
    }

    @Override
    public void showActivityBadge(boolean show) {
        activityBadge = show;
        // Example: showActivityBadge(false) while messageBadge is true keeps the dot visible.
        ivBadge.setVisibility(activityBadge || messageBadge ? View.VISIBLE : View.GONE);
    }

    /**
     * The dot on the menu button, and the menu's own red dots (messages: 999, wallet: 888).
     */
    @Override
    public void showMessageBadge(boolean sysMsg, boolean newCoupon) {
        // Either a system message or a new coupon sets the flag; both events are posted on every
        // call, false values included, so the menu can clear its dots as well as set them.
        messageBadge = sysMsg || newCoupon;
        ivBadge.setVisibility(activityBadge || messageBadge ? View.VISIBLE : View.GONE);
        EventBus.getDefault().post(new MessageEvent(999, sysMsg));
        EventBus.getDefault().post(new MessageEvent(888, newCoupon));
    }

    @Override
    public void showUpgrade(UpgradeEntity upgrade) {
        // Nothing is shown for a null entity or for any flag value other than 1.
        if (upgrade == null || upgrade.getIsUpgrade() != 1) {
            return;
        }
        // The OK button has no listener, so tapping it only closes the dialog; the version number
        // fills the content string's placeholder.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.home_upgrade_title)
                .setMessage(getString(R.string.home_upgrade_content, upgrade.getVersionNo()))
                .setPositiveButton(R.string.home_upgrade_ok, null)
                .show();
    }
}
