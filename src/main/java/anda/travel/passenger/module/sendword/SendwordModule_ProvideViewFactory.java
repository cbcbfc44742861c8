package anda.travel.passenger.module.sendword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the send-word view to Dagger by asking the module on each get.
 */
public final class SendwordModule_ProvideViewFactory implements Factory<SendwordContract.View> {
  private final SendwordModule module;

  public SendwordModule_ProvideViewFactory(SendwordModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SendwordContract.View get() {
    // Fails with a NullPointerException carrying this message if the module was built with a null
    // view.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SendwordContract.View> create(SendwordModule module) {
    return new SendwordModule_ProvideViewFactory(module);
  }
}
