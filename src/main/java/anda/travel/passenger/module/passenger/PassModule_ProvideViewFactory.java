/*
 * Dagger factory that reads the view from PassModule on every get. Null is refused.
 */
package anda.travel.passenger.module.passenger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PassModule_ProvideViewFactory implements Factory<PassContract.View>
{
	private final PassModule module;

	public PassModule_ProvideViewFactory(PassModule module)
	{
		assert module != null;
		this.module = module;
	}

	@Override
	public PassContract.View get()
	{
		// checkNotNull turns a null view into a NullPointerException with this message.
		return Preconditions.checkNotNull(this.module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<PassContract.View> create(PassModule module)
	{
		return new PassModule_ProvideViewFactory(module);
	}
}
