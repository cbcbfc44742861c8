/*
 * Dagger factory that returns the view held by a MenuModule each time get() is called.
 */
package anda.travel.passenger.module.home.menu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MenuModule_ProvideViewFactory implements Factory<MenuContract.MenuView> {
    private final MenuModule module;

    public MenuModule_ProvideViewFactory(MenuModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public MenuContract.MenuView get() {
        // Preconditions.checkNotNull throws NullPointerException with this message when the module
        // holds a null view, so a missing view fails here rather than later inside the presenter.
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MenuContract.MenuView> create(MenuModule module) {
        return new MenuModule_ProvideViewFactory(module);
    }
}
