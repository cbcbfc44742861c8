/*
 * Dagger component that injects a MapFragment, with bindings from AppComponent and MapModule.
 */
package anda.travel.passenger.module.map;

import anda.travel.passenger.common.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = MapModule.class)
public interface MapComponent {

    void inject(MapFragment fragment);
}
