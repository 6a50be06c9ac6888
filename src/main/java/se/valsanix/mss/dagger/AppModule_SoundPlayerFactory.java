/*
 * Creates a SoundPlayer by passing a Context from its provider to AppModule.soundPlayer. get()
 * resolves the Context each time, keeps no player, and relies on the static helper to reject a
 * null result.
 */
package se.valsanix.mss.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.sound.SoundPlayer;

public final class AppModule_SoundPlayerFactory implements Factory<SoundPlayer> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_SoundPlayerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SoundPlayer get() {
    // The Context is resolved on each request, not at construction.
    return soundPlayer(module, contextProvider.get());
  }

  public static AppModule_SoundPlayerFactory create(AppModule module,
      javax.inject.Provider<Context> contextProvider) {
    // The javax.inject.Provider is adapted with Providers.asDaggerProvider to match the
    // constructor.
    return new AppModule_SoundPlayerFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_SoundPlayerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_SoundPlayerFactory(module, contextProvider);
  }

  public static SoundPlayer soundPlayer(AppModule instance, Context context) {
    // A null player from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.soundPlayer(context));
  }
}
