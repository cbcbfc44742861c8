/*
 * An Android service that does no connecting work once started. start() stores one static
 * callback, starts the service and posts onConnectEnded to the main looper, and onConnectEnded
 * runs that callback once and clears it. release() clears the callback, so a post still queued
 * finds nothing to run. onCreate injects the account, order and preference fields. The service is
 * not sticky and refuses binding.
 */
package anda.travel.passenger.service.socket;

import anda.travel.passenger.common.Application;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.order.OrderRepository;
import anda.travel.utils.PreferenceHelper;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import javax.inject.Inject;

import rx.functions.Action0;

/**
 * 长连接服务。没有可连的长连接服务器：启动后，这次连接尝试即告结束，
 * 在主线程回调 {@link #start(Context, Action0)} 给的回调。
 */
public class SocketService extends Service {

    private static Action0 callback;

    @Inject
    AccountServiceImpl accountService;

    @Inject
    OrderRepository orderRepository;

    @Inject
    PreferenceHelper prefs;

    /**
     * 启动服务；连接尝试结束后在主线程调用 callback
     */
    public static void start(Context context, Action0 callback) {
        // Only one callback is held, so a second start() before the post runs replaces the first.
        // The first queued post then runs the newer callback, and the second post finds null.
        SocketService.callback = callback;
        context.startService(new Intent(context, SocketService.class));
        new Handler(Looper.getMainLooper()).post(SocketService::onConnectEnded);
    }

    /**
     * 丢掉回调，服务照常运行
     */
    public static void release() {
        callback = null;
    }

    private static void onConnectEnded() {
        // Reads and clears the callback before calling it, so each stored callback runs at most
        // once even when several posts are queued.
        Action0 action = callback;
        callback = null;
        if (action != null) {
            action.call();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Application.getAppComponent().injectSocketService(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not sticky: if the process is killed, the system does not recreate the service.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
