/*
 * Dagger module that hands out the MapContract.View given to its constructor, so the map component
 * can inject it.
 */
package anda.travel.passenger.module.map;

import dagger.Module;
import dagger.Provides;

@Module
public class MapModule {

    private MapContract.View view;

    public MapModule(MapContract.View view) {
        this.view = view;
    }

    @Provides
    MapContract.View provideView() {
        return view;
    }
}
