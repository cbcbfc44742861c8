/*
 * Builds a new SendwordPresenter on every get(), taking the repository and the view from their
 * providers, then passes the finished object through the members injector before returning it.
 */
package anda.travel.passenger.module.sendword;

import anda.travel.passenger.data.feedback.FeedbackServiceImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SendwordPresenter_Factory implements Factory<SendwordPresenter> {
  private final MembersInjector<SendwordPresenter> membersInjector;

  private final Provider<FeedbackServiceImpl> dataRepositoryProvider;

  private final Provider<SendwordContract.View> viewProvider;

  /**
   * These asserts run only when assertions are enabled. Without them, a null provider is stored
   * and fails later, at get().
   */
  public SendwordPresenter_Factory(
      MembersInjector<SendwordPresenter> membersInjector,
      Provider<FeedbackServiceImpl> dataRepositoryProvider,
      Provider<SendwordContract.View> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public SendwordPresenter get() {
    // Constructor injection runs first, then the members injector completes the object it built.
    return MembersInjectors.injectMembers(
        membersInjector, new SendwordPresenter(dataRepositoryProvider.get(), viewProvider.get()));
  }

  /**
   * This only wraps the constructor, taking the same three dependencies.
   */
  public static Factory<SendwordPresenter> create(
      MembersInjector<SendwordPresenter> membersInjector,
      Provider<FeedbackServiceImpl> dataRepositoryProvider,
      Provider<SendwordContract.View> viewProvider) {
    return new SendwordPresenter_Factory(membersInjector, dataRepositoryProvider, viewProvider);
  }
}
