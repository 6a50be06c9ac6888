/*
 * Produces the cart's PlusMinusStateHolder from a ZeroFrictionConfiguration by delegating
 * construction to AppModule.provideCartPlusMinusStateHolder. get() resolves the configuration from
 * its provider each time and passes it to the static helper, which refuses a null result. No
 * holder is kept between calls, so each get() yields whatever the module method returns at that
 * moment.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.ui.cart.plusminus.PlusMinusStateHolder;
import se.valsanix.mss.zerofriction.ZeroFrictionConfiguration;

public final class AppModule_ProvideCartPlusMinusStateHolderFactory implements Factory<PlusMinusStateHolder> {
  private final AppModule module;

  /**
   * The only dependency; it is read on each get() rather than once at construction.
   */
  private final Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider;

  public AppModule_ProvideCartPlusMinusStateHolderFactory(AppModule module,
      Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider) {
    this.module = module;
    this.zeroFrictionConfigurationProvider = zeroFrictionConfigurationProvider;
  }

  @Override
  public PlusMinusStateHolder get() {
    // Resolving the configuration inside get(), not in the constructor, defers its creation until
    // a holder is actually requested.
    return provideCartPlusMinusStateHolder(module, zeroFrictionConfigurationProvider.get());
  }

  public static AppModule_ProvideCartPlusMinusStateHolderFactory create(AppModule module,
      javax.inject.Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider) {
    // This overload accepts a javax.inject.Provider and wraps it so it can share the
    // dagger.internal.Provider constructor.
    return new AppModule_ProvideCartPlusMinusStateHolderFactory(module, Providers.asDaggerProvider(zeroFrictionConfigurationProvider));
  }

  public static AppModule_ProvideCartPlusMinusStateHolderFactory create(AppModule module,
      Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider) {
    return new AppModule_ProvideCartPlusMinusStateHolderFactory(module, zeroFrictionConfigurationProvider);
  }

  public static PlusMinusStateHolder provideCartPlusMinusStateHolder(AppModule instance,
      ZeroFrictionConfiguration zeroFrictionConfiguration) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCartPlusMinusStateHolder(zeroFrictionConfiguration));
  }
}
