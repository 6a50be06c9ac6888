/*
 * Builds a HappyReviewManager from a Context, calling the Context provider again on each get().
 */
package se.valsanix.handla.happyreview;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class HappyReviewManager_Factory implements Factory<HappyReviewManager> {
  private final Provider<Context> contextProvider;

  public HappyReviewManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HappyReviewManager get() {
    return newInstance(contextProvider.get());
  }

  public static HappyReviewManager_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    // Wraps the javax.inject provider with Providers.asDaggerProvider so it matches the
    // constructor's parameter type.
    return new HappyReviewManager_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static HappyReviewManager_Factory create(Provider<Context> contextProvider) {
    return new HappyReviewManager_Factory(contextProvider);
  }

  /**
   * Static, so code that already holds a Context can build a manager without a factory instance;
   * get() goes through it too.
   */
  public static HappyReviewManager newInstance(Context context) {
    return new HappyReviewManager(context);
  }
}
