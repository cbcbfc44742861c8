/*
 * Injects a MenuFragment using MenuModule and the objects AppComponent exposes.
 */
package anda.travel.passenger.module.home.menu;

import anda.travel.passenger.common.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = MenuModule.class)
public interface MenuComponent {

    void inject(MenuFragment fragment);
}
