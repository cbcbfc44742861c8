package anda.travel.passenger.module.safety.energencycontact;

import anda.travel.passenger.module.safety.energencycontact.EmergencyContactContract.EmergencyContactView;

@a.f
public class EmergencyContactModule {

    private EmergencyContactView view;

    public EmergencyContactModule(EmergencyContactView view) {
        this.view = view;
    }

    @a.h
    EmergencyContactView provideView() {
        return view;
    }
}
