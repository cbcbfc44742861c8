/*
 * Hands the view given to the constructor to the dependency graph, so the presenter can receive it
 * as its EmergencyContactView.
 */
package anda.travel.passenger.module.safety.energencycontact;

import anda.travel.passenger.module.safety.energencycontact.EmergencyContactContract.EmergencyContactView;

@dagger.Module
public class EmergencyContactModule {

    private EmergencyContactView view;

    public EmergencyContactModule(EmergencyContactView view) {
        this.view = view;
    }

    @dagger.Provides
    EmergencyContactView provideView() {
        return view;
    }
}
