package anda.travel.passenger.module.detail.special;

import anda.travel.passenger.module.detail.special.SpecialDetailContract.EmergencyContactView;

import dagger.Module;
import dagger.Provides;

@Module
public class SpecialDetailModule {

    private EmergencyContactView view;

    public SpecialDetailModule(EmergencyContactView view) {
        this.view = view;
    }

    @Provides
    EmergencyContactView provideView() {
        return view;
    }
}
