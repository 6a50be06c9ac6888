/*
 * Builds TextSharingHelper instances from a Context provider: get() reads the provider and passes
 * the result to newInstance, which calls the helper's constructor. create takes a Dagger provider
 * as it is or wraps a javax.inject one.
 */
package se.valsanix.handla.shoppinglists;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TextSharingHelper_Factory implements Factory<TextSharingHelper> {
  private final Provider<Context> contextProvider;

  /**
   * The Context is not fetched here. Each get() asks the provider again and builds a new helper.
   */
  public TextSharingHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TextSharingHelper get() {
    return newInstance(contextProvider.get());
  }

  public static TextSharingHelper_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new TextSharingHelper_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static TextSharingHelper_Factory create(Provider<Context> contextProvider) {
    return new TextSharingHelper_Factory(contextProvider);
  }

  public static TextSharingHelper newInstance(Context context) {
    return new TextSharingHelper(context);
  }
}
