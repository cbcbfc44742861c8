/*
 * Supplies the passenger screen's view to the Dagger graph.
 */
package anda.travel.passenger.module.passenger;

import dagger.Module;
import dagger.Provides;

@Module
public class PassModule {

    private PassContract.View view;

    public PassModule(PassContract.View view) {
        this.view = view;
    }

    @Provides
    PassContract.View provideView() {
        return view;
    }
}
