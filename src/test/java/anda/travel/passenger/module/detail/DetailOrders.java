package anda.travel.passenger.module.detail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import anda.travel.passenger.R;
import anda.travel.passenger.TestApp;
import anda.travel.passenger.event.OrderEvent;
import anda.travel.passenger.module.detail.special.SpecialDetailActivity;

import backend.AccountRoutes;
import backend.Backend;
import backend.ConfigRoutes;

import com.alibaba.fastjson.JSON;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * An order of a logged-in passenger at the stand-in, moved through its states there, and its detail screen as
 * the home screen opens it.
 */
final class DetailOrders {

    final Backend backend;
    final AccountRoutes.Account me;
    final String uuid;
    ActivityController<SpecialDetailActivity> controller;
    SpecialDetailActivity activity;

    /** places an order (Hangzhou, 12.5 km, 45 yuan) as the airport screen does, for a passenger just logged in */
    DetailOrders(Backend backend, AccountRoutes.Account me) throws Exception {
        this.backend = backend;
        this.me = me;
        String busiUuid = "330100-" + ConfigRoutes.ENT_BUSI_AIRPORT.substring(ConfigRoutes.ENT_BUSI_AIRPORT.length() - 4);
        FormBody body = new FormBody.Builder().add("busiUuid", busiUuid).add("vehLvUuid", busiUuid + "-comfort")
                .add("origin", "西湖区文三路").add("originTitle", "文三路").add("originLat", "30.274").add("originLng", "120.155")
                .add("dest", "萧山区空港大道").add("destTitle", "萧山机场T3").add("destLat", "30.2295").add("destLng", "120.4344")
                .add("planFare", "45").add("planTrip", "12.5").add("planTime", "1800000").build();
        Request request = new Request.Builder().url("http://" + backend.getServer().getHost() + "/api/pass/token/order/addRealtime")
                .header("token", me.token).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            uuid = JSON.parseObject(response.body().string()).getJSONObject("data").getString("uuid");
        }
    }

    SpecialDetailActivity open() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SpecialDetailActivity.start(home, uuid);
        Intent intent = shadowOf(home).getNextStartedActivity();
        controller = Robolectric.buildActivity(SpecialDetailActivity.class, intent).setup();
        activity = controller.get();
        TestApp.settle();
        return activity;
    }

    /** moves the order at the stand-in and tells the screen as the order socket does */
    void advance(int mainStatus, int subStatus) throws Exception {
        backend.getOrder().advance(uuid, mainStatus, subStatus);
        EventBus.getDefault().post(new OrderEvent(OrderEvent.CODE_102, true));
        TestApp.settle();
    }

    String title() {
        return ((TextView) activity.findViewById(R.id.fl_detail_header).findViewById(R.id.tx_head_title)).getText().toString();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }
}
