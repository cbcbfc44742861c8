/*
 * Dagger factory that asks the MapModule for its MapContract.View on each get() call.
 */
package anda.travel.passenger.module.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapModule_ProvideViewFactory implements Factory<MapContract.View> {
    private final MapModule module;

    public MapModule_ProvideViewFactory(MapModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public MapContract.View get() {
        // A null view from the module fails here with an exception, instead of being injected.
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MapContract.View> create(MapModule module) {
        return new MapModule_ProvideViewFactory(module);
    }
}
