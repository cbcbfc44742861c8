/*
 * Wires the dependencies of SendwordFragment. The Builder takes a SendwordModule and an
 * AppComponent, and both must be set before build(). initialize chains the providers: the
 * fragment's injector asks the presenter factory, which builds a SendwordPresenter from the app
 * component's feedback service and the module's view, then injects the preference helper into it.
 * Each inject call reaches presenterProvider.get(), whose factory creates a new presenter every
 * time.
 */
package anda.travel.passenger.module.sendword;

import anda.travel.passenger.common.AppComponent;
import anda.travel.passenger.data.feedback.FeedbackServiceImpl;
import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSendwordComponent implements SendwordComponent {
  private MembersInjector<SendwordFragment> fragmentInjector;

  private Provider<SendwordPresenter> presenterProvider;

  private MembersInjector<SendwordPresenter> presenterInjector;

  private Provider<PreferenceHelper> helperProvider;

  private Provider<FeedbackServiceImpl> dataRepositoryProvider;

  private Provider<SendwordContract.View> viewProvider;

  private DaggerSendwordComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is built before the ones that take it, so the preference helper comes first and
   * the fragment injector comes last.
   */
  private void initialize(final Builder builder) {

    // The helper is read from the app component on every get(), and a null result fails at once.
    this.helperProvider =
        new Factory<PreferenceHelper>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public PreferenceHelper get() {
            return Preconditions.checkNotNull(
                appComponent.getPreferenceHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.presenterInjector = SendwordPresenter_MembersInjector.create(helperProvider);

    // The feedback service comes from the app component the same way, with the same null check.
    this.dataRepositoryProvider =
        new Factory<FeedbackServiceImpl>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FeedbackServiceImpl get() {
            return Preconditions.checkNotNull(
                appComponent.getFeedbackService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The view is the one held by the module passed to the Builder.
    this.viewProvider = SendwordModule_ProvideViewFactory.create(builder.module);

    // The factory constructs the presenter with the repository and the view, then its members
    // injector adds the preference helper.
    this.presenterProvider =
        SendwordPresenter_Factory.create(
            presenterInjector, dataRepositoryProvider, viewProvider);

    this.fragmentInjector = SendwordFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(SendwordFragment sendwordFragment) {
    fragmentInjector.injectMembers(sendwordFragment);
  }

  public static final class Builder {
    private SendwordModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Neither part has a default, so a missing call fails here with the class name in the message.
     */
    public SendwordComponent build() {
      if (module == null) {
        throw new IllegalStateException(SendwordModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSendwordComponent(this);
    }

    /**
     * A null module is rejected at once, not at build time.
     */
    public Builder module(SendwordModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
