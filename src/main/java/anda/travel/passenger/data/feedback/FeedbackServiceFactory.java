/*
 * Dagger factory that builds a new FeedbackServiceImpl from one FeedbackApi provider each time
 * get() is called; create only wraps the constructor. The assert check runs only when Java
 * assertions are enabled.
 */
package anda.travel.passenger.data.feedback;

import dagger.internal.Factory;

import javax.inject.Provider;

import anda.travel.passenger.api.FeedbackApi;

public final class FeedbackServiceFactory implements Factory<FeedbackServiceImpl> {
  private final Provider<FeedbackApi> feedbackApiProvider;

  public FeedbackServiceFactory(Provider<FeedbackApi> feedbackApiProvider) {
    assert feedbackApiProvider != null;
    this.feedbackApiProvider = feedbackApiProvider;
  }

  @Override
  public FeedbackServiceImpl get() {
    return new FeedbackServiceImpl(feedbackApiProvider.get());
  }

  public static Factory<FeedbackServiceImpl> create(
      Provider<FeedbackApi> feedbackApiProvider) {
    return new FeedbackServiceFactory(feedbackApiProvider);
  }
}
