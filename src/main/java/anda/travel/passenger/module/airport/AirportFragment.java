/*
 * Airport ordering screen that implements the contract's View and drives an AirportPresenter.
 * onCreate injects the BusinessRepository and builds the presenter from AppComponent providers.
 * onCreateView wires the click handlers and hands the BusinessEntity argument to the presenter.
 * The terminal list and car levels both arrive through showList; the terminalsRequested flag and
 * the element type decide which one was delivered. Choosing a new city sets cityChanged and
 * reloads the business, so that the next car-level list reopens the terminal picker for that city.
 * The current addresses and appointment time are read directly from businessRepository, which the
 * fragment shares with the presenter.
 */
package anda.travel.passenger.module.airport;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import anda.travel.passenger.R;
import anda.travel.passenger.common.AppComponent;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseFragment;
import anda.travel.passenger.data.business.BusinessRepository;
import anda.travel.passenger.data.entity.AirportEntity;
import anda.travel.passenger.data.entity.BusinessEntity;
import anda.travel.passenger.data.entity.CarTypeEntity;
import anda.travel.passenger.data.entity.CityEntity;
import anda.travel.passenger.data.entity.CouponEntity;
import anda.travel.passenger.data.entity.FareEntity;
import anda.travel.passenger.module.costdetail.adapter.CostDetailAdapter;
import anda.travel.passenger.module.detail.special.SpecialDetailActivity;
import anda.travel.passenger.module.passenger.PassActivity;
import anda.travel.passenger.module.vo.AddressVO;
import anda.travel.passenger.module.vo.PassengerVO;
import anda.travel.passenger.util.sortlistview.CityListAdapter;
import anda.travel.passenger.view.dialog.AirportSelectDialog;
import anda.travel.passenger.view.dialog.RemarkDialog;
import anda.travel.passenger.view.dialog.TimeWheelDialog;
import anda.travel.utils.DateFormatUtils;
import anda.travel.utils.MoneyUtils;
import anda.travel.utils.RxSchedulers;
import anda.travel.view.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Airport pickup and drop-off ordering.
 */
public class AirportFragment extends BaseFragment implements AirportContract.View {

    /**
     * newInstance writes the serialized BusinessEntity under this key, and onCreateView reads it
     * back.
     */
    private static final String KEY_BUSINESS = "business";

    @Inject
    BusinessRepository businessRepository;

    /**
     * Built once in onCreate and kept for the fragment's lifetime. The fragment also calls its
     * public members beyond the contract, such as isAirportPickup and costItems.
     */
    AirportPresenter presenter;

    private TextView tvCity;
    private TextView tvPickup;
    private TextView tvDropoff;
    private TextView tvStart;
    private TextView tvEnd;
    private TextView tvTime;
    private LinearLayout llLevels;
    private TextView tvFare;
    private TextView tvFareCoupon;
    private TextView tvFareRemark;
    private TextView tvFareDetail;
    private RecyclerView rvCost;
    private TextView tvPassenger;
    private TextView tvCoupon;
    private TextView tvRemark;
    private TextView tvSubmit;

    private CostDetailAdapter costAdapter;
    /**
     * Kept so that choosing a city can dismiss the open terminal dialog. It is null until
     * openTerminals first runs.
     */
    private AirportSelectDialog airportDialog;

    // 定位所在城市（航站楼列表里“切换城市”显示它）
    private CityEntity city;
    // 当前车辆级别
    private String levelUuid;
    // 正在请求航站楼列表（空列表也要打开选择框）
    private boolean terminalsRequested;
    // 换了城市，等新业务线的车辆级别到达后打开新城市的航站楼
    private boolean cityChanged;

    /**
     * onCreateView reads this argument without a null check, so fragments have to be created
     * through this method.
     */
    public static AirportFragment newInstance(BusinessEntity business) {
        AirportFragment fragment = new AirportFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_BUSINESS, business);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent component = Application.getAppComponent();
        // Injection has to run before the presenter is built. The `() -> businessRepository`
        // provider reads the field when get() calls it, so it must already be filled.
        component.injectAirport(this);
        // The members injector supplies the preference helper and business manager. `() -> this`
        // makes this fragment the presenter's View, and the final get() builds exactly one
        // presenter.
        presenter = AirportPresenter_Factory.create(
                AirportPresenter_MembersInjector.create(component::getPreferenceHelper, component::getBusinessManager),
                () -> this,
                component::getLocationRepository,
                component::addressRepository,
                component::getUserRepository,
                component::getTripRepository,
                () -> businessRepository,
                component::getCacheManager,
                component::getFeedbackService).get();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_airport, container, false);
        tvCity = (TextView) rootView.findViewById(R.id.tv_airport_city);
        tvPickup = (TextView) rootView.findViewById(R.id.tv_airport_pickup);
        tvDropoff = (TextView) rootView.findViewById(R.id.tv_airport_dropoff);
        tvStart = (TextView) rootView.findViewById(R.id.tv_airport_start);
        tvEnd = (TextView) rootView.findViewById(R.id.tv_airport_end);
        tvTime = (TextView) rootView.findViewById(R.id.tv_airport_time);
        llLevels = (LinearLayout) rootView.findViewById(R.id.ll_airport_levels);
        tvFare = (TextView) rootView.findViewById(R.id.tv_airport_fare);
        tvFareCoupon = (TextView) rootView.findViewById(R.id.tv_airport_fare_coupon);
        tvFareRemark = (TextView) rootView.findViewById(R.id.tv_airport_fare_remark);
        tvFareDetail = (TextView) rootView.findViewById(R.id.tv_airport_fare_detail);
        rvCost = (RecyclerView) rootView.findViewById(R.id.rv_airport_cost);
        tvPassenger = (TextView) rootView.findViewById(R.id.tv_airport_passenger);
        tvCoupon = (TextView) rootView.findViewById(R.id.tv_airport_coupon);
        tvRemark = (TextView) rootView.findViewById(R.id.tv_airport_remark);
        tvSubmit = (TextView) rootView.findViewById(R.id.tv_airport_submit);

        costAdapter = new CostDetailAdapter(getContext());
        rvCost.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCost.setAdapter(costAdapter);

        rootView.findViewById(R.id.tv_airport_back).setOnClickListener(v -> getActivity().onBackPressed());
        tvCity.setOnClickListener(v -> openCityList());
        tvPickup.setOnClickListener(v -> switchPickup(true));
        tvDropoff.setOnClickListener(v -> switchPickup(false));
        // The flag tells onAddressClicked whether the tapped field is the airport side. In pickup
        // mode the start field opens terminals and the end field uses the current location. In
        // drop-off mode it is the other way round.
        tvStart.setOnClickListener(v -> onAddressClicked(presenter.isAirportPickup()));
        tvEnd.setOnClickListener(v -> onAddressClicked(!presenter.isAirportPickup()));
        tvTime.setOnClickListener(v -> openTimeWheel());
        tvFareDetail.setOnClickListener(v -> toggleCostDetail());
        tvPassenger.setOnClickListener(v -> openPassengers());
        tvCoupon.setOnClickListener(v -> openCoupons());
        tvRemark.setOnClickListener(v -> presenter.loadRemarkTags());
        // The order is submitted only when isFastClick() returns false, so a burst of taps does
        // not send several submissions.
        tvSubmit.setOnClickListener(v -> {
            if (!isFastClick()) {
                presenter.submitOrder();
            }
        });

        // The tab and empty address fields are shown before any data arrives, so the hints match
        // the presenter's current mode.
        showTab(presenter.isAirportPickup());
        showStartAddress(null);
        showEndAddress(null);

        BusinessEntity business = (BusinessEntity) getArguments().getSerializable(KEY_BUSINESS);
        // The entity is applied to the presenter before its detail is loaded, so the load runs
        // against the business this fragment was opened with.
        presenter.applyBusinessEntity(business);
        presenter.loadBusinessDetail(business);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, so changes made on pages opened from here, such as the
        // passenger list, are picked up on return.
        presenter.refreshOrderInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    public boolean handleBackPressed() {
        // Resets the presenter's order state and always returns false.
        presenter.resetOrderState();
        return false;
    }

    private void switchPickup(boolean airportPickup) {
        // Tapping the tab that is already selected does nothing.
        if (airportPickup == presenter.isAirportPickup()) {
            return;
        }
        // The mode is updated first, so showTab and the address hints produced during
        // switchAddresses read the new side.
        presenter.setAirportPickup(airportPickup);
        showTab(airportPickup);
        presenter.switchAddresses(airportPickup);
    }

    private void showTab(boolean airportPickup) {
        tvPickup.setSelected(airportPickup);
        tvDropoff.setSelected(!airportPickup);
    }

    /**
     * 航站楼一侧打开航站楼列表；另一侧用当前位置
     */
    private void onAddressClicked(boolean airportSide) {
        if (airportSide) {
            // Set before the request so an empty terminal list still opens the dialog in showList
            // instead of being taken for car levels.
            terminalsRequested = true;
            presenter.loadAirports();
        } else {
            // The current location is converted to an AddressVO. A failure only shows a
            // locate-error toast, and no address is changed.
            Application.getAppComponent().getLocationRepository().getCurrentLocation()
                    .map(AddressVO::createFrom)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(this::applyCurrentLocation,
                            throwable -> showToast(R.string.locate_error));
        }
    }

    private void applyCurrentLocation(AddressVO address) {
        // The located address fills the non-airport side. In pickup mode that is the secondary
        // address; in drop-off mode it is the located address. switchAddresses is then called with
        // the unchanged mode.
        if (presenter.isAirportPickup()) {
            presenter.setSecondaryAddress(address);
        } else {
            presenter.setLocatedAddress(address);
        }
        presenter.switchAddresses(presenter.isAirportPickup());
    }

    private void openTerminals(List<AirportEntity> airports) {
        // The airport side's current address is the start in pickup mode and the end in drop-off
        // mode.
        AddressVO current = presenter.isAirportPickup()
                ? businessRepository.getStartAddress() : businessRepository.getEndAddress();
        // It stays -1 when no terminal name matches the current title. When several match, the
        // last one wins; for example, names [A, B, A] with title A give 2.
        int selected = -1;
        for (int i = 0; i < airports.size(); i++) {
            if (current != null && airports.get(i).getName().equals(current.getTitle())) {
                selected = i;
            }
        }
        // The header shows the known city's name, or the choose-city prompt, with " >" appended.
        // Tapping it opens the city list.
        String cityName = city == null ? getString(R.string.airport_choose_city) : city.getCityName();
        airportDialog = new AirportSelectDialog(getContext(), new ArrayList<>(airports), selected, cityName + " >",
                (position, entity) -> presenter.onAirportSelected(entity), this::openCityList);
        airportDialog.show();
    }

    private void openCityList() {
        Application.getAppComponent().getCacheManager().getCities()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::showCityList,
                        throwable -> showToast(R.string.network_error));
    }

    private void showCityList(List<CityEntity> cities) {
        // The cities are copied into a new list so the appended "other city" row, sorted under
        // "#", does not go into the cached list.
        List<CityEntity> rows = new ArrayList<>(cities);
        CityEntity other = new CityEntity();
        other.setCityName(getString(R.string.other_city_open));
        other.setSortLetters("#");
        rows.add(other);

        ListView listView = new ListView(getContext());
        CityListAdapter adapter = new CityListAdapter(getContext(), rows);
        listView.setAdapter(adapter);
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.airport_choose_city)
                .setView(listView)
                .show();
        // A tap closes the dialog before the chosen city is handled.
        adapter.setListener(entity -> {
            dialog.dismiss();
            onCityChosen(entity);
        });
    }

    private void onCityChosen(CityEntity chosen) {
        // The terminal dialog is dismissed first because the terminals of the new city are
        // reopened once its car levels arrive.
        if (airportDialog != null) {
            airportDialog.dismissDialog();
        }
        city = chosen;
        tvCity.setText(chosen.getCityName());
        // The flag makes the next car-level list in showList reopen the terminal picker.
        // showBusiness clears it when the city has no business.
        cityChanged = true;
        presenter.loadBusinessByCity(chosen.getAdcode());
    }

    private void openTimeWheel() {
        // The wheel starts at the stored appointment time for a reservation and at the current
        // time otherwise.
        long time = businessRepository.isReservation() ? businessRepository.getAppointmentTime() : System.currentTimeMillis();
        new TimeWheelDialog(getContext(), getString(R.string.airport_time_title), false, time,
                (selected, reservation) -> {
                    // 0 stands for "now". The fare is recalculated right after the time is stored.
                    presenter.setPickupTime(reservation ? selected : 0);
                    presenter.recalculateFare();
                }).show();
    }

    private void toggleCostDetail() {
        if (rvCost.getVisibility() == View.VISIBLE) {
            rvCost.setVisibility(View.GONE);
        } else {
            // The cost list is refilled from the presenter each time it is expanded, so it
            // reflects the latest fare.
            costAdapter.setAll(presenter.costItems);
            rvCost.setVisibility(View.VISIBLE);
        }
    }

    private void openPassengers() {
        // Without a token the user is sent to login instead of the passenger page.
        if (!presenter.hasToken()) {
            toLogin();
            return;
        }
        PassActivity.start(getContext());
    }

    /**
     * 选券：本人的优惠券，或不使用
     */
    private void openCoupons() {
        if (!presenter.hasToken()) {
            toLogin();
            return;
        }
        Application.getAppComponent().getWalletService().getCoupons(1)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::showCoupons,
                        throwable -> showToast(R.string.network_error));
    }

    private void showCoupons(List<CouponEntity> coupons) {
        // Index 0 holds the "no coupon" entry, so coupon i sits at i + 1. For example, with two
        // coupons, which = 2 selects coupons.get(1), and which = 0 selects none.
        String[] items = new String[coupons.size() + 1];
        items[0] = getString(R.string.airport_coupon_none);
        for (int i = 0; i < coupons.size(); i++) {
            items[i + 1] = couponText(coupons.get(i));
        }
        new AlertDialog.Builder(getContext())
                .setItems(items, (dialog, which) -> {
                    CouponEntity coupon = which == 0 ? null : coupons.get(which - 1);
                    // The presenter gets null for "no coupon" and, in every case, the number of
                    // coupons offered.
                    presenter.applyCoupon(coupon == null ? null : coupon.getUuid(), coupons.size());
                    tvCoupon.setText(coupon == null ? getString(R.string.airport_coupon_none)
                            : getString(R.string.airport_coupon, couponText(coupon)));
                })
                .show();
    }

    private static String couponText(CouponEntity coupon) {
        // A type of 2 appends 折 and any other type appends 元. For example, name "X", money 8 and
        // type 2 give "X 8折".
        return coupon.getName() + " " + coupon.getMoney() + (coupon.getType() == 2 ? "折" : "元");
    }

    /**
     * The current level is kept if it is still in the new list, otherwise the first level is
     * chosen. For example, a previous uuid missing from [a, b] becomes a. An empty list sets null
     * and plans no route.
     */
    private void showLevels(List<CarTypeEntity> levels) {
        llLevels.removeAllViews();
        boolean found = false;
        for (CarTypeEntity level : levels) {
            found |= level.getUuid().equals(levelUuid);
        }
        if (!found) {
            levelUuid = levels.isEmpty() ? null : levels.get(0).getUuid();
        }
        for (CarTypeEntity level : levels) {
            TextView item = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.item_airport_level, llLevels, false);
            item.setText(level.getName());
            // The uuid is stored as the view's tag so chooseLevel can find the selected item
            // without a second list.
            item.setTag(level.getUuid());
            item.setSelected(level.getUuid().equals(levelUuid));
            item.setOnClickListener(v -> chooseLevel(level.getUuid()));
            llLevels.addView(item);
        }
        if (levelUuid != null) {
            // Every delivered level list triggers route planning for the chosen level.
            presenter.planRoute(getContext(), levelUuid);
        }
    }

    private void chooseLevel(String uuid) {
        levelUuid = uuid;
        for (int i = 0; i < llLevels.getChildCount(); i++) {
            View item = llLevels.getChildAt(i);
            // The selection is moved by comparing each child's tag with the tapped uuid, and then
            // the route is planned for it.
            item.setSelected(uuid.equals(item.getTag()));
        }
        presenter.planRoute(getContext(), uuid);
    }

    private static String addressText(AddressVO address) {
        // The title is shown, or the full address when the title is empty.
        return TextUtils.isEmpty(address.getTitle()) ? address.getAddress() : address.getTitle();
    }

    private void showOrderDialog(String message, String orderUuid) {
        new BaseDialog(getContext(), BaseDialog.DialogType.NORMAL_TYPE)
                .setMessage(message)
                .setNegativeButton(getString(R.string.base_dialog_cancel))
                .setPositiveButton(getString(R.string.airport_order_view))
                .setNegativeListener(BaseDialog::dismiss)
                .setPositiveListener(dialog -> {
                    dialog.dismiss();
                    // The detail page opens only when an order uuid was given. The activity
                    // finishes in both cases.
                    if (orderUuid != null) {
                        SpecialDetailActivity.start(getContext(), orderUuid);
                    }
                    getActivity().finish();
                })
                .show();
    }

    @Override
    public void showCity(CityEntity city) {
        // The city is kept so the terminal dialog header and the closed-city text can show its
        // name.
        this.city = city;
        tvCity.setText(city.getCityName());
    }

    @Override
    public void showBusinessInfo(BusinessEntity business, boolean reservation) {
        // The business argument is not read. A reservation shows the repository's appointment
        // time, and any other order shows "now" through the value 0.
        showPickupTime(reservation ? businessRepository.getAppointmentTime() : 0);
    }

    @Override
    public void showPassenger(PassengerVO passenger) {
        // A null passenger means the rider is the user, so the self label is shown.
        tvPassenger.setText(passenger == null ? getString(R.string.airport_passenger_self)
                : getString(R.string.airport_passenger, passenger.getName() + " " + passenger.getMobile()));
    }

    @Override
    public void showStartAddress(AddressVO address) {
        tvStart.setText(address == null ? null : addressText(address));
        // The hint follows the mode. The start is the terminal in pickup mode and the end is the
        // terminal in drop-off mode.
        tvStart.setHint(presenter.isAirportPickup() ? R.string.airport_choose_terminal : R.string.airport_where_from);
    }

    @Override
    public void showEndAddress(AddressVO address) {
        tvEnd.setText(address == null ? null : addressText(address));
        tvEnd.setHint(presenter.isAirportPickup() ? R.string.airport_where_to : R.string.airport_choose_terminal);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Only true changes anything. The loading text stays until showFare, showNoFare or
        // showRequestFailed replaces it.
        if (refreshing) {
            tvFare.setText(R.string.airport_fare_loading);
        }
    }

    @Override
    public void showLoading(boolean cancelable) {
        showLoadingView(cancelable);
    }

    @Override
    public void finishLoading() {
        hideLoadingView();
    }

    @Override
    public void showList(List list) {
        // An empty list counts as terminals only while a terminal request is pending. A non-empty
        // list is classified by its first element. For example, an empty reply to loadAirports
        // still opens an empty terminal dialog.
        if (list.isEmpty() ? terminalsRequested : list.get(0) instanceof AirportEntity) {
            terminalsRequested = false;
            openTerminals((List<AirportEntity>) list);
        } else {
            showLevels((List<CarTypeEntity>) list);
            // After a city change, the arrival of the new business's car levels reopens the
            // terminal picker for that city.
            if (cityChanged) {
                cityChanged = false;
                onAddressClicked(true);
            }
        }
    }

    @Override
    public void showBusiness(BusinessEntity business) {
        // A null business means the city is closed. The pending reopen is cancelled, the levels
        // and fare are cleared, and "closed" is appended to the city name. A non-null business
        // changes nothing here.
        if (business == null) {
            cityChanged = false;
            llLevels.removeAllViews();
            showNoFare();
            tvCity.setText(city == null ? getString(R.string.airport_city_closed)
                    : city.getCityName() + getString(R.string.airport_city_closed));
        }
    }

    @Override
    public void showFare(double totalFare, double couponMoney, boolean loggedIn, String remark, FareEntity fare) {
        tvFare.setText(getString(R.string.airport_fare, MoneyUtils.formatMoney(totalFare)));
        // The coupon line appears only for a positive discount and the remark only when it is
        // non-empty. The cost detail starts collapsed, and submit is enabled.
        tvFareCoupon.setVisibility(couponMoney > 0 ? View.VISIBLE : View.GONE);
        tvFareCoupon.setText(getString(R.string.airport_fare_coupon, MoneyUtils.formatMoney(couponMoney)));
        tvFareRemark.setVisibility(TextUtils.isEmpty(remark) ? View.GONE : View.VISIBLE);
        tvFareRemark.setText(remark);
        tvFareDetail.setVisibility(View.VISIBLE);
        rvCost.setVisibility(View.GONE);
        setEnabled(true);
    }

    @Override
    public void showNoFare() {
        tvFare.setText(R.string.airport_no_fare);
        tvFareCoupon.setVisibility(View.GONE);
        tvFareRemark.setVisibility(View.GONE);
        tvFareDetail.setVisibility(View.GONE);
        rvCost.setVisibility(View.GONE);
        // With no fare the order cannot be submitted.
        setEnabled(false);
    }

    @Override
    public void showRequestFailed() {
        // The no-fare state is reused and then its text is replaced with the failure message.
        showNoFare();
        tvFare.setText(R.string.airport_fare_failed);
    }

    @Override
    public void setEnabled(boolean enabled) {
        tvSubmit.setEnabled(enabled);
    }

    @Override
    public void showLoginRequired() {
        toLogin();
    }

    @Override
    public void showError(String message) {
        toast(message);
    }

    @Override
    public void showHomeOrder(String orderUuid, String entBusiUuid) {
        // a waiting order is shown on the home's waiting page, the detail is for accepted orders
        showOrderDialog(getString(R.string.airport_order_unfinished), null);
    }

    @Override
    public void showAcceptedOrder(String orderUuid, String entBusiUuid) {
        showOrderDialog(getString(R.string.airport_order_accepted), orderUuid);
    }

    @Override
    public void showPickupTime(long time) {
        // Any value of 0 or less reads as "now". Other values are formatted as month, day and time
        // followed by a departure suffix.
        tvTime.setText(time <= 0 ? getString(R.string.airport_time_now)
                : DateFormatUtils.format(time, "MM月dd日 HH:mm") + " 出发");
    }

    @Override
    public void showRemarkDialog(ArrayList tags, ArrayList<String> selected) {
        new RemarkDialog(getContext(), tags, selected, (content, remarks) -> {
            // The remark is saved before the label is updated. An empty remark shows the "none"
            // text.
            presenter.saveRemark(content, remarks);
            tvRemark.setText(TextUtils.isEmpty(content) ? getString(R.string.airport_remark_none) : content);
        }).show();
    }

    @Override
    public void clearAll() {
        showStartAddress(null);
        showEndAddress(null);
        showNoFare();
        tvRemark.setText(R.string.airport_remark_none);
        tvCoupon.setText(R.string.airport_coupon_none);
    }

    @Override
    public void resetView() {
        showPickupTime(0);
        setEnabled(false);
    }
}
