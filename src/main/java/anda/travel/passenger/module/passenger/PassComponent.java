/*
 * Per-activity Dagger component that combines PassModule with AppComponent's bindings to inject
 * PassActivity.
 */
package anda.travel.passenger.module.passenger;

import anda.travel.passenger.common.AppComponent;
import anda.travel.scope.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = PassModule.class ,dependencies = AppComponent.class)
public interface PassComponent {

    void inject(PassActivity passengerActivity);
}
