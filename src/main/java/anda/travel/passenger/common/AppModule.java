/*
 * Module that supplies the Context, one PreferenceHelper built from it, and one Retrofit service
 * per API interface. Each service is aimed at its own base URL from AppPreferences and given the
 * PreferenceHelper. @Singleton makes each provider run at most once per graph, so every consumer
 * shares the same PreferenceHelper and service instances.
 */
package anda.travel.passenger.common;

import android.content.Context;

import anda.travel.network.RetrofitUtil;
import anda.travel.passenger.api.AppPreferences;
import anda.travel.passenger.api.FeedbackApi;
import anda.travel.passenger.api.MessageApi;
import anda.travel.passenger.api.OrderApiService;
import anda.travel.passenger.api.OrderTripApi;
import anda.travel.passenger.api.PassengerApi;
import anda.travel.utils.PreferenceHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    /**
     * Kept for the module's lifetime and returned as the singleton Context.
     */
    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return context;
    }

    @Provides
    @Singleton
    PreferenceHelper providePreferenceHelper(Context context) {
        return new PreferenceHelper(context);
    }

    @Provides
    @Singleton
    FeedbackApi provideFeedbackApi(PreferenceHelper helper) {
        // Feedback uses getPassUrl while PassengerApi uses getPassBaseUrl; each interface's
        // relative paths resolve against its own base.
        return RetrofitUtil.getService(FeedbackApi.class, AppPreferences.getPassUrl(), helper);
    }

    @Provides
    @Singleton
    PassengerApi providePassengerApi(PreferenceHelper helper) {
        return RetrofitUtil.getService(PassengerApi.class, AppPreferences.getPassBaseUrl(), helper);
    }

    @Provides
    @Singleton
    MessageApi provideMessageApi(PreferenceHelper helper) {
        return RetrofitUtil.getService(MessageApi.class, AppPreferences.getVcPassengerUrl(), helper);
    }

    @Provides
    @Singleton
    OrderApiService provideOrderApiService(PreferenceHelper helper) {
        // The two order services get different bases, getTokenOrderUrl here and
        // getTokenOrderPathUrl below.
        return RetrofitUtil.getService(OrderApiService.class, AppPreferences.getTokenOrderUrl(), helper);
    }

    @Provides
    @Singleton
    OrderTripApi provideOrderTripApi(PreferenceHelper helper) {
        return RetrofitUtil.getService(OrderTripApi.class, AppPreferences.getTokenOrderPathUrl(), helper);
    }
}
