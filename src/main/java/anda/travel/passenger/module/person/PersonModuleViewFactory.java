/*
 * Returns PersonModule's view on each get(). DaggerPersonComponent passes it to
 * PersonPresenterFactory as the presenter's view.
 */
package anda.travel.passenger.module.person;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonModuleViewFactory implements Factory<PersonContract.PersonView> {
  private final PersonModule module;

  public PersonModuleViewFactory(PersonModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PersonContract.PersonView get() {
    // A module built with a null view fails here, when a presenter is created, not when the module
    // is constructed.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersonContract.PersonView> create(PersonModule module) {
    return new PersonModuleViewFactory(module);
  }
}
