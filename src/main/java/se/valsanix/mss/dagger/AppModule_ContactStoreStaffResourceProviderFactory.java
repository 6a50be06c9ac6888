/*
 * Builds a ContactStaffResourceProvider from a Context via
 * AppModule.contactStoreStaffResourceProvider. get fetches the Context anew on each request, and
 * the static method makes the actual call and does the null check.
 */
package se.valsanix.mss.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.ui.contactstaff.ContactStaffResourceProvider;

public final class AppModule_ContactStoreStaffResourceProviderFactory implements Factory<ContactStaffResourceProvider> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ContactStoreStaffResourceProviderFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactStaffResourceProvider get() {
    return contactStoreStaffResourceProvider(module, contextProvider.get());
  }

  public static AppModule_ContactStoreStaffResourceProviderFactory create(AppModule module,
      javax.inject.Provider<Context> contextProvider) {
    // Adapts a javax.inject.Provider into the Dagger provider type the constructor takes; the
    // other create overload skips this step when the caller already holds one.
    return new AppModule_ContactStoreStaffResourceProviderFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_ContactStoreStaffResourceProviderFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ContactStoreStaffResourceProviderFactory(module, contextProvider);
  }

  public static ContactStaffResourceProvider contactStoreStaffResourceProvider(AppModule module,
      Context context) {
    // A null from the module method raises a NullPointerException here instead of passing into
    // injected fields.
    return Preconditions.checkNotNullFromProvides(module.contactStoreStaffResourceProvider(context));
  }
}
