package anda.travel.passenger.module.sendword;

import anda.travel.passenger.module.sendword.SendwordContract.EmergencyContactView;

import dagger.Module;
import dagger.Provides;

@Module
public class SendwordModule {

    private EmergencyContactView view;

    public SendwordModule(EmergencyContactView view) {
        this.view = view;
    }

    @Provides
    EmergencyContactView provideView() {
        return view;
    }
}
