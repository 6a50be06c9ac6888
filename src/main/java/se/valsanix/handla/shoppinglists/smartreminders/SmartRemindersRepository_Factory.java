/*
 * Builds SmartRemindersRepository from five providers: a Moshi instance, user SharedPreferences, a
 * cache directory File, a SmartRemindersApi and an Android Context. The constructor or either
 * create overload stores the providers. Each get() reads all five in the constructor's order and
 * passes them to newInstance. The factory keeps no repository, so any sharing of one repository
 * must come from whatever holds the factory, not from this class.
 */
package se.valsanix.handla.shoppinglists.smartreminders;

import android.content.Context;
import android.content.SharedPreferences;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.io.File;

public final class SmartRemindersRepository_Factory implements Factory<SmartRemindersRepository> {
  /**
   * Each provider is read on every get(), so the values passed in reflect what the providers
   * return at that moment, not at factory construction.
   */
  private final Provider<Moshi> moshiProvider;

  private final Provider<SharedPreferences> userPrefsProvider;

  /**
   * The File provider is passed to the parameter named cacheDir. Several File bindings could
   * exist, so this provider must be the one meant for that role.
   */
  private final Provider<File> cacheDirProvider;

  private final Provider<SmartRemindersApi> smartRemindersApiProvider;

  private final Provider<Context> contextProvider;

  public SmartRemindersRepository_Factory(Provider<Moshi> moshiProvider,
      Provider<SharedPreferences> userPrefsProvider, Provider<File> cacheDirProvider,
      Provider<SmartRemindersApi> smartRemindersApiProvider, Provider<Context> contextProvider) {
    this.moshiProvider = moshiProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.cacheDirProvider = cacheDirProvider;
    this.smartRemindersApiProvider = smartRemindersApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SmartRemindersRepository get() {
    // The argument order mirrors the repository constructor. A change there means updating this
    // call, newInstance, the fields and both create overloads together.
    return newInstance(moshiProvider.get(), userPrefsProvider.get(), cacheDirProvider.get(), smartRemindersApiProvider.get(), contextProvider.get());
  }

  /**
   * Wraps each javax.inject.Provider with Providers.asDaggerProvider, then delegates to the
   * constructor, just as the overload below does with unwrapped providers.
   */
  public static SmartRemindersRepository_Factory create(javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<SharedPreferences> userPrefsProvider,
      javax.inject.Provider<File> cacheDirProvider,
      javax.inject.Provider<SmartRemindersApi> smartRemindersApiProvider,
      javax.inject.Provider<Context> contextProvider) {
    return new SmartRemindersRepository_Factory(Providers.asDaggerProvider(moshiProvider), Providers.asDaggerProvider(userPrefsProvider), Providers.asDaggerProvider(cacheDirProvider), Providers.asDaggerProvider(smartRemindersApiProvider), Providers.asDaggerProvider(contextProvider));
  }

  public static SmartRemindersRepository_Factory create(Provider<Moshi> moshiProvider,
      Provider<SharedPreferences> userPrefsProvider, Provider<File> cacheDirProvider,
      Provider<SmartRemindersApi> smartRemindersApiProvider, Provider<Context> contextProvider) {
    return new SmartRemindersRepository_Factory(moshiProvider, userPrefsProvider, cacheDirProvider, smartRemindersApiProvider, contextProvider);
  }

  /**
   * Constructs the repository directly from resolved dependencies, for callers that already hold
   * all five objects.
   */
  public static SmartRemindersRepository newInstance(Moshi moshi, SharedPreferences userPrefs,
      File cacheDir, SmartRemindersApi smartRemindersApi, Context context) {
    return new SmartRemindersRepository(moshi, userPrefs, cacheDir, smartRemindersApi, context);
  }
}
