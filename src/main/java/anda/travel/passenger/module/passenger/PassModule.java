package anda.travel.passenger.module.passenger;

import dagger.Module;
import dagger.Provides;

@Module
public class PassModule {

    private PassContract.View2 view;

    public PassModule(PassContract.View2 view) {
        this.view = view;
    }

    @Provides
    PassContract.View2 provideView() {
        return view;
    }
}
