/*
 * Hands the fragment given at construction to Dagger as the send-word view.
 */
package anda.travel.passenger.module.sendword;

import dagger.Module;
import dagger.Provides;

@Module
public class SendwordModule {

    private SendwordContract.View view;

    public SendwordModule(SendwordContract.View view) {
        this.view = view;
    }

    @Provides
    SendwordContract.View provideView() {
        return view;
    }
}
