/*
 * Hands the PersonView passed to its constructor to Dagger; PersonModuleViewFactory reads it back
 * for the presenter.
 */
package anda.travel.passenger.module.person;

import dagger.Module;
import dagger.Provides;

@Module
public class PersonModule {

    private PersonContract.PersonView view;

    public PersonModule(PersonContract.PersonView view) {
        this.view = view;
    }

    @Provides
    PersonContract.PersonView provideView() {
        return view;
    }
}
