/*
 * Drives the airport booking screen. It keeps the airport, the located device address and the
 * other trip end, and chooses which of them is the start or the end depending on whether the trip
 * is an airport pickup. Each choice is mirrored to the view, to addressRepository and to
 * passengerStore. Pricing has to run in a fixed order: planRoute stores fareKey and searches a
 * driving route, onRouteResult records distance and duration, recalculateFare calls estimateFare,
 * and parseFareResponse keeps totalFare, valuationType and benefitUuid. submitOrder then combines
 * those fields with the stored addresses and passenger to save the order.
 */
package anda.travel.passenger.module.airport;

import anda.travel.network.RequestError;
import anda.travel.network.RetrofitRequestTool;
import anda.travel.passenger.R;
import anda.travel.passenger.common.BasePresenter;
import anda.travel.passenger.core.BusinessManager;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.address.AddressRepository;
import anda.travel.passenger.data.address.AddressType;
import anda.travel.passenger.data.business.BusinessRepository;
import anda.travel.passenger.data.entity.AddressEntity;
import anda.travel.passenger.data.entity.AirportEntity;
import anda.travel.passenger.data.entity.BusinessEntity;
import anda.travel.passenger.data.entity.CityEntity;
import anda.travel.passenger.data.entity.CostItemEntity;
import anda.travel.passenger.data.entity.FareEntity;
import anda.travel.passenger.data.entity.HomeOrderEntity;
import anda.travel.passenger.data.entity.OrderEntity;
import anda.travel.passenger.data.feedback.FeedbackServiceImpl;
import anda.travel.passenger.data.location.LocationRepository;
import anda.travel.passenger.data.order.OrderRepository;
import anda.travel.passenger.data.params.SaveOrderParam;
import anda.travel.passenger.module.home.HomePage;
import anda.travel.passenger.module.home.MainActivity;
import anda.travel.passenger.module.vo.AddressVO;
import anda.travel.passenger.module.vo.CostItemsVO;
import anda.travel.passenger.module.vo.PassengerVO;
import anda.travel.utils.Logger;
import anda.travel.utils.PreferenceHelper;
import anda.travel.utils.RxSchedulers;
import anda.travel.utils.ToastUtils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * Presenter for AirportContract. hasRequiredInputs is the gate for the pricing and car-type steps,
 * and it disables the view whenever the gate fails.
 */
public class AirportPresenter extends BasePresenter implements AirportContract.Presenter {

    /**
     * Supplies both the current device location and the driving-route searches.
     */
    private final LocationRepository locationRepository;
    private final AccountServiceImpl accountService;
    private final OrderRepository orderRepository;


    /**
     * Source of airport lists through getAirports, queried with the current business uuid or with
     * an empty string when no business is set.
     */
    private final AddressType cityBusinessRepository;
    private final FeedbackServiceImpl feedbackService;


    /**
     * Key under which parseFareResponse finds this business's fare inside the JSON response.
     * planRoute sets it to the business uuid, and while it is null hasRequiredInputs fails, so no
     * route, fare or gated car-type load happens.
     */
    private String fareKey;
    /**
     * Route length in kilometres from the last route search; for example 12500 m becomes 12.5. It
     * is sent with both the fare estimate and the order.
     */
    private float distanceKm;
    /**
     * Route duration in milliseconds from the last route search; for example 900 s becomes 900000.
     */
    private long durationMillis;
    /**
     * Fare from the last estimate whose getIsDenominated was 2. An estimate with any other value
     * leaves the earlier fare here, and submitOrder sends whatever is stored.
     */
    private double totalFare;
    /**
     * Copied from the same estimate as totalFare and passed on to the order.
     */
    private String benefitUuid;
    /**
     * Copied from the same estimate as totalFare and passed on to the order.
     */
    private int valuationType;
    /**
     * Last parsed estimate. It is null when the response holds no entry under fareKey.
     */
    public FareEntity fareEntity;
    /**
     * Cost breakdown of the last estimate. It is cleared and refilled on every parse that yields a
     * FareEntity.
     */
    public List<CostItemsVO> costItems = new ArrayList<>();
    /**
     * True means the airport is the trip start; false means it is the trip end. The flag decides
     * which address slot airport results fill and which address pair refreshOrderInfo reloads.
     */
    private boolean airportPickup = true;
    /**
     * Read through RetrofitRequestTool.getToken; an empty token is treated as not logged in.
     */
    @Inject
    PreferenceHelper tokenStore;
    @Inject
    BusinessManager businessManager;

    // Airport address as the start of a pickup
    private AddressVO airportAddress;
    // End address of a pickup
    private AddressVO secondaryAddress;
    // Located address as the start of a drop-off
    private AddressVO locatedAddress;
    // Airport address as the end of a drop-off
    private AddressVO destinationAddress;
    /**
     * Part of the hasRequiredInputs gate; setPickupTime sets it back to true.
     */
    private boolean addressReady = true;
    // Whether the airport list has not been loaded yet
    private boolean firstLoad = true;

    /**
     * Current business. Null means the city has no airport business, and requests then send an
     * empty uuid.
     */
    private BusinessEntity businessEntity;
    /**
     * Receives every display call. A successful submit also casts it to AirportFragment so that
     * its activity can be finished.
     */
    private AirportContract.View view;

    /**
     * Persisted start and end addresses, which estimateFare and submitOrder read back. Each
     * address change here updates it together with passengerStore.
     */
    public AddressRepository addressRepository;
    /**
     * Shared booking state: the chosen addresses, passenger, reservation flag and time, remarks,
     * coupon and the created order.
     */
    public final BusinessRepository passengerStore;

    @Inject
    public AirportPresenter(AirportContract.View view,
                            LocationRepository locationRepository,
                            AddressRepository addressRepository,
                            AccountServiceImpl accountService,
                            OrderRepository orderRepository,
                            BusinessRepository passengerStore,
                            AddressType cityBusinessRepository,
                            FeedbackServiceImpl feedbackService) {
        this.view = view;
        this.locationRepository = locationRepository;
        this.addressRepository = addressRepository;
        this.accountService = accountService;
        this.orderRepository = orderRepository;
        this.passengerStore = passengerStore;
        this.cityBusinessRepository = cityBusinessRepository;
        this.feedbackService = feedbackService;
    }

    public BusinessEntity getBusinessEntity() {
        return businessEntity;
    }

    @Override
    public void loadAirportAddress(AirportEntity airportEntity) {
        // The pickup start and the drop-off end both begin as this airport, so either mode finds
        // the airport on its correct side. The device location is then resolved for the other end.
        destinationAddress = airportAddress = AddressVO.createFrom(airportEntity);

        subscriptions.add(locationRepository.getCurrentLocation()
                .map(AddressVO::createFrom)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::applyLocatedCity,
                        this::onLocateFailed));
    }

    /**
     * Stores the located address as the drop-off start and shows its city, which is built from the
     * address's adcode and city name.
     */
    private void applyLocatedCity(AddressVO addressVO) {
        locatedAddress = addressVO;
        CityEntity city = new CityEntity();
        city.setAdcode(addressVO.getAdCode());
        city.setCityName(addressVO.getCity());
        view.showCity(city);
    }

    /**
     * A location failure leaves locatedAddress unchanged and reports the locate-error string.
     */
    private void onLocateFailed(Throwable throwable) {
        handleError(throwable, R.string.locate_error, view);
    }

    @Override
    public void setLocatedAddress(AddressVO addressVO) {
        locatedAddress = addressVO;
    }

    @Override
    public void setSecondaryAddress(AddressVO addressVO) {
        secondaryAddress = addressVO;
    }

    public void setAirportAddress(AddressVO airportAddress) {
        this.airportAddress = airportAddress;
    }

    public void setDestinationAddress(AddressVO destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    /**
     * Stores the business and loads car types. loadCarTypes is used when both addresses, fareKey
     * and addressReady are present, and loadCarTypeList otherwise; a failed check also disables
     * the view. This is called with null when the city has no airport business.
     */
    public void applyBusinessEntity(BusinessEntity businessEntity) {
        this.businessEntity = businessEntity;
        if (hasRequiredInputs()) {
            this.loadCarTypes();
        } else {
            this.loadCarTypeList();
        }
    }

    /**
     * Loads the passenger and shows the business info. It then reloads the non-airport end from
     * addressRepository: the end address for a pickup, or the start address for a drop-off.
     */
    @Override
    public void refreshOrderInfo() {
        if (businessEntity == null) {
            Logger.e("mCurBusinessEntity = null");
            return;
        }

        // Passenger load errors are only printed, and the rest of the refresh runs regardless.
        subscriptions.add(accountService.getPassengerInfo()
                .map(PassengerVO::createFrom)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::applyPassenger,
                        Throwable::printStackTrace));

        view.showBusinessInfo(businessEntity == null ? passengerStore.getBusiness() : businessEntity,
                passengerStore.isReservation());

        // Records whether the booking was entered from the home page.
        passengerStore.setFromHome(passengerStore.getHomePage() == HomePage.HOME);

        if (isAirportPickup()) {
            subscriptions.add(addressRepository.getEndAddress()
                    .map(AddressVO::createFrom)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(this::onEndAddressLoaded,
                            this::onEndAddressFailed));
        } else {
            subscriptions.add(addressRepository.getStartAddress()
                    .map(AddressVO::createFrom)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(this::onStartAddressLoaded,
                            this::onStartAddressFailed));
        }
    }

    private void applyPassenger(PassengerVO passengerVO) {
        passengerStore.setPassenger(passengerVO);
        view.showPassenger(passengerVO);
    }

    /**
     * A null address leaves the stored end unchanged. Otherwise the address goes to passengerStore
     * first, so hasRequiredInputs sees it before car types load.
     */
    private void onEndAddressLoaded(AddressVO addressVO) {
        if (addressVO != null) {
            passengerStore.setEndAddress(addressVO);
            view.showEndAddress(addressVO);

            if (hasRequiredInputs()) {
                view.setRefreshing(true);
                this.loadCarTypes();
            }
        }
    }

    private void onEndAddressFailed(Throwable throwable) {
        handleError(throwable, R.string.locate_error, view);
    }

    /**
     * Mirrors onEndAddressLoaded for the start side: a null result changes nothing.
     */
    private void onStartAddressLoaded(AddressVO addressVO) {
        if (addressVO != null) {
            view.showStartAddress(addressVO);
            passengerStore.setStartAddress(addressVO);

            if (hasRequiredInputs()) {
                view.setRefreshing(true);
                this.loadCarTypes();
            }
        }
    }

    private void onStartAddressFailed(Throwable throwable) {
        handleError(throwable, R.string.locate_error, view);
    }


    public boolean isAirportPickup() {
        return this.airportPickup;
    }

    public void setAirportPickup(boolean airportPickup) {
        this.airportPickup = airportPickup;
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Fetches the airports for the current business and hands the raw list to the view. Unlike
     * loadBusinessDetail, it changes no address.
     */
    @Override
    public void loadAirports() {
        // An empty string is sent as the uuid when no business is set.
        subscriptions.add(cityBusinessRepository.getAirports(businessEntity == null ? "" : businessEntity.getUuid())
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::showAirportsLoading)
                .doAfterTerminate(this::onAirportsFinished)
                .subscribe(this::showAirports,
                        this::onAirportsFailed));
    }

    private void showAirportsLoading() {
        view.showLoading(false);
    }

    private void onAirportsFinished() {
        view.finishLoading();
    }

    private void showAirports(ArrayList<AirportEntity> list) {
        view.showList(list);
    }

    private void onAirportsFailed(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }

    /**
     * Fetches the airports for the given business and places the first one on the airport side of
     * the trip.
     */
    @Override
    public void loadBusinessDetail(BusinessEntity entity) {
        subscriptions.add(cityBusinessRepository.getAirports(entity == null ? "" : entity.getUuid())
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::showDetailLoading)
                .doAfterTerminate(this::onDetailFinished)
                .subscribe(this::onAirportListLoaded,
                        this::onBusinessDetailFailed));
    }

    private void showDetailLoading() {
        view.showLoading(false);
    }

    private void onDetailFinished() {
        view.finishLoading();
    }

    /**
     * A null or empty list only shows a toast and leaves every address as it was.
     */
    private void onAirportListLoaded(ArrayList<AirportEntity> list) {
        if (list == null || list.size() == 0) {
            ToastUtils.getInstance().show("未获取到航站楼");
            return;
        }

        // Only the first successful load also seeds airportAddress and destinationAddress and
        // starts device location. Later loads just replace the airport side with the first entry
        // of the list.
        if (firstLoad) {
            firstLoad = false;
            loadAirportAddress(list.get(0));
        }

        AddressVO addressVO = AddressVO.createFrom(list.get(0));

        // Pickup puts the airport at the start, drop-off at the end
        if (airportPickup) {
            setAirportAddress(addressVO);
            view.showStartAddress(addressVO);
            addressRepository.saveStartAddress(addressVO.toEntity());
            passengerStore.setStartAddress(addressVO);
        } else {
            setDestinationAddress(addressVO);
            view.showEndAddress(addressVO);
            addressRepository.saveEndAddress(addressVO.toEntity());
            passengerStore.setEndAddress(addressVO);
        }
    }

    private void onBusinessDetailFailed(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }

    /**
     * Places the chosen airport on the start for a pickup or on the end for a drop-off, updating
     * the field, view, passengerStore and addressRepository. It then reloads car types if all
     * inputs are present. A null airport is ignored.
     */
    @Override
    public void onAirportSelected(AirportEntity airport) {
        if (airport == null) {
            return;
        }

        AddressVO addressVO = AddressVO.createFrom(airport);

        if (airportPickup) {
            setAirportAddress(addressVO);
            view.showStartAddress(addressVO);

            passengerStore.setStartAddress(addressVO);
            addressRepository.saveStartAddress(AddressEntity.createFrom(airport));
        } else {
            setDestinationAddress(addressVO);
            view.showEndAddress(addressVO);

            passengerStore.setEndAddress(addressVO);
            addressRepository.saveEndAddress(AddressEntity.createFrom(airport));
        }


        if (hasRequiredInputs()) {
            loadCarTypes();
        }
    }

    /**
     * True only when passengerStore holds both addresses, fareKey is set and addressReady is true.
     * A false result also disables the view, so the call is not read-only.
     */
    public boolean hasRequiredInputs() {
        boolean enabled = passengerStore.getEndAddress() != null
                && passengerStore.getStartAddress() != null
                && fareKey != null
                && addressReady;

        if (!enabled) {
            view.setEnabled(false);
        }

        return enabled;
    }

    public boolean isAddressReady() {
        return this.addressReady;
    }

    public void setAddressReady(boolean addressReady) {
        this.addressReady = addressReady;
    }

    public String getFareKey() {
        return this.fareKey;
    }

    public void setFareKey(String fareKey) {
        this.fareKey = fareKey;
    }

    /**
     * Loads the car types of the current business and gathers them into one list with
     * flatMapIterable and toList, so the view receives a single list. On failure the view shows
     * its request-failed state.
     */
    @Override
    public void loadCarTypes() {
        subscriptions.add(accountService.getCarTypes(businessEntity == null
                ? ""
                : businessEntity.getUuid())
                .flatMapIterable(list -> list)
                .toList()
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::showCarTypesLoading)
                .doAfterTerminate(view::finishLoading)
                .subscribe(this::showCarTypes,
                        this::onCarTypesFailed));
    }

    private void showCarTypesLoading() {
        view.showLoading(false);
    }

    private void showCarTypes(List list) {
        view.showList(list);
    }

    private void onCarTypesFailed(Throwable throwable) {
        view.showRequestFailed();
        view.finishLoading();
    }

    /**
     * Sends the same car-type request as loadCarTypes. applyBusinessEntity uses it when the trip
     * inputs are incomplete.
     */
    @Override
    public void loadCarTypeList() {
        subscriptions.add(accountService.getCarTypes(businessEntity == null
                ? ""
                : businessEntity.getUuid())
                .flatMapIterable(list -> list)
                .toList()
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::showCarTypeListLoading)
                .doAfterTerminate(this::onCarTypeListFinished)
                .subscribe(this::showCarTypeList,
                        this::onCarTypeListFailed));
    }

    private void showCarTypeListLoading() {
        view.showLoading(false);
    }

    private void onCarTypeListFinished() {
        view.finishLoading();
    }

    private void showCarTypeList(List list) {
        view.showList(list);
    }

    private void onCarTypeListFailed(Throwable throwable) {
        view.showRequestFailed();
        view.finishLoading();
    }

    /**
     * Asks businessManager for the businesses of the given city and applies the airport business
     * among them. Errors go to handleError with the network-error string.
     */
    @Override
    public void loadBusinessByCity(String cityCode) {
        subscriptions.add(businessManager
                .requestBusinesses(cityCode)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::showCityBusinessesLoading)
                .doAfterTerminate(this::onCityBusinessesFinished)
                .subscribe(this::applyCityBusinesses,
                        this::onCityBusinessFailed));

    }

    private void showCityBusinessesLoading() {
        view.showLoading(false);
    }

    private void onCityBusinessesFinished() {
        view.finishLoading();
    }

    /**
     * Every entry whose getEntBusiUuid equals MainActivity.ENT_BUSI_AIRPORT is applied in turn, so
     * with several matches the last one stays current. With no match, or with an empty or null
     * list, the city-not-open toast is shown and the business is cleared.
     */
    private void applyCityBusinesses(List<BusinessEntity> businesses) {
        if (businesses != null && businesses.size() > 0) {
            boolean isOpenCity = false;
            for (BusinessEntity businessEntity : businesses) {

                if (businessEntity.getEntBusiUuid().equals(MainActivity.ENT_BUSI_AIRPORT)) {
                    isOpenCity = true;

                    applyBusinessEntity(businessEntity);
                }
            }
            if (!isOpenCity) {
                ToastUtils.getInstance().show(R.string.city_not_open);
                applyBusinessEntity(null);
                view.showBusiness(null);
                return;
            }
        } else {
            ToastUtils.getInstance().show(R.string.city_not_open);
            applyBusinessEntity(null);
            view.showBusiness(null);
            return;
        }
    }

    private void onCityBusinessFailed(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }


    /**
     * 询价
     *
     * @param businessUuid     二级商户id
     * @param serviceFare      调度费
     * @param distanceKm       距离 km
     * @param durationMillis   时长ms
     * @param appointmentTime  预约时间
     * @param onlyReserveOrder 是否预约用车用车
     */
    @Override
    public void estimateFare(String businessUuid, double serviceFare, double distanceKm, long durationMillis, long appointmentTime, boolean onlyReserveOrder) {
        // Reads the stored start and end addresses together. zip emits only after both reads have
        // emitted, and then one fare request is sent with the pair.
        subscriptions.add(Observable.zip(addressRepository.getStartAddress(),
                addressRepository.getEndAddress(),
                (AddressEntity startAddress,
                 AddressEntity endAddress) -> new AddressEntity[]{startAddress, endAddress})
                .compose(RxSchedulers.applySchedulers())
                .flatMap(addressEntities -> {
                    AddressEntity[] arr = addressEntities;
                    // arr[0] is the start address and arr[1] is the end address, matching the zip
                    // order.
                    AddressEntity address = arr[0];
                    AddressEntity location = arr[1];

                    return accountService.requestFare(businessUuid,
                            serviceFare,
                            distanceKm,
                            durationMillis,
                            appointmentTime,
                            onlyReserveOrder,
                            address,
                            location)
                            .compose(RxSchedulers.applySchedulers());
                })
                .doOnSubscribe(this::showEstimateLoading)
                .doAfterTerminate(this::onEstimateFinished)
                .subscribe(this::parseFareResponse,
                        this::onEstimateFailed));

    }

    private void showEstimateLoading() {
        view.showLoading(false);
    }

    private void onEstimateFinished() {
        view.finishLoading();
    }

    /**
     * The error is logged after the failed state is shown.
     */
    private void onEstimateFailed(Throwable throwable) {
        view.showRequestFailed();
        view.finishLoading();

        com.socks.library.KLog.e(throwable);
    }

    /**
     * 解析询价响应数据
     *
     * @param jsonStr 响应数据
     */
    private void parseFareResponse(String jsonStr) {
        // Whether a login token exists; it is passed to showFare.
        boolean token = !TextUtils.isEmpty(RetrofitRequestTool.getToken(tokenStore));
        // The response is a JSON object keyed by fare key, and only the entry under fareKey is
        // parsed. A missing entry gives no FareEntity, which leads to showNoFare.
        JSONObject jsonObj = JSON.parseObject(jsonStr);
        fareEntity = JSON.parseObject(jsonObj.getString(fareKey),
                FareEntity.class);
        if (fareEntity != null) {
            // Only a getIsDenominated value of 2 shows a price and updates totalFare,
            // valuationType and benefitUuid. Any other value shows no fare, but costItems is still
            // rebuilt below.
            if (fareEntity.getIsDenominated() == 2) {
                totalFare = fareEntity.getTotalFare();
                valuationType = fareEntity.getIsValuation();
                benefitUuid = fareEntity.getBenefitUuid();

                // A null coupon amount is shown as 0.
                if (fareEntity.getCouponMoney() != null) {
                    view.showFare(totalFare,
                            fareEntity.getCouponMoney(),
                            token,
                            fareEntity.getRemark(),
                            fareEntity);
                } else {
                    view.showFare(totalFare,
                            0d,
                            token,
                            fareEntity.getRemark(),
                            fareEntity);
                }

            } else {
                view.showNoFare();
            }

            // The list is cleared before refilling so that items from an earlier estimate never
            // remain. A null item list leaves costItems empty.
            costItems.clear();
            List<CostItemEntity> items = fareEntity.getCostItemBean();
            if (items != null) {
                for (CostItemEntity item : items) {
                    costItems.add(CostItemsVO.createFrom(item));
                }
            }

        } else {
            view.showNoFare();
        }
    }

    /**
     * Sets fareKey to the business uuid first, because hasRequiredInputs needs it. It then
     * searches a driving route between the stored start and end coordinates.
     */
    @Override
    public void planRoute(Context context, String businessUuid) {

        this.fareKey = businessUuid;
        if (!hasRequiredInputs()) {
            return;
        }
        // Both addresses are non-null here because hasRequiredInputs just passed.
        AddressVO startAddressEntity = passengerStore.getStartAddress();
        AddressVO endAddressEntity = passengerStore.getEndAddress();

        LatLonPoint start = new LatLonPoint(startAddressEntity.getLat(), startAddressEntity.getLng());
        LatLonPoint end = new LatLonPoint(endAddressEntity.getLat(), endAddressEntity.getLng());

        subscriptions.add(locationRepository.searchDriveRoute(start, end)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onRouteResult,
                        this::onRouteFailed));

    }

    /**
     * Uses only the first path. AMap reports metres and seconds, so 12500 m and 900 s become 12.5
     * km and 900000 ms before the fare is estimated again.
     */
    private void onRouteResult(DriveRouteResult result) {
        DrivePath path = result.getPaths().get(0);
        distanceKm = path.getDistance() / 1000f;
        durationMillis = path.getDuration() * 1000L;


        recalculateFare();
    }

    /**
     * A route failure shows the failed state and keeps distanceKm and durationMillis from the
     * previous route.
     */
    private void onRouteFailed(Throwable e) {
        view.showRequestFailed();
        view.finishLoading();

        handleError(e, R.string.network_error, view);
    }

    /**
     * Disables the view immediately, whether or not the inputs pass. A fare request then uses the
     * route from the last onRouteResult.
     */
    public void recalculateFare() {
        view.setEnabled(false);

        if (!hasRequiredInputs()) {
            return;
        }

        // Instant orders send the current time as the appointment time; reservations send the
        // stored time. serviceFare comes from passengerStore.getFareValue().
        estimateFare(businessEntity == null ? ""
                        : businessEntity.getUuid(),
                passengerStore.getFareValue(),
                distanceKm,
                durationMillis,
                passengerStore.isReservation() ? passengerStore.getAppointmentTime()
                        : System.currentTimeMillis(),
                passengerStore.isReservation());
    }


    /**
     * 提交订单
     */
    @Override
    public void submitOrder() {
        // Ordering needs a login. Without a token the login prompt is shown and nothing is sent.
        if (TextUtils.isEmpty(RetrofitRequestTool.getToken(tokenStore))) {
            view.showLoginRequired();
            return;
        }

        // Rereads both stored addresses in the same way as estimateFare. It builds SaveOrderParam
        // from them and from the fields set by the last route and fare estimate, so planRoute and
        // a successful estimate must come first.
        subscriptions.add(Observable.zip(addressRepository.getStartAddress(),
                addressRepository.getEndAddress(),
                (AddressEntity startAddress,
                 AddressEntity endAddress) -> new AddressEntity[]{startAddress, endAddress})
                .compose(RxSchedulers.applySchedulers())
                .flatMap(addressEntities -> {
                    AddressEntity[] arr = addressEntities;
                    AddressEntity address = arr[0];
                    AddressEntity location = arr[1];

                    // An instant order sends 0 as the appointment time, whereas the estimate sent
                    // the current time.
                    long appointmentTime = 0L;
                    if (passengerStore.isReservation()) {
                        appointmentTime = passengerStore.getAppointmentTime();
                    }

                    // Passenger name and mobile are null when no passenger has been loaded.
                    SaveOrderParam data = SaveOrderParam.createFrom(
                            address,
                            location,
                            passengerStore.isReservation(),
                            appointmentTime,
                            passengerStore.getFareValue(),
                            passengerStore.getOrderExtra(),
                            passengerStore.getPassenger() == null ? null :passengerStore.getPassenger().getName(),
                            passengerStore.getPassenger() == null ? null :passengerStore.getPassenger().getMobile(),
                            fareKey,
                            distanceKm,
                            totalFare,
                            durationMillis,
                            address.getAdCode(),
                            location.getAdCode(),
                            valuationType,
                            benefitUuid,
                            address.getPoiId(),
                            location.getPoiId());

                    // The order is saved under the current business uuid, or under an empty string
                    // when there is none.
                    return orderRepository.saveOrder(businessEntity == null
                            ? ""
                            : businessEntity.getUuid(), data)
                            .compose(RxSchedulers.applySchedulers());
                })
                .doOnSubscribe(this::showSavingLoading)
                .doAfterTerminate(this::onSaveFinished)
                .subscribe(this::onOrderCreated,
                        this::onSaveOrderFailed));
    }

    /**
     * Passes true here, unlike the false used by every other loading call in this presenter.
     */
    private void showSavingLoading() {
        view.showLoading(true);
    }

    private void onSaveFinished() {
        view.finishLoading();
    }

    /**
     * Clears the booking form, stores the new order uuid, marks the order as created along with
     * its business, and finishes the hosting activity. The view must be an AirportFragment for the
     * cast to succeed.
     */
    private void onOrderCreated(OrderEntity order) {
        resetOrderState();
        passengerStore.setOrderUuid(order.getUuid());
        passengerStore.setOrderCreated(true);
        passengerStore.setBusiness(businessEntity);
        ((AirportFragment) view).getActivity().finish();
    }

    /**
     * A RequestError with return code 90000 shows its message. Codes 31001 and 31002 parse the
     * error data as a HomeOrderEntity and pass it to showHomeOrder or showAcceptedOrder
     * respectively. Any other error goes to handleError.
     */
    private void onSaveOrderFailed(Throwable throwable) {
        if (throwable instanceof RequestError) {
            RequestError error = (RequestError) throwable;

            if (error.getReturnCode() == 90000) {
                view.showError(error.getMsg());

            } else if (error.getReturnCode() == 31001) {
                handleHomeOrderSuccess(error.getData(), error.getMsg());

            } else if (error.getReturnCode() == 31002) {
                handleHomeOrderAccepted(error.getData(), error.getMsg());

            } else {
                handleError(throwable, R.string.network_error, view);
            }
        } else {
            handleError(throwable, R.string.network_error, view);
        }
    }

    /**
     * Choosing a time sets addressReady to true and stores the time that reservations send.
     */
    @Override
    public void setPickupTime(long pickupTime) {
        setAddressReady(true);
        passengerStore.setAppointmentTime(pickupTime);
        view.showPickupTime(pickupTime);
    }

    @Override
    public void saveRemark(String content, ArrayList<String> tags) {
        passengerStore.setOrderExtra(content);
        passengerStore.setOrderExtraTags(tags);
    }

    @Override
    public void loadRemarkTags() {
        subscriptions.add(feedbackService.getTalkTags()
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::showTagsLoading)
                .doAfterTerminate(this::onTagsFinished)
                .subscribe(this::showRemarkTags,
                        this::onTagsFailed));
    }

    private void showTagsLoading() {
        view.showLoading(false);
    }

    private void onTagsFinished() {
        view.finishLoading();
    }

    /**
     * Shows the fetched tags together with the tags already saved by saveRemark.
     */
    private void showRemarkTags(ArrayList tags) {
        view.showRemarkDialog(tags, passengerStore.getOrderExtraTags());
    }

    private void onTagsFailed(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }

    @Override
    public boolean hasToken() {
        return !TextUtils.isEmpty(RetrofitRequestTool.getToken(tokenStore));
    }

    @Override
    public void setPassengerCount(int passengerCount) {
        passengerStore.setPassengerCount(passengerCount);
    }

    /**
     * resetOrderState clears the coupon by calling this with null and 0.
     */
    @Override
    public void applyCoupon(String couponUuid, int couponCount) {
        passengerStore.setCouponUuid(couponUuid);
        passengerStore.setCouponCount(couponCount);
    }

    /**
     * Clears the start address in storage, shared state and view. The locally remembered address
     * fields keep their values.
     */
    @Override
    public void clearStartAddress() {
        addressRepository.saveStartAddress(null);
        passengerStore.setStartAddress(null);
        view.showStartAddress(null);
    }

    @Override
    public void clearEndAddress() {
        addressRepository.saveEndAddress(null);
        passengerStore.setEndAddress(null);
        view.showEndAddress(null);
    }

    /**
     * Rebuilds both ends from the remembered addresses of the chosen mode, storing null wherever
     * none is remembered, then reloads car types if the inputs are complete. It reads the
     * argument, not the airportPickup field, and does not change that field.
     */
    @Override
    public void switchAddresses(boolean airportPickup) {
        if (airportPickup) {
            // Airport address as start, secondary address as end
            if (airportAddress != null) {
                view.showStartAddress(airportAddress);
                addressRepository.saveStartAddress(airportAddress.toEntity());
                passengerStore.setStartAddress(airportAddress);
            } else {
                passengerStore.setStartAddress(null);
                view.showStartAddress(null);
                addressRepository.saveStartAddress(null);
            }

            if (secondaryAddress != null) {
                view.showEndAddress(secondaryAddress);
                passengerStore.setEndAddress(secondaryAddress);
                addressRepository.saveEndAddress(secondaryAddress.toEntity());
            } else {
                passengerStore.setEndAddress(null);
                addressRepository.saveEndAddress(null);
                view.showEndAddress(null);
            }

        } else {
            // Located address as start, destination address as end
            if (locatedAddress != null) {
                view.showStartAddress(locatedAddress);
                addressRepository.saveStartAddress(locatedAddress.toEntity());
                passengerStore.setStartAddress(locatedAddress);
            } else {
                passengerStore.setStartAddress(null);
                addressRepository.saveStartAddress(null);
                view.showStartAddress(null);
            }

            if (destinationAddress != null) {
                view.showEndAddress(destinationAddress);
                passengerStore.setEndAddress(destinationAddress);
                addressRepository.saveEndAddress(destinationAddress.toEntity());
            } else {
                passengerStore.setEndAddress(null);
                addressRepository.saveEndAddress(null);
                view.showEndAddress(null);
            }
        }

        if (hasRequiredInputs()) {
            loadCarTypes();
        }
    }


    /**
     * Any exception while parsing or reading the data falls back to showing the message. The + ""
     * makes a null message print as the text "null".
     */
    private void handleHomeOrderSuccess(String errData, String errMsg) {
        try {
            HomeOrderEntity data = JSON.parseObject(errData, HomeOrderEntity.class);
            view.showHomeOrder(data.getOrderUuid(), data.getEntBusiUuid());
        } catch (Exception e) {
            view.showError(errMsg + "");
        }
    }

    private void handleHomeOrderAccepted(String errData, String errMsg) {
        try {
            HomeOrderEntity data = JSON.parseObject(errData, HomeOrderEntity.class);
            view.showAcceptedOrder(data.getOrderUuid(), data.getEntBusiUuid());
        } catch (Exception e) {
            view.showError(errMsg + "");
        }
    }

    /**
     * Returns the form to a blank booking. It clears the passenger and remarks, zeroes the
     * passenger count and appointment time, drops the end address and both persisted addresses,
     * resets the coupon and home page, and resets the view.
     */
    public void resetOrderState() {
        view.showPassenger(null);
        view.clearAll();
        accountService.savePassenger(null);

        passengerStore.setPassenger(null);
        passengerStore.setPassengerCount(0);
        passengerStore.setAppointmentTime(0);
        passengerStore.setEndAddress(null);
        addressRepository.saveEndAddress(null);
        addressRepository.saveStartAddress(null);
        passengerStore.setOrderExtra(null);
        passengerStore.setOrderExtraTags(null);
        passengerStore.setHomePage(HomePage.HOME);

        applyCoupon(null, 0);
        view.resetView();
        view.finishLoading();
    }


}
