package anda.travel.passenger.module.person;

import anda.travel.passenger.common.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = PersonModule.class)
public interface PersonComponent {

    void inject(PersonFragment fragment);
}
