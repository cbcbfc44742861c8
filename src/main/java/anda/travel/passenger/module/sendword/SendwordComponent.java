/*
 * Dagger component that takes shared objects from AppComponent and the view from SendwordModule to
 * fill SendwordFragment.
 */
package anda.travel.passenger.module.sendword;

import anda.travel.passenger.common.AppComponent;
import anda.travel.scope.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = SendwordModule.class, dependencies = AppComponent.class)
public interface SendwordComponent {

    void inject(SendwordFragment sendwordFragment);
}
