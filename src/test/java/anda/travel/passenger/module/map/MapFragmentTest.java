package anda.travel.passenger.module.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import anda.travel.passenger.R;
import anda.travel.passenger.TestApp;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.core.CarType;
import anda.travel.passenger.data.location.LocationRepository;
import anda.travel.passenger.event.NotifyEvent;
import anda.travel.passenger.module.home.MainActivity;
import anda.travel.passenger.module.vo.CarVO;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The map behind the home screen: the events the order screens post reach its presenter while it is shown
 * and no more after, and drive the centre pin, the camera and the cars; where the map settles, the home hands it
 * the cars near.
 */
@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestApp.backend();
    }

    @Test
    public void eventsDriveThePinAndTheCameraWhileShown() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MapFragment map = (MapFragment) home.get().getSupportFragmentManager().findFragmentById(R.id.map_container);
        MapPresenter presenter = map.presenter;
        assertTrue(EventBus.getDefault().isRegistered(presenter));

        EventBus.getDefault().post(new NotifyEvent(500, 4));
        assertEquals(View.VISIBLE, map.ll_show_minute.getVisibility());
        assertEquals("4\n分钟", map.tvMinute.getText().toString());
        EventBus.getDefault().post(new NotifyEvent(500, -1));
        assertEquals(View.GONE, map.ll_show_minute.getVisibility());
        assertEquals("附近无可用车辆", map.mTvMapNail.getText().toString());

        EventBus.getDefault().post(new NotifyEvent(201));
        assertEquals(home.get().getString(R.string.city_not_open), map.mTvMapNail.getText().toString());
        EventBus.getDefault().post(new NotifyEvent(200));
        assertEquals("在这里上车", map.mTvMapNail.getText().toString());

        EventBus.getDefault().post(new NotifyEvent(105, false));
        assertEquals(View.GONE, map.mLlMapNail.getVisibility());
        EventBus.getDefault().post(new NotifyEvent(105, true));
        assertEquals(View.VISIBLE, map.mLlMapNail.getVisibility());

        // a position sent by an order screen: the camera goes there and it is kept as the map's location
        LatLng airport = new LatLng(30.2295, 120.4344);
        EventBus.getDefault().post(new NotifyEvent(101, airport, false));
        assertEquals(airport, map.getCenter());
        assertEquals(airport, Application.getAppComponent().addressRepository().getLocation().toBlocking().first());

        // the map cleared while a car is shown: the car of the next update is on the map again
        CarVO car = new CarVO(airport, CarType.SPECIAL, "car-1");
        EventBus.getDefault().post(new NotifyEvent(114, Collections.singletonList(car)));
        EventBus.getDefault().post(new NotifyEvent(555));
        EventBus.getDefault().post(new NotifyEvent(114, Collections.singletonList(car)));
        assertTrue(map.mMapView.getMap().getMapScreenMarkers().stream().anyMatch(marker -> marker.getObject() == car));

        home.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(presenter));
        EventBus.getDefault().post(new NotifyEvent(500, 3));
    }

    private final List<List<CarVO>> carsHanded = new ArrayList<>();

    @Subscribe
    public void onMapEvent(NotifyEvent event) {
        if (event.code == 114) {
            carsHanded.add((List<CarVO>) event.payload);
        }
    }

    /** The map settles where the device is (its renderer, which would tell, doesn't run here); cars near it come. */
    private void assertCarsNearTheSettledMap() throws Exception {
        MapFragment map = (MapFragment) TestApp.home().get().getSupportFragmentManager()
                .findFragmentById(R.id.map_container);
        String[] position = System.getProperty(LocationRepository.LOCATION_PROPERTY).split(",");
        LatLng here = new LatLng(Double.parseDouble(position[0]), Double.parseDouble(position[1]));
        carsHanded.clear();
        map.presenter.onLocationChanged(here);
        TestApp.waitFor(() -> !carsHanded.isEmpty());
        assertEquals(3, carsHanded.get(0).size());
        for (CarVO car : carsHanded.get(0)) {
            assertTrue(AMapUtils.calculateLineDistance(here, car.getLatLng()) < 1000);
        }
    }

    @Test
    public void carsNearThePickupPointAreShown() throws Exception {
        EventBus.getDefault().register(this);
        try {
            assertCarsNearTheSettledMap();
            System.setProperty(LocationRepository.LOCATION_PROPERTY, "31.230,121.474,310101,上海市,黄浦区");
            assertCarsNearTheSettledMap();
        } finally {
            System.setProperty(LocationRepository.LOCATION_PROPERTY, TestApp.LOCATION);
            EventBus.getDefault().unregister(this);
        }
    }
}
