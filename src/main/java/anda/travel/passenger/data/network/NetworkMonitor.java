/*
 * Watches connectivity changes and reports them on the default EventBus. The constructor registers
 * a receiver for the connectivity broadcast, and each broadcast posts an AlarmEvent with code 999
 * and true or false for whether an active network is available. isNetworkAvailable answers the
 * same question on demand through NetworkUtils.
 */
package anda.travel.passenger.data.network;

import anda.travel.passenger.event.AlarmEvent;
import anda.travel.utils.NetworkUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络可用状态监测
 */

public class NetworkMonitor {
    private BroadcastReceiver connectivityReceiver;
    private Context context;

    @Inject
    NetworkMonitor(Context context) {
        this.context = context;
        connectivityReceiver = new ConnectivityReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registration happens in the constructor and nothing here unregisters it, so each
        // instance keeps its receiver attached to the given context.
        context.registerReceiver(connectivityReceiver, intentFilter);
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isConnected(context);
    }

    /**
     * Static nested class, so it holds no reference to the monitor and reads connectivity from the
     * context passed to onReceive.
     */
    private static class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager connectivityManager = (ConnectivityManager)
                        context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                // A null active network counts the same as an unavailable one and posts false.
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                    EventBus.getDefault().post(new AlarmEvent(999, true));
                } else {
                    EventBus.getDefault().post(new AlarmEvent(999, false));
                }
            }
        }
    }
}
