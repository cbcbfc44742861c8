/*
 * Sets the PreferenceHelper on an already constructed MapPresenter by handing the provider to
 * PresenterInjector.
 */
package anda.travel.passenger.module.map;

import anda.travel.passenger.common.PresenterInjector;
import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapPresenter_MembersInjector implements MembersInjector<MapPresenter> {

  private final Provider<PreferenceHelper> settingsProvider;

  public MapPresenter_MembersInjector(Provider<PreferenceHelper> settingsProvider) {
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<MapPresenter> create(Provider<PreferenceHelper> settingsProvider) {
    return new MapPresenter_MembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(MapPresenter presenter) {
      // Rejects null with a NullPointerException before delegating, so PresenterInjector never
      // receives a null presenter.
      if (presenter == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
      }
      PresenterInjector.injectPreferenceHelper(presenter, settingsProvider);
  }
}
