/*
 * Supplies the menu view passed to its constructor to Dagger as MenuContract.MenuView.
 */
package anda.travel.passenger.module.home.menu;

import dagger.Module;
import dagger.Provides;

@Module
public class MenuModule {

    private MenuContract.MenuView view;

    public MenuModule(MenuContract.MenuView view) {
        this.view = view;
    }

    @Provides
    MenuContract.MenuView provideView() {
        return view;
    }
}
