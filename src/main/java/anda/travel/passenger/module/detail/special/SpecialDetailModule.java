/*
 * Holds the detail screen's view from construction and offers it to the graph as
 * SpecialDetailContract.View. The component's view provider reads it from here.
 */
package anda.travel.passenger.module.detail.special;


import dagger.Module;
import dagger.Provides;

@Module
public class SpecialDetailModule {

    private SpecialDetailContract.View view;

    public SpecialDetailModule(SpecialDetailContract.View view) {
        this.view = view;
    }

    @Provides
    SpecialDetailContract.View provideView() {
        return view;
    }
}
